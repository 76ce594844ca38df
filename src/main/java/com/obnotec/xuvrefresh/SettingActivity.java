/*
 * Loads the last row of tblCustomerRegistration into the form, and on Save writes every field back
 * with updateVehicle, schedules an alarm for each ticked expiry date, reopens the home screen and
 * returns 2222 to its caller. Variant, country and the two expiry dates travel in string fields
 * between the spinners, date pickers and save, while the text fields are read directly at save
 * time. An expiry tick box becomes usable only once its date holds eight characters, loaded or
 * picked.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Settings: the registration form filled from the stored registration row. Saving updates the row,
 * sets the ticked expiry reminders and reopens the home screen.
 */
public class SettingActivity extends Activity {

	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
	private static String DB_NAME = "XUV500.db";
	static final int DATE_DIALOG_ID = 0;
	/**
	 * onCreateDialog tells the two pickers apart only by comparing with DATE_DIALOG_ID.
	 */
	static final int DATE_DIALOG_ID2 = 1;

	/**
	 * Index 0, "Select", is the unselected state; save refuses any variant containing it.
	 */
	private static final String[] VARIANTS = { "Select", "W10 AWD", "W10", "W8 AWD", "W8", "W6", "W4" };

	EditText etVIN, etCurrentkms, etRegistrationNo, etServiceAdvisorNo, etPUCExpiryDate, etInsuranceExpiryDate;
	CheckBox chkPUCExpiryDate, chkInsuranceExpiryDate;
	Spinner spnVariant, spnCountry;
	AlertDialog alertDialog;

