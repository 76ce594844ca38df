/*
 * Tests adding, validating, listing, editing and deleting service records. The add form checks the
 * date against today and the km reading against the records on either side of that date. The costs
 * screen lists records newest first with a total cost and a cumulative figure. A long press on a
 * row offers edit, delete and delete all as items 0, 1 and 2.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

public class ServiceRecordsTest extends AppTestBase {

	/**
	 * Fills in and submits the add form, with the notes always "Oil change". A null date skips the
	 * picker, so an edit keeps the date it was loaded with.
	 */
	private static ServiceRecordsActivity record(ServiceRecordsActivity form, Calendar date, String km, String cost) {
		if (date != null)
			pickDate(form, R.id.etDate, date);
		type(form, R.id.etCurrentkms, km);
		type(form, R.id.etCostOfService, cost);
		type(form, R.id.etNotes, "Oil change");
		click(form, R.id.btnAddServiceRecord);
		return form;
	}

	/**
	 * Reads one cell of the costs table; column 1 holds the km reading.
	 */
	private static String cell(VehicleServiceEfficencyActivity screen, int row, int column) {
		TableRow r = (TableRow) ((TableLayout) screen.findViewById(R.id.tableLayout)).getChildAt(row);
		return ((TextView) r.getChildAt(column)).getText().toString();
	}

	/**
	 * Leaves exactly two records: 10000 km 40 days ago costing 1500.50, and 20000 km 2 days ago
	 * costing 2499.50.
	 */
	private static VehicleServiceEfficencyActivity twoRecords() {
		home();
		String record = "insert into tblServiceRecords (CurrentKms, Date, TypeOfService, CostOfService, Notes) values (?, ?, 'Repair', ?, 'n')";
		// the form's first save creates tblServiceRecords
		record(start(ServiceRecordsActivity.class, new Intent()), day(-1), "1", "1");
		// The record the form saved is removed, so only the two inserted rows remain.
		sql("delete from tblServiceRecords");
		sql(record, "10000", yyyyMMdd(day(-40)), "1500.50");
		sql(record, "20000", yyyyMMdd(day(-2)), "2499.50");
		return start(VehicleServiceEfficencyActivity.class, new Intent());
	}

	@Test
	public void addsARecordThroughTheDateDialog() {
		XUVOptions home = home();
		click(home, R.id.servicerecords);
		ServiceRecordButtonsActivity buttons = follow(home, ServiceRecordButtonsActivity.class);
		click(buttons, R.id.button1);
		ServiceRecordsActivity form = record(follow(buttons, ServiceRecordsActivity.class), day(-10), "10000", "1500.50");
		AlertDialog done = alert();
		assertEquals("Service Record Added Successfully.", message(done));
		// The type defaults to Schedule Maintenance, and the cost comes back as 1500.5 with the
		// trailing zero gone.
		assertEquals(Arrays.asList(yyyyMMdd(day(-10)), "10000", "Schedule Maintenance", "1500.5", "Oil change"),
				rows("select Date, CurrentKms, TypeOfService, CostOfService, Notes from tblServiceRecords").get(0));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(form, VehicleServiceEfficencyActivity.class);
	}

	@Test
	public void refusesAFutureDateAnEmptyKmAndALowerKm() {
		home();
		record(start(ServiceRecordsActivity.class, new Intent()), day(1), "10000", "100");
		assertEquals("Enter less than Today's Date", message(alert()));
		record(start(ServiceRecordsActivity.class, new Intent()), day(-10), "", "100");
		assertEquals("Enter KM", message(alert()));
		// A record at day -10 with 10000 km is saved, so the later day -5 needs a larger reading
		// and 9000 is refused.
		record(start(ServiceRecordsActivity.class, new Intent()), day(-10), "10000", "100");
		ServiceRecordsActivity lower = record(start(ServiceRecordsActivity.class, new Intent()), day(-5), "9000", "100");
		assertEquals("Enter greater than 10000 Kms", message(alert()));
		assertNull(shadowOf(lower).getNextStartedActivity());
		assertEquals(1, rows("select ID from tblServiceRecords").size());
	}

	@Test
	public void aCorrectedDateDropsTheEarlierUpperLimit() {
		twoRecords();
		ServiceRecordsActivity form = record(start(ServiceRecordsActivity.class, new Intent()), day(-20), "25000", "900");
		// Day -20 falls between the records at 10000 km on day -40 and 20000 km on day -2, so the
		// reading must stay below 20000, and 25000 is refused.
		assertEquals("Enter less than 20000 Kms", message(alert()));
		// Picking day -1 on the same form, after the latest record, lifts that upper bound and the
		// save succeeds. The new record then lists first.
		record(form, day(-1), "25000", "900");
		AlertDialog done = alert();
		assertEquals("Service Record Added Successfully.", message(done));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("25000", cell(follow(form, VehicleServiceEfficencyActivity.class), 0, 1));
	}

	@Test
	public void listsCostsAndEditsInPlace() {
		VehicleServiceEfficencyActivity costs = twoRecords();
		assertEquals("20000", cell(costs, 0, 1));
		assertEquals("10000", cell(costs, 1, 1));
		assertEquals("4000.00", text(costs, R.id.totalCostTxt));
		// The total is 1500.50 + 2499.50 = 4000.00, and 0.20 equals that total divided by the
		// highest reading, 20000 km.
		assertEquals("0.20", text(costs, R.id.cumEffTxt));

		((TableLayout) costs.findViewById(R.id.tableLayout)).getChildAt(1).performLongClick();
		// Item 0 of the row's menu edits the record; row 1 is the older 10000 km record.
		shadowOf(alert()).clickOnItem(0);
		ServiceRecordsActivity edit = follow(costs, ServiceRecordsActivity.class);
		assertEquals("10000", text(edit, R.id.etCurrentkms));
		record(edit, null, "11000", "1600");
		// Only the km and cost change. The date stays at day -40 and the other record is
		// untouched.
		assertEquals(Arrays.asList(Arrays.asList("11000", yyyyMMdd(day(-40)), "1600"), Arrays.asList("20000", yyyyMMdd(day(-2)), "2499.5")),
				rows("select CurrentKms, Date, CostOfService from tblServiceRecords order by ID"));
	}

	@Test
	public void withoutADatabaseTheCostsScreenShowsNoCosts() {
		// No home() call here, so the screen opens without a database and must still show a zero
		// total.
		assertEquals("0.00", text(start(VehicleServiceEfficencyActivity.class, new Intent()), R.id.totalCostTxt));
	}

	@Test
	public void deleteAndDeleteAll() {
		VehicleServiceEfficencyActivity costs = twoRecords();
		((TableLayout) costs.findViewById(R.id.tableLayout)).getChildAt(0).performLongClick();
		// Item 1 deletes only the pressed record, row 0 being the 20000 km one; item 2 below
		// deletes every record.
		shadowOf(alert()).clickOnItem(1);
		assertEquals(Arrays.asList(Arrays.asList("10000")), rows("select CurrentKms from tblServiceRecords"));
		costs = follow(costs, VehicleServiceEfficencyActivity.class);
		((TableLayout) costs.findViewById(R.id.tableLayout)).getChildAt(0).performLongClick();
		shadowOf(alert()).clickOnItem(2);
		assertEquals(0, rows("select CurrentKms from tblServiceRecords").size());
	}
}
