/*
 * Runs the first-run registration screen for one vehicle. It collects model, variant, VIN,
 * odometer, registration number, country, service advisor number and optional PUC and insurance
 * expiry dates, and writes them to tblCustomerRegistration in the app's SQLite file. A "firstrun"
 * shared preference decides whether the form is shown at all; once an update or insert succeeds it
 * is set to false, and later launches go straight to XUVOptions. Spinner, dialog and date-picker
 * listeners store their choices in fields that the register button reads later, so the variant and
 * dates must be chosen before pressing it. After a fresh insert the code reads the reminder flags
 * and dates back from the table and schedules one-shot alarms 15 days before each checked expiry.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class XUVAppRegistrationActivity extends Activity {
	
	/**
	 * Dialog shared by the VIN and variant warnings on the register button; the backup button
	 * replaces it with a fresh dialog on each click.
	 */
	AlertDialog alertDialog;
	Context ctx;
	EditText etVIN, etCurrentkms, etRegistrationNo, etServiceAdvisorNo,
			etPUCExpiryDate, etInsuranceExpiryDate;
	private DatabaseAssistant dbA;
	TextView txtHeader, txtModel, txtVariant, txtVIN, txtCurrentkms,
			txtRegistrationNo, txtCountry, txtServiceAdvisorNo,
			txtPUCExpiryDate, txtInsuranceExpiryDate;
	/**
	 * Values the register button reads if no spinner listener has run yet.
	 * strSpnVariantSelectedItem stays "Select" until a concrete variant is resolved, which blocks
	 * registration. The two ...ForRegister strings hold expiry dates as YYYYMMDD once a date is
	 * picked.
	 */
	String strSpnModelSelectedItem="XUV500", strSpnVariantSelectedItem="Select", strSpnCountrySelectedItem="India", pucDateForRegister,
			insuaranceDateForRegister, strPUCExpiryDate, strInsuranceExpiryDate,
			strSetPUCReminder, strSetInsuranceReminder;
	boolean chkInsurance, chkPUC;
	Spinner spnModel, spnVariant, spnCountry;
	Button btnRegister, btnBackupRestore;
	CheckBox chkInsuranceExpiryDate, chkPUCExpiryDate;
	DatePicker date;
	
	/**
	 * Seed date for the picker dialogs and the floor their onDateChanged overrides enforce. Each
	 * expiry field's click listener overwrites all three with today before opening its dialog, and
	 * onDateSet overwrites them with the chosen date.
	 */
	int mYear = 2011;
	int mMonth = 8;
	int mDay = 20;
	AlarmManager am, insuranceAM;
	PendingIntent pendingIntent, insurancePendingIntent;

	Intent intent, insuranceIntent;

	Cursor pucCursor, insuranceCursor;
	/**
	 * Each database use opens its own connection from DB_PATH + DB_NAME and closes it when done,
	 * so this field only holds the most recent one.
	 */
	private SQLiteDatabase myDataBase;
	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
	private static String DB_NAME = "XUV500.db";
	/**
	 * rowcount is a field, so its value carries across register clicks and is refreshed only when
	 * the count query succeeds.
	 */
	int rowcount,mYearForValidation = 2011;
	int mMonthForValidation = 8;
	int mDayForValidation = 20;
	boolean boolIsuranceDateSelected=false, boolPUCDateSelected=false;
	/**
	 * One dialog instance is reused for every old/new variant prompt.
	 */
	Dialog variantType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/segoe_semibold.ttf");
		ctx = this;
		variantType = new Dialog(this, R.style.hidetitle);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		SharedPreferences pReferences = getSharedPreferences("PREFERENCE",
				MODE_PRIVATE);
		// A missing key counts as a first run.
		boolean firstrun = pReferences.getBoolean("firstrun", true);
		alertDialog = builder.create();
		// For a returning user the form is skipped entirely; setContentView is never called on
		// this path, so none of the views below exist.
		if (!firstrun) {
			Intent intent = new Intent(this, XUVOptions.class);
			startActivity(intent);
			finish();
		}
		else {
		setContentView(R.layout.customerregistrationnew);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtHeader.setTypeface(font1);
		txtModel = (TextView) findViewById(R.id.txtModel);
		txtVariant = (TextView) findViewById(R.id.txtVariant);
		txtVIN = (TextView) findViewById(R.id.txtVIN);
		txtCurrentkms = (TextView) findViewById(R.id.txtCurrentkms);
		txtRegistrationNo = (TextView) findViewById(R.id.txtRegistrationNo);
		txtCountry = (TextView) findViewById(R.id.txtCountry);
		txtServiceAdvisorNo = (TextView) findViewById(R.id.txtServiceAdvisorNo);
		txtPUCExpiryDate = (TextView) findViewById(R.id.txtPUCExpiryDate);
		txtInsuranceExpiryDate = (TextView) findViewById(R.id.txtInsuranceExpiryDate);
		txtModel.setTypeface(font1);
		txtVariant.setTypeface(font1);
		txtVIN.setTypeface(font1);
		txtCurrentkms.setTypeface(font1);
		txtRegistrationNo.setTypeface(font1);
		txtCountry.setTypeface(font1);
		txtServiceAdvisorNo.setTypeface(font1);
		txtPUCExpiryDate.setTypeface(font1);
		txtInsuranceExpiryDate.setTypeface(font1);
		am = (AlarmManager) getSystemService(ALARM_SERVICE);
		insuranceAM = (AlarmManager) getSystemService(ALARM_SERVICE);
		chkPUCExpiryDate = (CheckBox) findViewById(R.id.chkPUCExpiryDate);
		chkInsuranceExpiryDate = (CheckBox) findViewById(R.id.chkInsuranceExpiryDate);
		etVIN = (EditText) findViewById(R.id.etVIN);
		etServiceAdvisorNo = (EditText) findViewById(R.id.etServiceAdvisorNo);
		etCurrentkms = (EditText) findViewById(R.id.etCurrentkms);
		etRegistrationNo = (EditText) findViewById(R.id.etRegistrationNo);
		
		// The model spinner offers only XUV500, which matches the default in
		// strSpnModelSelectedItem.
		spnModel = (Spinner) findViewById(R.id.spnModel);
		spnModel.setPrompt("Select Model");
		String[] spnModelString = { "XUV500"};
		ArrayAdapter<String> spnModelAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, spnModelString);
		spnModelAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnModel.setAdapter(spnModelAdapter);
		
		spnVariant = (Spinner) findViewById(R.id.spnVariant);
		String[] spnVariantString = { "Select", "W10 AWD", "W10", "W8 AWD", "W8",
				"W6", "W4" };
		ArrayAdapter<String> spnVariantAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, spnVariantString);
		spnVariantAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnVariant.setAdapter(spnVariantAdapter);
		// Position 0 is the "Select" placeholder, which the variant listener ignores.
		spnVariant.setSelection(0);
		
		spnCountry = (Spinner) findViewById(R.id.spnCountry);
		spnCountry.setPrompt("Select Country");
		String[] CountriesArray = getResources().getStringArray(
				R.array.countries);
		ArrayAdapter<String> spnCountryAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, CountriesArray);
		spnCountryAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnCountry.setAdapter(spnCountryAdapter);
		// Preselects position 109 of the countries array resource.
		spnCountry.setSelection(109);

		// If any character of an inserted chunk is not a letter or digit, the whole chunk is
		// rejected: returning "" drops the insertion, and null keeps it. Pasting "MH12-AB" is
		// refused outright, while typing "MH12AB" key by key passes.
		InputFilter alphaNumericFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				for (int k = start; k < end; k++) {
					if (!Character.isLetterOrDigit(source.charAt(k))) {
						return "";
					}
				}
				return null;
			}
		};
		// The VIN is capped at 17 characters, so the register check only has to catch shorter
		// values; the registration number has no length cap.
		etVIN.setFilters(new InputFilter[] { alphaNumericFilter,
				new InputFilter.LengthFilter(17) });
		etRegistrationNo
				.setFilters(new InputFilter[] { alphaNumericFilter });

		spnModel.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}

			@Override
			public void onItemSelected(AdapterView<?> cust_adapter, View v,
					int i, long lng) {
				strSpnModelSelectedItem = cust_adapter.getItemAtPosition(i)
						.toString();
			}

		});
		
		spnVariant.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

			@Override
			public void onItemSelected(AdapterView<?> cust_adapter, View v,
					int i, long lng) {
				String selectedVariant = cust_adapter.getItemAtPosition(i).toString();
				// "Select" leaves the previous value in place, so the register button still sees
				// "Select" until a real variant is picked. W10 is stored as "NEW W10" and W10 AWD as
				// shown; every other variant asks for its "OLD " or "NEW " prefix.
				if(!selectedVariant.contains("Select"))
					if(!selectedVariant.contains("W10"))
				{
					variantOldNew(selectedVariant);
				
				}
				else
				{
					strSpnVariantSelectedItem = selectedVariant.equals("W10") ? "NEW W10" : selectedVariant;
				}
			}

		});

		spnCountry.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

			@Override
			public void onItemSelected(AdapterView<?> cust_adapter, View v,
					int i, long lng) {
				strSpnCountrySelectedItem = cust_adapter.getItemAtPosition(i)
						.toString();
			}

		});
		
		btnBackupRestore = (Button) findViewById(R.id.btnBackupRestore);
		btnBackupRestore
				.setVisibility(View.VISIBLE);
		btnBackupRestore
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						alertDialog = new AlertDialog.Builder(XUVAppRegistrationActivity.this).create();
						// DatabaseAssistant gets the myDataBase field as it stands at click time:
						// whatever the last database use left in it, or null if there was none.
						dbA = new DatabaseAssistant(ctx, myDataBase);

						if (dbA.isExternalStorageReadable()) {
							dbA.importFun();
						} else {

							alertDialog.setMessage("SD-Card not readable.");
							alertDialog.setButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											alertDialog
													.dismiss();
										}
									});

							alertDialog.show();
						}
					}
				});
		
		
		
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setTypeface(font1);
		btnRegister.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.i("Variant regi check","isssssss"+strSpnVariantSelectedItem);
				// Any variant still containing "Select" falls through to the "No variant type
				// selected" dialog at the end of this handler.
				if(!strSpnVariantSelectedItem.contains("Select")){


				// The checkbox states are copied into fields that both the update path and the
				// insert path pass on.
				chkPUC = false;
				chkInsurance = false;
				if (chkPUCExpiryDate.isChecked()) {
					chkPUC = true;
				}
				if (chkInsuranceExpiryDate.isChecked()) {
					chkInsurance = true;
				}

				// An empty VIN is allowed and 1 to 16 characters raises this dialog. Since the
				// length filter stops input at 17, only an empty or exactly 17-character VIN gets
				// through.
				if (!etVIN.getText().toString().equals("")
						&& etVIN.getText().toString().length() < 17) {

					alertDialog.setTitle("Invalid Field Value");
					alertDialog.setMessage("VIN should be of 17 digits.");
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									alertDialog.dismiss();
								}
							});
					alertDialog.show();

				} 
				
				else {
					boolean found = false;
					Cursor tblCheck = null;
					String myPath5 = DB_PATH + DB_NAME;

					// OPEN_READWRITE without the create flag requires the file at this path to
					// exist already.
					myDataBase = SQLiteDatabase.openDatabase(myPath5, null,
							SQLiteDatabase.OPEN_READWRITE);
					String strRegQry2 = "SELECT count(*) FROM tblCustomerRegistration";
					try {
						tblCheck = myDataBase.rawQuery(strRegQry2, null);
						found = true;
					} catch (SQLiteException e) {
						// query failed; rowcount keeps its previous value
					} finally {
						// count(*) returns one row holding the number of registrations, so
						// rowcount is 0 for an empty table. It also stays 0 while the query
						// fails, for example before registerVehicle has first created the table.
						if (found && tblCheck != null && tblCheck.moveToFirst()) {
							do {
								rowcount = tblCheck.getInt(0);
							} while (tblCheck.moveToNext());
						}
						if (tblCheck != null) {
							tblCheck.close();
						}
						myDataBase.close();
					}

					// When a row already exists, the form values go to updateVehicle on a plainly
					// constructed SettingActivity instead of being inserted; first run is then
					// marked done. No reminders are scheduled on this path.
					if (rowcount > 0) {
						SettingActivity obj = new SettingActivity();
						Log.i("Variant regi update","isssssss"+strSpnVariantSelectedItem);
						obj.updateVehicle(strSpnModelSelectedItem,
								strSpnVariantSelectedItem, etVIN
										.getText().toString(),
								etCurrentkms.getText().toString(),
								etRegistrationNo.getText()
										.toString(),
								strSpnCountrySelectedItem,
								etServiceAdvisorNo.getText()
										.toString(), pucDateForRegister,
								insuaranceDateForRegister, chkPUC,
								chkInsurance);
						Intent intent = new Intent(
								XUVAppRegistrationActivity.this,
								XUVOptions.class);
						startActivity(intent);
						
						SharedPreferences pReferences = getSharedPreferences("PREFERENCE",
								MODE_PRIVATE);
						pReferences.edit().putBoolean("firstrun", false).commit();
						
						finish();
					}

					else {
						Log.i("Variant regi ","isssssss"+strSpnVariantSelectedItem);
						// This is the insert path, taken when the table is empty or the count
						// query failed.
						String strMsg = registerVehicle(strSpnModelSelectedItem, strSpnVariantSelectedItem, etVIN.getText().toString(),
								etCurrentkms.getText().toString(), etRegistrationNo.getText().toString(), strSpnCountrySelectedItem,
								etServiceAdvisorNo.getText().toString(), pucDateForRegister, insuaranceDateForRegister, chkPUC, chkInsurance);
						// firstrun is cleared only on success. A failed insert, for example a
						// second row with the same Model primary key, leaves the user on this form
						// with a toast.
						if (strMsg.equals("success")) {
							
							SharedPreferences pReferences = getSharedPreferences("PREFERENCE",
									MODE_PRIVATE);
							pReferences.edit().putBoolean("firstrun", false).commit();
							
							Intent intent = new Intent(XUVAppRegistrationActivity.this, XUVOptions.class);
							startActivity(intent);
							
							// Reads back the stored chkPUC flag. SQLite stores a Boolean put into
							// ContentValues as 1 or 0, so getString yields "1" when the PUC box
							// was checked. The loop keeps the last row's value.
							try {
								String myPath2 = DB_PATH + DB_NAME;

								myDataBase = SQLiteDatabase.openDatabase(
										myPath2, null,
										SQLiteDatabase.OPEN_READWRITE);
								String sql2 = "select chkPUC from tblCustomerRegistration";
								pucCursor = myDataBase.rawQuery(sql2, null);
								if (pucCursor != null) {
									while (pucCursor.moveToNext()) {

										strSetPUCReminder = pucCursor
												.getString(0);
									}
									pucCursor.close();
								}

							} catch (Exception e) {
								// database is closed below
							} finally {
								myDataBase.close();
							}
							
							if (strSetPUCReminder.equals("1")) {
								
								try {
									String myPath2 = DB_PATH + DB_NAME;

									myDataBase = SQLiteDatabase.openDatabase(
											myPath2, null,
											SQLiteDatabase.OPEN_READWRITE);
									String sql2 = "select PUCExpiry from tblCustomerRegistration";
									pucCursor = myDataBase.rawQuery(sql2, null);
									if (pucCursor != null) {
										while (pucCursor.moveToNext()) {

											strPUCExpiryDate = pucCursor
													.getString(0);
										}
										pucCursor.close();
									}

								} catch (Exception e) {
									// database is closed below
								} finally {
									myDataBase.close();
								}
								
								
								
								// pucDateForRegister was built as YYYYMMDD, so for 20240305 the
								// slices give year 2024, month 03 and day 05.
								String monthFromDate = strPUCExpiryDate
										.substring(4, 6);
								String yearFromDate = strPUCExpiryDate
										.substring(0, 4);
								String dateFromDate = strPUCExpiryDate
										.substring(6, 8);

								// reminder 15 days before the expiry date
								Calendar objCalendar = Calendar.getInstance();
								objCalendar.set(Calendar.YEAR, 2012);
								objCalendar.set(Calendar.YEAR,
										Integer.parseInt(yearFromDate));
								objCalendar
										.set(Calendar.MONTH,
												Integer.parseInt(monthFromDate) - 1);
								// Calendar is lenient by default, so a day below 1 rolls into the
								// previous month. Day 05 gives 5 - 15 = -10, and March 2024 with
								// day -10 normalises to 19 February 2024, since day 0 is 29
								// February.
								objCalendar.set(Calendar.DAY_OF_MONTH,
										Integer.parseInt(dateFromDate) - 15);
								objCalendar.set(Calendar.HOUR_OF_DAY, 0);
								objCalendar.set(Calendar.MINUTE, 0);
								objCalendar.set(Calendar.SECOND, 0);
								objCalendar.set(Calendar.MILLISECOND, 0);
								// HOUR is set with AM_PM, since the later of the two ways of giving
								// the hour wins; the alarm fires at midnight local time on the
								// computed day.
								objCalendar.set(Calendar.HOUR, 0);
								objCalendar.set(Calendar.AM_PM, Calendar.AM);

								// The alarm uses request code 0 and NotificationReceiver;
								// FLAG_ONE_SHOT lets this PendingIntent be sent only once.
								Intent notificationIntent = new Intent(
										XUVAppRegistrationActivity.this,
										NotificationReceiver.class);
								pendingIntent = PendingIntent.getBroadcast(
										XUVAppRegistrationActivity.this, 0,
										notificationIntent,
										PendingIntent.FLAG_ONE_SHOT);
								am.set(AlarmManager.RTC_WAKEUP,
										objCalendar.getTimeInMillis(),
										pendingIntent);

							}
							
							// Same read-back as for PUC, this time for the insurance flag.
							try {
								String myPath2 = DB_PATH + DB_NAME;

								myDataBase = SQLiteDatabase.openDatabase(
										myPath2, null,
										SQLiteDatabase.OPEN_READWRITE);
								String sql2 = "select chkInsurance from tblCustomerRegistration";
								insuranceCursor = myDataBase.rawQuery(sql2, null);
								if (insuranceCursor != null) {
									while (insuranceCursor.moveToNext()) {

										strSetInsuranceReminder = insuranceCursor
												.getString(0);
									}
									insuranceCursor.close();
								}

							} catch (Exception e) {
								// database is closed below
							} finally {
								myDataBase.close();
							}

							if (strSetInsuranceReminder.equals("1")) {

								try {
									String myPath2 = DB_PATH + DB_NAME;

									myDataBase = SQLiteDatabase.openDatabase(
											myPath2, null,
											SQLiteDatabase.OPEN_READWRITE);
									String sql2 = "select InsuranceExpiry from tblCustomerRegistration";
									insuranceCursor = myDataBase
											.rawQuery(sql2, null);
									if (insuranceCursor != null) {
										while (insuranceCursor.moveToNext()) {
											strInsuranceExpiryDate = insuranceCursor
													.getString(0);
										}
										insuranceCursor.close();
									}

								} catch (Exception e) {
									// database is closed below
								} finally {
									myDataBase.close();
								}

								// Uses the same YYYYMMDD slicing and 15-day rollback as the PUC
								// alarm.
								String monthFromDate = strInsuranceExpiryDate
										.substring(4, 6);
								String yearFromDate = strInsuranceExpiryDate
										.substring(0, 4);
								String dateFromDate = strInsuranceExpiryDate
										.substring(6, 8);

								// reminder 15 days before the expiry date
								Calendar objCalendar = Calendar.getInstance();
								objCalendar.set(Calendar.YEAR, 2012);
								objCalendar.set(Calendar.YEAR,
										Integer.parseInt(yearFromDate));
								objCalendar
										.set(Calendar.MONTH,
												Integer.parseInt(monthFromDate) - 1);
								objCalendar.set(Calendar.DAY_OF_MONTH,
										Integer.parseInt(dateFromDate) - 15);
								objCalendar.set(Calendar.HOUR_OF_DAY, 0);
								objCalendar.set(Calendar.MINUTE, 0);
								objCalendar.set(Calendar.SECOND, 0);
								objCalendar.set(Calendar.MILLISECOND, 0);
								objCalendar.set(Calendar.HOUR, 0);
								objCalendar.set(Calendar.AM_PM, Calendar.AM);

								// Request code 1 and a different receiver class keep this alarm
								// separate from the PUC alarm, so setting one does not replace the
								// other.
								insuranceIntent = new Intent(
										XUVAppRegistrationActivity.this,
										InsuranceNotificationReceiver.class);
								insurancePendingIntent = PendingIntent
										.getBroadcast(
												XUVAppRegistrationActivity.this,
												1,
												insuranceIntent,
												PendingIntent.FLAG_ONE_SHOT);
								insuranceAM
										.set(AlarmManager.RTC_WAKEUP,
												objCalendar.getTimeInMillis(),
												insurancePendingIntent);

							}

							// Finishing here, after both alarms are set, removes the form from the
							// back stack and leaves XUVOptions, started above, in front.
							finish();
						} else {
							Toast.makeText(
									XUVAppRegistrationActivity.this,
									"Retry Registration", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
			}
			else
			{
				alertDialog.setTitle("Select Variant");
				alertDialog.setMessage("No variant type selected.");
				alertDialog.setButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								alertDialog.dismiss();
							}
						});
				alertDialog.show();
			}
			}
		});

		// The field is made non-focusable so the keyboard never opens; a tap opens the date picker
		// instead.
		etPUCExpiryDate = (EditText) findViewById(R.id.etPUCExpiryDate);
		// Until a date is picked, this holds the field's initial text, which is what
		// registerVehicle receives if the picker is never used.
		pucDateForRegister = etPUCExpiryDate.getText().toString();
		etPUCExpiryDate.setFocusable(false);
		etPUCExpiryDate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Tapping the date field enables the matching reminder checkbox.
				chkPUCExpiryDate.setEnabled(true);
				Calendar c2 = Calendar.getInstance();
				mYear = c2.get(Calendar.YEAR);
				mMonth = c2.get(Calendar.MONTH);
				mDay = c2.get(Calendar.DAY_OF_MONTH);
				// showDialog builds the dialog through onCreateDialog only on first use and reuses
				// it afterwards. The onDateChanged floor therefore reads the mYear, mMonth and
				// mDay just set above, not values captured when the dialog was created.
				showDialog(XUVAppRegistrationActivity.DATE_DIALOG_ID);
				boolPUCDateSelected = true;
			}
		});

		etInsuranceExpiryDate = (EditText) findViewById(R.id.etInsuranceExpiryDate);
		insuaranceDateForRegister = etInsuranceExpiryDate.getText().toString();
		etInsuranceExpiryDate.setFocusable(false);
		etInsuranceExpiryDate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				chkInsuranceExpiryDate.setEnabled(true);
				Calendar c2 = Calendar.getInstance();
				mYear = c2.get(Calendar.YEAR);
				mMonth = c2.get(Calendar.MONTH);
				mDay = c2.get(Calendar.DAY_OF_MONTH);
				boolIsuranceDateSelected = true;
				showDialog(XUVAppRegistrationActivity.DATE_DIALOG_ID2);
			}
		});
	}
	}
	/**
	 * Passes the child's result code on as this activity's result, and closes this activity only
	 * when that code equals 2222.
	 */
	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		setResult(resCode);

		if (resCode != RESULT_CANCELED && resCode == 2222) {
			finish();
		}
	}

	/**
	 * IDs passed to showDialog and switched on in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID2 = 1;

	/**
	 * Schedules a one-shot broadcast to NotificationReceiver at the calendar's time. It uses
	 * request code 0 like the PUC alarm, so both resolve to an equal PendingIntent and
	 * AlarmManager.set replaces the earlier alarm for it.
	 */
	public void setReminder(Calendar calendar) {
		intent = new Intent(this, NotificationReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_ONE_SHOT);
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				pendingIntent);
	}

	/**
	 * Builds the PUC picker for DATE_DIALOG_ID or the insurance picker for DATE_DIALOG_ID2; any
	 * other id yields null.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay) {
				@Override
				public void onDateChanged(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {

					// Any scroll to a date before the floor (today when opened) snaps back to it.
					// With a floor of 15 June 2024 (mMonth 5), May 2024 fails the month check and
					// 10 June fails the day check, each resetting to 15 June; July 2024 and any
					// later year pass.
					if (year < mYear)
						view.updateDate(mYear, mMonth, mDay);

					if (monthOfYear < mMonth && year == mYear)
						view.updateDate(mYear, mMonth, mDay);

					if (dayOfMonth < mDay && year == mYear
							&& monthOfYear == mMonth)
						view.updateDate(mYear, mMonth, mDay);
				}
			};

		// Uses the same floor logic, but the chosen date goes to mDateSetListener2 for insurance.
		case DATE_DIALOG_ID2:
			return new DatePickerDialog(this, mDateSetListener2, mYear, mMonth,
					mDay) {
				@Override
				public void onDateChanged(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {

					if (year < mYear)
						view.updateDate(mYear, mMonth, mDay);

					if (monthOfYear < mMonth && year == mYear)
						view.updateDate(mYear, mMonth, mDay);

					if (dayOfMonth < mDay && year == mYear
							&& monthOfYear == mMonth)
						view.updateDate(mYear, mMonth, mDay);
				}
			};

		}
		return null;
	}

	/**
	 * Writes the chosen PUC date twice: as DD/MM/YYYY for display and as YYYYMMDD into
	 * pucDateForRegister, zero-padding month and day below 10. The four branches choose the
	 * padding; mMonth is 0-based, so mMonth < 9 means a one-digit month.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			
			if(mMonth < 9 && mDay < 10){
			etPUCExpiryDate.setText(new StringBuilder()
					.append("0"+mDay).append("/").append("0"+(mMonth + 1)).append("/").append(mYear));
			// mYear + "0" already turns the whole expression into string concatenation.
			pucDateForRegister = mYear
					+ "0"
					+ (mMonth + 1)
					+ "0"
					+ mDay;}
			else if(mMonth < 9 && mDay >= 10){
				// For example, 15 March 2024 (mMonth 2, mDay 15) gives the display "15/03/2024"
				// and the value "20240315".
				etPUCExpiryDate.setText(new StringBuilder()
						.append( mDay).append("/").append("0" + (mMonth + 1)).append("/").append(mYear));
				pucDateForRegister = mYear
						+ "0"
						+ (mMonth + 1)
						+ mDay;}
			
			else if(mDay < 10 && mMonth >= 9){
				etPUCExpiryDate.setText(new StringBuilder().append("0" + mDay).append("/").append(mMonth + 1).append("/").append(mYear));
				// The leading "" makes year and month concatenate rather than add; without it,
				// 2024 + 11 would give 2035.
				pucDateForRegister = "" + mYear
						+ (mMonth + 1)
						+ "0"
						+ mDay;}
			
			else
			{
				etPUCExpiryDate.setText(new StringBuilder().append( mDay).append("/").append(mMonth + 1).append("/").append(mYear));
			// For example, 25 December 2024 gives "25/12/2024" and "20241225".
			pucDateForRegister = "" + mYear
					+ (mMonth + 1)
					+ mDay;}
		}
	};

	/**
	 * Formats the date the same way as mDateSetListener, but writes to the insurance field and
	 * insuaranceDateForRegister.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			if(mMonth < 9 && mDay < 10){
			etInsuranceExpiryDate.setText(new StringBuilder()
					.append("0"+mDay).append("/").append("0"+(mMonth + 1)).append("/").append(mYear));
			insuaranceDateForRegister = mYear
					+ "0"
					+ (mMonth + 1)
					+ "0"
					+ mDay;}
			else if(mMonth < 9 && mDay >= 10){
				etInsuranceExpiryDate.setText(new StringBuilder()
						.append( mDay).append("/").append("0"+(mMonth + 1)).append("/").append(mYear));
				insuaranceDateForRegister = mYear
						+ "0"
						+ (mMonth + 1)
						+ mDay;}
			else if(mDay < 10 && mMonth >= 9){
				etInsuranceExpiryDate.setText(new StringBuilder().append("0" + mDay).append("/").append(mMonth + 1).append("/").append(mYear));
				insuaranceDateForRegister = "" + mYear
						+ (mMonth + 1)
						+ "0"
						+ mDay;}
			else
			{
				etInsuranceExpiryDate.setText(new StringBuilder()
						.append( mDay).append("/").append(mMonth + 1).append("/").append(mYear));
			insuaranceDateForRegister = "" + mYear
					+ (mMonth + 1)
					+ mDay;}
		}
	};

	/**
	 * Resets mYear, mMonth and mDay to today and initialises a new, detached DatePicker to that
	 * date with no change listener. The M-D-YYYY string it builds, such as "3-5-2024 ", is not
	 * returned.
	 */
	public void setCurrentDateOnView() {

		StringBuilder tvDisplayDate;
		tvDisplayDate = new StringBuilder();
		date = new DatePicker(this);

		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		tvDisplayDate
				.append(mMonth + 1).append("-").append(mDay).append("-").append(
						mYear).append(" ");
		date.init(mYear, mMonth, mDay, null);
	}

	/**
	 * Inserts one registration row and reports "success" or "fail". Model and Variant are trimmed
	 * and upper-cased, the other texts only trimmed, and the next-service fields start as "" and
	 * 0. The table is created on first use with Model as primary key, so a second insert for
	 * XUV500 conflicts, insert returns -1 and the result is "fail". Both branches close the
	 * connection before returning.
	 */
	public String registerVehicle(String Model, String Variant, String VIN,
			String Currentkms, String RegNo, String Country,
			String ServiceAdvisorNo, String PUCExpiry, String InsuranceExpiry,
			Boolean chkPUC, Boolean chkInsurance) {
		ContentValues values = new ContentValues();
		values.put("Model", Model.trim().toUpperCase());
		values.put("Variant", Variant.trim().toUpperCase());
		Log.i("Variant db","issssssssss"+Variant);
		values.put("VIN", VIN.trim());
		values.put("Currentkms", Currentkms.trim());
		values.put("RegNo", RegNo.trim());
		values.put("Country", Country.trim());
		values.put("ServiceAdvisorNo", ServiceAdvisorNo.trim());
		values.put("PUCExpiry", PUCExpiry.trim());
		values.put("InsuranceExpiry", InsuranceExpiry.trim());
		values.put("chkPUC", chkPUC);
		values.put("chkInsurance", chkInsurance);
		values.put("NextServiceDate", "");
		values.put("NextServiceKM", 0);
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
				SQLiteDatabase.OPEN_READWRITE);

		String strRegQry = "create table if not exists tblCustomerRegistration"
				+ "(Model Text,Variant Text,VIN Text,Currentkms Text,RegNo Text,Country Text,ServiceAdvisorNo Number,PUCExpiry Text,InsuranceExpiry Text,NextServiceDate Text,NextServiceKM Number,chkPUC Boolean,chkInsurance Boolean,"
				+ "PRIMARY KEY (Model))";

		myDataBase.execSQL(strRegQry);

		long id = myDataBase.insert("tblCustomerRegistration", null, values);
		String strMsg;
		if (id != -1) {
			strMsg = "success";
			myDataBase.close();
		} else {
			strMsg = "fail";
			myDataBase.close();
		}

		return strMsg;
	}
	
	//variant new screen dialog
	public void variantOldNew(final String variant)
	{
		// setContentView on the reused dialog rebuilds its views, and the new listeners capture
		// the variant passed this time.
		variantType.setContentView(R.layout.variantdialog);
		// The dialog can't be cancelled or closed by an outside touch, so the user must pick old
		// or new. Choosing W8 stores "OLD W8" or "NEW W8", which registerVehicle's upper-casing
		// leaves unchanged.
		variantType.setCancelable(false);
		
		ImageButton oldV = (ImageButton)variantType.findViewById(R.id.oldvariant);
		ImageButton newV = (ImageButton)variantType.findViewById(R.id.newvariant);
		oldV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				strSpnVariantSelectedItem = "OLD "+variant;
				variantType.dismiss();
				
			}
		});
		
		newV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				strSpnVariantSelectedItem = "NEW "+variant;
				variantType.dismiss();
				
			}
		});
		variantType.setCanceledOnTouchOutside(false);
		variantType.show();
		
	}
}