	// stored values; the dates are yyyyMMdd
	String strModel = "XUV500", strVariant = "", strStoredVariant = "", strCountry = "India", strPUCExpiry = "", strInsuranceExpiry = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customerregistrationnew);
		alertDialog = new AlertDialog.Builder(this).create();

		etVIN = (EditText) findViewById(R.id.etVIN);
		etCurrentkms = (EditText) findViewById(R.id.etCurrentkms);
		etRegistrationNo = (EditText) findViewById(R.id.etRegistrationNo);
		etServiceAdvisorNo = (EditText) findViewById(R.id.etServiceAdvisorNo);
		etPUCExpiryDate = (EditText) findViewById(R.id.etPUCExpiryDate);
		etInsuranceExpiryDate = (EditText) findViewById(R.id.etInsuranceExpiryDate);
		chkPUCExpiryDate = (CheckBox) findViewById(R.id.chkPUCExpiryDate);
		chkInsuranceExpiryDate = (CheckBox) findViewById(R.id.chkInsuranceExpiryDate);

		Spinner spnModel = (Spinner) findViewById(R.id.spnModel);
		// Its selection is never read; the saved model is strModel, which loading may replace.
		spnModel.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[] { "XUV500" }));
		spnVariant = (Spinner) findViewById(R.id.spnVariant);
		spnVariant.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, VARIANTS));
		// The list keeps the resource order, so spinner positions index straight into countries.
		final List<String> countries = Arrays.asList(getResources().getStringArray(R.array.countries));
		spnCountry = (Spinner) findViewById(R.id.spnCountry);
		spnCountry.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, countries));

		// Must run before the selections below, which read the loaded values.
		loadRegistration();

		// The variant is shown without its "NEW " or "OLD " prefix, as in the registration spinner.
		final String shownVariant = strStoredVariant.replace("NEW ", "").replace("OLD ", "");
		// indexOf gives -1 for an unknown or empty variant, and max turns that into 0, the
		// "Select" entry.
		spnVariant.setSelection(Math.max(0, Arrays.asList(VARIANTS).indexOf(shownVariant)));
		// A country not in the list selects the fixed position 109.
		spnCountry.setSelection(countries.indexOf(strCountry) >= 0 ? countries.indexOf(strCountry) : 109);
		etPUCExpiryDate.setText(shownDate(strPUCExpiry));
		etInsuranceExpiryDate.setText(shownDate(strInsuranceExpiry));
		// Only an eight-character date enables its tick box; the pickers enable them later.
		chkPUCExpiryDate.setEnabled(strPUCExpiry.length() == 8);
		chkInsuranceExpiryDate.setEnabled(strInsuranceExpiry.length() == 8);

		spnVariant.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int i, long id) {
				// E.g. stored "OLD W8" shows as W8; choosing W8 keeps "OLD W8", choosing W6 gives
				// "NEW W6", and W10 AWD or Select stay unprefixed.
				String selected = VARIANTS[i];
				// The stored variant is kept when it is still the one shown; otherwise registration's
				// rule without its old/new dialog: W10 AWD as shown, the others with a "NEW " prefix.
				if (selected.equals(shownVariant))
					strVariant = strStoredVariant;
				else
					strVariant = selected.equals("W10 AWD") || selected.equals("Select") ? selected : "NEW " + selected;
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnCountry.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int i, long id) {
				strCountry = countries.get(i);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Not focusable, so the date changes only through the picker and strPUCExpiry stays
		// yyyyMMdd.
		etPUCExpiryDate.setFocusable(false);
		etPUCExpiryDate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		etInsuranceExpiryDate.setFocusable(false);
		etInsuranceExpiryDate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID2);
			}
		});

		Button btnSave = (Button) findViewById(R.id.btnRegister);
		// The registration layout's button is relabelled for this screen.
		btnSave.setText("Save");
		btnSave.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
	}

	private void loadRegistration() {
		SQLiteDatabase myDataBase = null;
		try {
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
			Cursor cursor = myDataBase.rawQuery("select Model,Variant,VIN,Currentkms,RegNo,Country,ServiceAdvisorNo,"
					+ "PUCExpiry,InsuranceExpiry,chkPUC,chkInsurance from tblCustomerRegistration", null);
			// The last row wins when several exist; with none, the fields keep their defaults.
			if (cursor.moveToLast()) {
				strModel = text(cursor, 0);
				strStoredVariant = text(cursor, 1);
				strVariant = strStoredVariant;
				etVIN.setText(text(cursor, 2));
				etCurrentkms.setText(text(cursor, 3));
				etRegistrationNo.setText(text(cursor, 4));
				strCountry = text(cursor, 5);
				etServiceAdvisorNo.setText(text(cursor, 6));
				strPUCExpiry = text(cursor, 7);
				strInsuranceExpiry = text(cursor, 8);
				// The booleans are stored as 1 or 0 by updateVehicle, so 1 means ticked.
				chkPUCExpiryDate.setChecked(cursor.getInt(9) == 1);
				chkInsuranceExpiryDate.setChecked(cursor.getInt(10) == 1);
			}
			cursor.close();
		} catch (Exception e) {
			// no registration row: the form stays empty
		} finally {
			if (myDataBase != null)
				myDataBase.close();
		}
	}

	private static String text(Cursor cursor, int column) {
		// NULL columns become empty strings, so the length checks on these values never meet null.
		return cursor.isNull(column) ? "" : cursor.getString(column).trim();
	}

	/**
	 * yyyyMMdd as dd/MM/yyyy; anything else shows as it is.
	 */
	private static String shownDate(String date) {
		// E.g. an eight-digit stored date is reformatted, while an empty string stays empty.
		return date.length() == 8 ? DateValidator.ChangeDateFormat(date, "YYYYMMDD", "DD/MM/YYYY") : date;
	}

	private void save() {
		// Variant is checked first, then VIN: empty is allowed, otherwise it must be exactly 17
		// characters.
		if (strVariant.contains("Select") || strVariant.length() == 0) {
			showMessage("Select Variant", "No variant type selected.");
		} else if (etVIN.getText().length() != 0 && etVIN.getText().length() != 17) {
			showMessage("Invalid Field Value", "VIN should be of 17 digits.");
		} else {
			// The text fields go in as typed; updateVehicle trims them and upper-cases model and
			// variant.
			updateVehicle(strModel, strVariant, etVIN.getText().toString(), etCurrentkms.getText().toString(),
					etRegistrationNo.getText().toString(), strCountry, etServiceAdvisorNo.getText().toString(),
					strPUCExpiry, strInsuranceExpiry, chkPUCExpiryDate.isChecked(), chkInsuranceExpiryDate.isChecked());
			// Unticked boxes set no alarm; request codes 0 and 1 keep the two PendingIntents
			// distinct, so one does not replace the other.
			if (chkPUCExpiryDate.isChecked())
				setReminder(strPUCExpiry, NotificationReceiver.class, 0);
			if (chkInsuranceExpiryDate.isChecked())
				setReminder(strInsuranceExpiry, InsuranceNotificationReceiver.class, 1);
			// Home is started here as well: the 2222 result makes a MenuActivity caller finish
			// itself in onActivityResult.
			startActivity(new Intent(this, XUVOptions.class));
			setResult(2222);
			finish();
		}
	}

	private void showMessage(String title, String message) {
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	/**
	 * Sets a one-shot alarm at midnight 15 days before the yyyyMMdd date, as registration does.
	 */
	private void setReminder(String date, Class<?> receiver, int requestCode) {
		// Dates not of eight characters, such as an empty one, set nothing.
		if (date.length() != 8)
			return;
		Calendar objCalendar = Calendar.getInstance();
		// clear() also zeroes hour, minute and second, which is what puts the alarm at midnight;
		// set alone would keep the current time.
		objCalendar.clear();
		// The day may go below 1; the lenient Calendar rolls back into the previous month, e.g.
		// day 10 minus 15 gives the 25th after a 30-day month.
		objCalendar.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
				Integer.parseInt(date.substring(6, 8)) - 15);
		// FLAG_ONE_SHOT lets the PendingIntent fire once; RTC_WAKEUP wakes the device at that
		// wall-clock time.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, new Intent(this, receiver),
				PendingIntent.FLAG_ONE_SHOT);
		((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, objCalendar.getTimeInMillis(),
				pendingIntent);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// One listener serves both pickers; the captured flag chooses which date it fills.
		final boolean puc = id == DATE_DIALOG_ID;
		Calendar c = Calendar.getInstance();
		return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Picker months are 0-based, hence the +1.
				String date = String.format("%04d%02d%02d", year, monthOfYear + 1, dayOfMonth);
				if (puc) {
					strPUCExpiry = date;
					etPUCExpiryDate.setText(shownDate(date));
					// Picking a date is what enables the tick box when none was stored.
					chkPUCExpiryDate.setEnabled(true);
				} else {
					strInsuranceExpiry = date;
					etInsuranceExpiryDate.setText(shownDate(date));
					chkInsuranceExpiryDate.setEnabled(true);
				}
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Updates the registration row with registerVehicle's conventions and leaves the next service
	 * columns alone. It uses no Context, so registration calls it on an instance of its own.
	 */
	public String updateVehicle(String Model, String Variant, String VIN, String Currentkms, String RegNo,
			String Country, String ServiceAdvisorNo, String PUCExpiry, String InsuranceExpiry, boolean chkPUC,
			boolean chkInsurance) {
		// Becomes "success" only when at least one row is updated; an empty table or any exception
		// leaves "fail".
		String strMsg = "fail";
		SQLiteDatabase myDataBase = null;
		try {
			ContentValues values = new ContentValues();
			values.put("Model", Model.trim().toUpperCase());
			values.put("Variant", Variant.trim().toUpperCase());
			values.put("VIN", VIN.trim());
			values.put("Currentkms", Currentkms.trim());
			values.put("RegNo", RegNo.trim());
			values.put("Country", Country.trim());
			values.put("ServiceAdvisorNo", ServiceAdvisorNo.trim());
			values.put("PUCExpiry", PUCExpiry.trim());
			values.put("InsuranceExpiry", InsuranceExpiry.trim());
			// Booleans are stored as 1 or 0, which loadRegistration reads back with getInt.
			values.put("chkPUC", chkPUC);
			values.put("chkInsurance", chkInsurance);
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			// No where clause: every row in the table receives these values.
			if (myDataBase.update("tblCustomerRegistration", values, null, null) > 0)
				strMsg = "success";
		} catch (Exception e) {
			// strMsg stays "fail"
		} finally {
			// Still null when openDatabase threw, hence the check before close.
			if (myDataBase != null)
				myDataBase.close();
		}
		return strMsg;
	}
}
