/*
 * Tests of adding and editing fuel fills through the entry form, which checks for empty fields,
 * future dates and a reading below the last one before writing to tmfuelentry. fill drives the
 * form from the fuel screen at a price of 100. cell, which the efficiency tests also use, reads a
 * table cell as text.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

public class FuelEntryTest extends AppTestBase {

	private static FuelEntryActivity fill(FuelActivity fuel, Calendar date, String km, String qty) {
		click(fuel, R.id.button1);
		FuelEntryActivity entry = follow(fuel, FuelEntryActivity.class);
		pickDate(entry, R.id.editText1, date);
		type(entry, R.id.editText2, "100");
		type(entry, R.id.editText3, km);
		type(entry, R.id.editText4, qty);
		click(entry, R.id.button1);
		return entry;
	}

	/**
	 * Row and column are zero-based; callers read km from column 2 and efficiency from column 4.
	 */
	static String cell(FuelEfficiencyActivity screen, int row, int column) {
		TableRow r = (TableRow) ((TableLayout) screen.findViewById(R.id.tableLayout)).getChildAt(row);
		return ((TextView) r.getChildAt(column)).getText().toString();
	}

	@Test
	public void addsFillsAndRefusesAReadingBelowTheLast() {
		XUVOptions home = home();
		click(home, R.id.fuel);
		FuelActivity fuel = follow(home, FuelActivity.class);

		// The first fill goes to the efficiency table. The second goes to the service estimate
		// with the first and last readings, 1000 and 1450.
		next(fill(fuel, day(-10), "1000", "10"), FuelEfficiencyActivity.class);
		Intent estimate = next(fill(fuel, day(-5), "1450", "30"), ServiceLogicActivity.class);
		assertEquals(1000, estimate.getIntExtra("STARTKM", 0));
		assertEquals(1450, estimate.getIntExtra("LASTKM", 0));
		ServiceLogicActivity logic = start(ServiceLogicActivity.class, estimate);
		FuelEfficiencyActivity efficiency = follow(logic, FuelEfficiencyActivity.class);
		// 15.00 is the 450 km between the readings over the 30 l of the second fill.
		assertEquals("15.00", cell(efficiency, 0, 4));
		// Dates are stored as yyyyMMdd, and isfilled is "no" because the box was not touched.
		assertEquals(Arrays.asList(Arrays.asList(yyyyMMdd(day(-10)), "1000", "10", "no"),
				Arrays.asList(yyyyMMdd(day(-5)), "1450", "30", "no")),
				rows("select date, km, qty, isfilled from tmfuelentry order by id"));

		// 900 is below the last reading of 1450, so the alert names 1450, nothing is started and
		// no row is added.
		FuelEntryActivity refused = fill(fuel, day(0), "900", "5");
		assertEquals("Enter greater than 1450 Kms", message(alert()));
		assertNull(shadowOf(refused).getNextStartedActivity());
		assertEquals(2, rows("select id from tmfuelentry").size());
	}

	@Test
	public void refusesAnEmptyFieldAndAFutureDate() {
		home();
		FuelEntryActivity entry = start(FuelEntryActivity.class, new Intent());
		click(entry, R.id.button1);
		assertEquals("Please fill all the fields.", message(alert()));
		pickDate(entry, R.id.editText1, day(1));
		type(entry, R.id.editText2, "100");
		type(entry, R.id.editText3, "1000");
		type(entry, R.id.editText4, "10");
		// The total follows the typed fields, 100 times 10 giving 1000.00, before the date check
		// refuses the save.
		assertEquals("1000.00", text(entry, R.id.totCost));
		click(entry, R.id.button1);
		assertEquals("Enter less than Today's Date", message(alert()));
		assertEquals(0, rows("select id from tmfuelentry").size());
	}

	@Test
	public void editsAFillInPlace() {
		home();
		sql("insert into tmfuelentry (date, price, km, qty, isfilled) values (?, '100', '1000', '10', 'yes')", yyyyMMdd(day(-3)));
		// The extras carry the row id, the edit flag and the stored date, and the form is expected
		// to load km 1000 from that row.
		Intent edit = new Intent().putExtra("id", "1").putExtra("edit", "1").putExtra("edit2", yyyyMMdd(day(-3)));
		FuelEntryActivity entry = start(FuelEntryActivity.class, edit);
		assertEquals("1000", text(entry, R.id.editText3));
		type(entry, R.id.editText4, "12");
		// Clicking the box on a row stored as "yes" saves "no". The row keeps id 1, so the save
		// updates it rather than inserting.
		click(entry, R.id.checkBox1);
		click(entry, R.id.button1);
		assertEquals(Arrays.asList(Arrays.asList("1", "12", "no")), rows("select id, qty, isfilled from tmfuelentry"));
	}
}
