/*
 * Collects date, price per unit, kilometre reading, quantity and a partial flag for one fuel fill;
 * in edit mode it first loads the stored row by id. Saving checks that every field is filled, that
 * the date is not after today and that the reading lies strictly between the neighbouring entries'
 * readings. It then passes the values and id to insertFuelEntry, starts the next screen through
 * handOn and finishes. The date lives in strDate as yyyyMMdd while the field shows dd/MM/yyyy, and
 * id stays null for a new entry.
 */
package com.obnotec.xuvrefresh;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adds a fuel fill, or edits the one whose id comes in the extras, then hands on to the service
 * estimate as the efficiency screen does.
 */
public class FuelEntryActivity extends MenuActivity {

	static final int DATE_DIALOG_ID = 0;

	private EditText etDate, etPrice, etKm, etQty;
	private TextView totCost;
	private CheckBox chkPartial;
	private AlertDialog alertDialog;
	/**
	 * Set only when loadEntry finds the row; null means a new entry, and isThisEntry then matches
	 * nothing.
	 */
	private String id = null;
	// the chosen date as stored, yyyyMMdd
	private String strDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuelentry);
		setTitle(R.string.fuel);
		alertDialog = new AlertDialog.Builder(this).create();
		etDate = (EditText) findViewById(R.id.editText1);
		etPrice = (EditText) findViewById(R.id.editText2);
		etKm = (EditText) findViewById(R.id.editText3);
		etQty = (EditText) findViewById(R.id.editText4);
		totCost = (TextView) findViewById(R.id.totCost);
		chkPartial = (CheckBox) findViewById(R.id.checkBox1);

		// Edit mode needs the extra "edit" equal to "1"; calling equals on the literal copes with
		// a missing extra.
		if ("1".equals(getIntent().getStringExtra("edit")))
			loadEntry(getIntent().getStringExtra("id"));

		TextWatcher costWatcher = new TextWatcher() {
			public void afterTextChanged(Editable s) {
				try {
					// Total cost is price times quantity, e.g. 95.5 and 40 give 3820.00; an empty
					// or non-numeric field throws and blanks the total.
					double cost = Double.parseDouble(etPrice.getText().toString()) * Double.parseDouble(etQty.getText().toString());
					totCost.setText(new DecimalFormat("#0.00").format(cost));
				} catch (NumberFormatException e) {
					totCost.setText("");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		};
		etPrice.addTextChangedListener(costWatcher);
		etQty.addTextChangedListener(costWatcher);
		// Runs once so an entry loaded for editing shows its total at once; the watcher never
		// reads its Editable, so null is fine.
		costWatcher.afterTextChanged(null);

		// Not focusable, so no keyboard opens and the date can only come from the picker.
		etDate.setFocusable(false);
		etDate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		findViewById(R.id.button1).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
	}

	private void loadEntry(String entryId) {
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.openDataBase("ReadWrite");
			Cursor cursor = myDbHelper.getFuelEfficiency(entryId);
			// Columns are read by position: 0 date, 1 price, 2 km, 3 quantity, 4 partial flag
			// compared with "yes".
			if (cursor.moveToFirst()) {
				id = entryId;
				strDate = cursor.getString(0);
				etDate.setText(DateValidator.ChangeDateFormat(strDate, "YYYYMMDD", "DD/MM/YYYY"));
				etPrice.setText(cursor.getString(1));
				etKm.setText(cursor.getString(2));
				etQty.setText(cursor.getString(3));
				chkPartial.setChecked(cursor.getString(4).equalsIgnoreCase("yes"));
			}
			cursor.close();
		} finally {
			myDbHelper.close();
		}
	}

	private void save() {
		String price = etPrice.getText().toString().trim();
		String km = etKm.getText().toString().trim();
		String qty = etQty.getText().toString().trim();
		// strDate stays empty until a date is picked or loaded, so it stands in for the date
		// field.
		if (strDate.length() == 0 || price.length() == 0 || km.length() == 0 || qty.length() == 0) {
			showMessage("Please fill all the fields.");
			return;
		}
		String today = DateValidator.ChangeDateFormat(DateValidator.getTodayDate(), "DD/MM/YYYY", "YYYYMMDD");
		// Fixed-width yyyyMMdd strings compare in the same order as the dates, so a plain string
		// comparison finds a future date.
		if (strDate.compareTo(today) > 0) {
			showMessage("Enter less than Today's Date");
			return;
		}
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.openDataBase("ReadWrite");
			// The entry before the date (a zero placeholder when there is none), then the one after.
			ArrayList<Fuel> arl = myDbHelper.getPreviousFuelDetails(strDate);
			int iKm = Integer.parseInt(km);
			Fuel before = arl.get(0);
			// When editing, a neighbour can be this same entry; it is skipped so the entry isn't
			// checked against its own old reading.
			if (!isThisEntry(before) && iKm <= Integer.parseInt(before.getKm())) {
				showMessage("Enter greater than " + before.getKm() + " Kms");
				return;
			}
			// Checked only when a later entry exists, e.g. neighbours at 1000 and 2000 km accept
			// 1001 to 1999.
			if (arl.size() > 1 && !isThisEntry(arl.get(1)) && iKm >= Integer.parseInt(arl.get(1).getKm())) {
				showMessage("Enter less than " + arl.get(1).getKm() + " Kms");
				return;
			}
			myDbHelper.insertFuelEntry(strDate, price, km, qty, chkPartial.isChecked() ? "yes" : "no", id);
			// Runs before close so handOn can query through the same open helper.
			handOn(myDbHelper);
		} finally {
			myDbHelper.close();
		}
		// Reached only after a save; each early return leaves the screen open with its alert,
		// though finally still closes the helper.
		finish();
	}

	private boolean isThisEntry(Fuel fuel) {
		return id != null && id.equals(Integer.toString(fuel.getId()));
	}

	/**
	 * With two or more entries the service estimate gets the first and last readings by date, as
	 * FuelEfficiencyActivity.getServiceParameters does; otherwise the efficiency screen opens.
	 */
	private void handOn(DataBaseHelper myDbHelper) {
		Cursor cursor = myDbHelper.getFuelEfficiency(null);
		Intent intent;
		// With a single fill there is no distance to estimate from, so the efficiency screen opens
		// instead.
		if (cursor.getCount() > 1) {
			intent = new Intent(this, ServiceLogicActivity.class);
			// Column 0 is the date and column 2 the kilometre reading, read as an int for the
			// extras.
			cursor.moveToFirst();
			intent.putExtra("STARTDATE", cursor.getString(0));
			intent.putExtra("STARTKM", cursor.getInt(2));
			cursor.moveToLast();
			intent.putExtra("LASTDATE", cursor.getString(0));
			intent.putExtra("LASTKM", cursor.getInt(2));
		} else {
			intent = new Intent(this, FuelEfficiencyActivity.class);
		}
		cursor.close();
		startActivity(intent);
	}

	private void showMessage(String message) {
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	@Override
	protected Dialog onCreateDialog(int dialogId) {
		// The picker opens on today; the activity keeps the dialog once created, so later openings
		// show the last choice.
		Calendar c = Calendar.getInstance();
		return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// DatePicker months are 0-based, hence the +1; %02d padding keeps yyyyMMdd at
				// eight digits, e.g. month index 2 becomes 03.
				strDate = String.format("%04d%02d%02d", year, monthOfYear + 1, dayOfMonth);
				etDate.setText(DateValidator.ChangeDateFormat(strDate, "YYYYMMDD", "DD/MM/YYYY"));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}
}
