/*
 * Reads the service advisor number from the registration table once in onCreate and keeps it in
 * strAdvisorNo, which the Call and SMS buttons then share. Both buttons go through contact, which
 * alerts when the number is empty and otherwise starts an intent built from a URI scheme and the
 * number.
 */
package com.obnotec.xuvrefresh;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Shows the service advisor number stored at registration and offers to call or text it.
 */
public class ContactActivity extends MenuActivity {

	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
	private static String DB_NAME = "XUV500.db";

	/**
	 * Stays empty if the database can't be opened, has no row or holds NULL; contact treats empty
	 * as no number.
	 */
	private String strAdvisorNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactscreen);

		SQLiteDatabase myDataBase = null;
		try {
			// Read-only open: this screen never writes, and an open failure lands in the catch
			// with the number still empty.
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
			Cursor cursor = myDataBase.rawQuery("select ServiceAdvisorNo from tblCustomerRegistration", null);
			// the single registration row holds the number
			while (cursor.moveToNext()) {
				// With several rows the loop keeps the last non-null value; a NULL column leaves
				// any earlier value as it is.
				if (cursor.getString(0) != null)
					strAdvisorNo = cursor.getString(0).trim();
			}
			cursor.close();
		} catch (Exception e) {
			// no registration yet: no number
		} finally {
			// myDataBase is still null when openDatabase threw, hence the check before close.
			if (myDataBase != null)
				myDataBase.close();
		}

		((TextView) findViewById(R.id.textView1)).setText(strAdvisorNo.length() > 0 ? strAdvisorNo : "-");
		findViewById(R.id.call).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				contact(Intent.ACTION_DIAL, "tel:");
			}
		});
		findViewById(R.id.sms).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				contact(Intent.ACTION_SENDTO, "smsto:");
			}
		});
	}

	private void contact(String action, String scheme) {
		if (strAdvisorNo.length() == 0) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setMessage("No service advisor number is stored. Please add it using setting options.");
			alertDialog.show();
		} else {
			// E.g. scheme "smsto:" and number 12345 give the URI smsto:12345; ACTION_DIAL only
			// fills the dialer and does not place the call.
			startActivity(new Intent(action, Uri.parse(scheme + strAdvisorNo)));
		}
	}
}
