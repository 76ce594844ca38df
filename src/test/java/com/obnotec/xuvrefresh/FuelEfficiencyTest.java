/*
 * Tests of the fuel efficiency table built from three seeded fills, and of its long-press menu,
 * which edits an entry, deletes one or deletes them all.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TableLayout;

import org.junit.Test;

public class FuelEfficiencyTest extends AppTestBase {

	private static FuelEfficiencyActivity threeFills() {
		home();
		// Three fills at 100 a litre: 1000 km with 10 l, 1200 km with 10 l marked filled, and 1450
		// km with 20 l. Ids follow insertion, so the newest fill is id 3.
		String fill = "insert into tmfuelentry (date, price, km, qty, isfilled) values (?, '100', ?, ?, ?)";
		sql(fill, yyyyMMdd(day(-20)), "1000", "10", "no");
		sql(fill, yyyyMMdd(day(-10)), "1200", "10", "yes");
		sql(fill, yyyyMMdd(day(-1)), "1450", "20", "no");
		return start(FuelEfficiencyActivity.class, new Intent());
	}

	private static AlertDialog longPress(FuelEfficiencyActivity screen, int row) {
		((TableLayout) screen.findViewById(R.id.tableLayout)).getChildAt(row).performLongClick();
		return alert();
	}

	@Test
	public void showsEfficiencyAndTotalsNewestFirst() {
		FuelEfficiencyActivity screen = threeFills();
		assertEquals("1450", FuelEntryTest.cell(screen, 0, 2));
		// Newest first. 15.00 fits the 450 km since the first fill over the 30 l of the two later
		// fills, and the middle row shows 0.
		assertEquals("15.00", FuelEntryTest.cell(screen, 0, 4));
		assertEquals("0", FuelEntryTest.cell(screen, 1, 4));
		assertEquals("1000", FuelEntryTest.cell(screen, 2, 2));
		// Total cost is 40 l at 100. The cost per km, 6.67, fits 3000 for the later fills over
		// those 450 km.
		assertEquals("4000.00", text(screen, R.id.totalCostTxt));
		assertEquals("15.00", text(screen, R.id.cumEffTxt));
		assertEquals("6.67", text(screen, R.id.costKMTxt));
	}

	@Test
	public void editDeleteAndDeleteAll() {
		FuelEfficiencyActivity screen = threeFills();
		// Item 0 edits the fill: the intent carries id "3", edit "1" and the fill's date as edit2.
		shadowOf(longPress(screen, 0)).clickOnItem(0);
		Intent edit = next(screen, FuelEntryActivity.class);
		assertEquals("3", edit.getStringExtra("id"));
		assertEquals("1", edit.getStringExtra("edit"));
		assertEquals(yyyyMMdd(day(-1)), edit.getStringExtra("edit2"));

		screen = start(FuelEfficiencyActivity.class, new Intent());
		// Item 1 deletes the newest fill, leaving two rows, then opens the service estimate with
		// 1200 as the last reading.
		shadowOf(longPress(screen, 0)).clickOnItem(1);
		assertEquals(2, rows("select id from tmfuelentry").size());
		Intent estimate = next(screen, ServiceLogicActivity.class);
		assertEquals(1200, estimate.getIntExtra("LASTKM", 0));

		screen = start(FuelEfficiencyActivity.class, new Intent());
		// Item 2 deletes every fill, and the reopened table has no rows.
		shadowOf(longPress(screen, 0)).clickOnItem(2);
		assertEquals(0, rows("select id from tmfuelentry").size());
		screen = follow(screen, FuelEfficiencyActivity.class);
		assertEquals(0, ((TableLayout) screen.findViewById(R.id.tableLayout)).getChildCount());
	}
}
