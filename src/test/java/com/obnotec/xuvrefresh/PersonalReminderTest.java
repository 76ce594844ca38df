/*
 * Drives the personal reminder screens end to end. From the list screen the test opens the add
 * form, saves a reminder, and finds it as the list's first row. Opening that row leads to an
 * update form, whose buttons either save a new subject or delete the reminder. A second test
 * checks that the add form refuses to save without a subject and leaves the table empty.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;

public class PersonalReminderTest extends AppTestBase {

	private static String shown(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a fresh view for position 0 from the adapter instead of reading an on-screen child,
	 * so the row's texts can be read without depending on the list's layout.
	 */
	private static View row(Listofpersonalreminder list) {
		ListView view = list.getListView();
		return view.getAdapter().getView(0, null, view);
	}

	/**
	 * Clicks the first row, optionally retypes the subject on the update form, presses the given
	 * button and returns the list screen that follows. A null subject leaves the form's text as it
	 * was loaded.
	 */
	private static Listofpersonalreminder open(Listofpersonalreminder list, String subject, int button) {
		ListView view = list.getListView();
		view.performItemClick(row(list), 0, view.getAdapter().getItemId(0));
		PersonalReminderUpdate update = follow(list, PersonalReminderUpdate.class);
		if (subject != null)
			type(update, R.id.etSubject, subject);
		click(update, button);
		return follow(update, Listofpersonalreminder.class);
	}

	@Test
	public void addsUpdatesAndDeletesAReminder() {
		home();
		Listofpersonalreminder list = start(Listofpersonalreminder.class, new Intent());
		click(list, R.id.btnSubmit);
		PersonalReminder add = follow(list, PersonalReminder.class);
		Calendar date = day(3);
		pickDate(add, R.id.btnSetDate, date);
		pickTime(add, R.id.btnSetTime, 9, 5);
		type(add, R.id.etSubject, "Wash");
		type(add, R.id.etNote, "Before the trip");
		click(add, R.id.btnSubmit);

		list = follow(add, Listofpersonalreminder.class);
		String ymd = yyyyMMdd(date);
		// The list shows the date as dd/MM/yyyy, so the yyyyMMdd string is reordered: 20240105
		// becomes 05/01/2024.
		assertEquals(ymd.substring(6) + "/" + ymd.substring(4, 6) + "/" + ymd.substring(0, 4), shown(row(list), R.id.txtDate));
		assertEquals("09:05", shown(row(list), R.id.txtTime));
		assertEquals("Wash", shown(row(list), R.id.txtSubject));

		list = open(list, "Wash the car", R.id.btnUpdate);
		assertEquals("Wash the car", shown(row(list), R.id.txtSubject));
		list = open(list, null, R.id.btnDelete);
		// Once the only reminder is deleted, the list has no adapter at all rather than an empty
		// one.
		assertNull(list.getListAdapter());
	}

	@Test
	public void refusesAReminderWithNoSubject() {
		home();
		start(Listofpersonalreminder.class, new Intent());
		PersonalReminder add = start(PersonalReminder.class, new Intent());
		pickDate(add, R.id.btnSetDate, day(1));
		pickTime(add, R.id.btnSetTime, 10, 0);
		click(add, R.id.btnSubmit);
		assertEquals("Please select date and time and enter subject.", message(alert()));
		assertNull(shadowOf(add).getNextStartedActivity());
		assertEquals(0, rows("select _id from tblpersonalreminder").size());
	}
}
