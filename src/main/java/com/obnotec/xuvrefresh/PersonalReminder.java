/*
 * Builds a reminder from a picked date, a picked 24-hour time and a typed subject and note, saves
 * it as a row of tblpersonalreminder, then opens the reminder list and closes. layout, bindButtons
 * and save(id) are the hooks a subclass reuses: onCreate calls layout for the content view and
 * bindButtons last, and save inserts when id is null and otherwise updates the row with that _id.
 * setDate and setTime keep the stored form in strDate and strTime and the shown form in the two
 * labels.
 */
package com.obnotec.xuvrefresh;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Form for a new personal reminder: date, time, subject and note, stored in tblpersonalreminder.
 */
public class PersonalReminder extends MenuActivity {

	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
	private static String DB_NAME = "XUV500.db";
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;

	TextView dateDisplay, timeDisplay;
	EditText etSubject, etNote;
	// datevar as stored (yyyyMMdd) and timevar (HH:mm), so that the list sorts them in order
	String strDate = "", strTime = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// layout() runs before any findViewById, so a subclass layout must carry every id looked
		// up below.
		setContentView(layout());
		dateDisplay = (TextView) findViewById(R.id.dateDisplay);
		timeDisplay = (TextView) findViewById(R.id.timeDisplay);
		etSubject = (EditText) findViewById(R.id.etSubject);
		etNote = (EditText) findViewById(R.id.etNote);
		findViewById(R.id.btnSetDate).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		findViewById(R.id.btnSetTime).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);
			}
		});
		// Called after the fields are bound, so a subclass's buttons can use them.
		bindButtons();
	}

	int layout() {
		return R.layout.personalreminder;
	}

	void bindButtons() {
		findViewById(R.id.btnSubmit).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				save(null);
			}
		});
	}

	void setDate(String date) {
		strDate = date;
		// The label shows dd/MM/yyyy while strDate keeps the yyyyMMdd digits.
		dateDisplay.setText(DateValidator.ChangeDateFormat(date, "YYYYMMDD", "DD/MM/YYYY"));
	}

	void setTime(String time) {
		strTime = time;
		timeDisplay.setText(time);
	}

	/**
	 * Inserts the reminder, or updates the row with that _id, then returns to the list.
	 */
	void save(String id) {
		String subject = etSubject.getText().toString().trim();
		// Date, time and subject are required; the note may be empty.
		if (strDate.length() == 0 || strTime.length() == 0 || subject.length() == 0) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setMessage("Please select date and time and enter subject.");
			alertDialog.show();
			return;
		}
		ContentValues values = new ContentValues();
		values.put("datevar", strDate);
		values.put("timevar", strTime);
		values.put("Subject", subject);
		values.put("Note", etNote.getText().toString().trim());
		// openDatabase also creates the table when it is missing, so the first save works on a
		// database without it.
		SQLiteDatabase myDatabase = openDatabase();
		if (id == null)
			myDatabase.insert("tblpersonalreminder", null, values);
		else
			myDatabase.update("tblpersonalreminder", values, "_id=?", new String[] { id });
		myDatabase.close();
		showList();
	}

	SQLiteDatabase openDatabase() {
		// The create statement runs on every open and does nothing once the table exists.
		SQLiteDatabase myDatabase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		myDatabase.execSQL("create table if not exists tblpersonalreminder (_id integer primary key autoincrement"
				+ " ,datevar Text,timevar Text,Subject Text,Note Text)");
		return myDatabase;
	}

	void showList() {
		// Finishing after starting the list means Back from the list does not return to this form.
		startActivity(new Intent(this, Listofpersonalreminder.class));
		finish();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Calendar c = Calendar.getInstance();
		// Any id other than TIME_DIALOG_ID gets the date picker.
		if (id == TIME_DIALOG_ID)
			return new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					// The final true selects the 24-hour picker; %02d gives a fixed HH:mm, e.g. 9
					// and 5 become 09:05.
					setTime(String.format("%02d:%02d", hourOfDay, minute));
				}
			}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				setDate(String.format("%04d%02d%02d", year, monthOfYear + 1, dayOfMonth));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}
}
