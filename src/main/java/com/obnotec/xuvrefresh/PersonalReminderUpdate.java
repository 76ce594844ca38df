/*
 * Reuses the reminder form for an existing row: after the parent's onCreate, the extras fill id
 * and the fields, and the overridden hooks supply the update layout and its two buttons. Update
 * saves with the row's _id; Delete removes that row and returns to the list.
 */
package com.obnotec.xuvrefresh;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The reminder form filled from the list's extras (Id, Date, Time, Subject, Note), with Update and
 * Delete.
 */
public class PersonalReminderUpdate extends PersonalReminder {

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		id = b.getString("Id");
		setDate(b.getString("Date"));
		setTime(b.getString("Time"));
		etSubject.setText(b.getString("Subject"));
		etNote.setText(b.getString("Note"));
	}

	@Override
	int layout() {
		return R.layout.personalreminderupdate;
	}

	@Override
	void bindButtons() {
		findViewById(R.id.btnUpdate).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// id is read when clicked, after onCreate has set it, though bindButtons runs
				// inside super.onCreate first.
				save(id);
			}
		});
		findViewById(R.id.btnDelete).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SQLiteDatabase myDatabase = openDatabase();
				myDatabase.delete("tblpersonalreminder", "_id=?", new String[] { id });
				myDatabase.close();
				showList();
			}
		});
	}
}
