/*
 * Shows the fuel log as a table, newest entry first, with per-fill efficiency and running totals,
 * and lets a long press edit or delete records. onCreate may first store next-service values
 * passed in the intent extras. It then reads all rows through DataBaseHelper.getFuelEfficiency,
 * builds Fuel objects while summing totals in instance fields, adds one TableRow per entry in
 * reverse order, and fills the three total views. Choosing Delete on one row removes that record
 * and calls getServiceParameters, which opens ServiceLogicActivity when at least two entries
 * remain and otherwise restarts this screen. Choosing Delete all clears the table and restarts
 * this screen.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FuelEfficiencyActivity extends Activity {
	TableRow tablerowDataRow;
	TextView txtHeader;
	private static final int SPINNER_DIALOG_ID = 0;
	/**
	 * The same static request code is used for every activity launched from this screen.
	 */
	private static int requestCode = 0;
	/**
	 * DB_PATH and DB_NAME are used only by getServiceParameters, which opens the database directly
	 * instead of through DataBaseHelper.
	 */
	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
	private static String DB_NAME = "XUV500.db";
	private SQLiteDatabase myDataBase;
	private String date = null;
	private String price = null;
	private String km = null;
	private String qty = null;
	private Cursor cursor = null;
	private TextView dateTxt = null;
	private TextView totalCostTxt;
	private TextView cumEFFTxt;
	private TextView costKMTxt;
	private int id = 0;
	private double fuelCost = 0;
	private double qtySum = 0;
	private double firstKm = 0;
	private double lastKm = 0;
	private double cumEff = 0;
	private double firstCost;
	private double costKM;
	private double prevKm = 0;
	private double totalQty = 0;
	private double fuelEff = 0;
	private int mainId = 0;
	private String[] idArgs = null;
	private DataBaseHelper myDbHelper = null;
	/**
	 * Set only when the launching intent carries extras, and then nextSDate and nextSKM are
	 * written to the database before the log is read.
	 */
	private boolean serviceFlag=false;
	private String nextSDate;
	private int nextSKM;
	// Service vars
	String startDate="";
	String lastDate="";
	Integer lastKM=0;
	Integer startKM=0;
	
	/**
	 * 
	 * Called while activity creates, To get fuel efficiency data
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuelefficency);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitle(R.string.fuel);
		
		// Service alert
		if(getIntent().getExtras()!=null){
			//Get Intent bundle
			Bundle b=getIntent().getExtras();
			nextSDate=b.getString("NEXTSD");
			// Bundle.getInt returns 0 when NEXTSKM is absent, so any extras without that key
			// record a next-service KM of 0.
			nextSKM=b.getInt("NEXTSKM");	
			serviceFlag=true;
		}		
		
		try {
			myDbHelper = new DataBaseHelper(this);
			// Creating Database and Table, If they are not created
			try {
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
			}
			// open Database
			try {
				myDbHelper.openDataBase("ReadWrite");
			} catch (SQLException sqle) {

			}
			
			// The next-service values are written before the query, so the table and totals are
			// built from the updated database.
			if(serviceFlag){
				//Write Next Service date and KM into db
				myDbHelper.nextService(nextSDate, nextSKM);
			}
			
			// The cursor columns used below are 0 date, 1 price, 2 km, 3 quantity, 4 a flag
			// compared with "no", and 5 the record id.
			cursor = myDbHelper.getFuelEfficiency(null);
			
			// add each row
			TableLayout tableLayout = (TableLayout) findViewById(R.id.tableLayout);

			TextView abc = (TextView) findViewById(R.id.text1);
			abc.setHeight(30);
			// Decimal format of two float values
			DecimalFormat df = new DecimalFormat("#0.00");
			
			//load list of data into ArrayList
			ArrayList<Fuel> myList = new ArrayList<Fuel>();
			
			
			// Loop the cursor and build the fuel entries
			if (cursor != null) {
				while (cursor.moveToNext()) {
					date = cursor.getString(0);
					price = cursor.getString(1);
					km = cursor.getString(2);
					qty = cursor.getString(3);
					id = cursor.getInt(5);

					// Fuel efficiency
					if (cursor.isFirst()) {
						// The first row only sets the starting odometer value, and its quantity is
						// never added to totalQty. Example: rows (1000 km, 40), (1300 km, 30, flag
						// "yes") and (1600 km, 20, flag "no") give 0 for row two, with totalQty
						// 30. Row three then gives (1600-1000)/(30+20) = 12.
						prevKm = Double.parseDouble(km);
					} else if (((cursor.getString(4).equalsIgnoreCase("no")))) {

						totalQty += Double.parseDouble(qty);
						fuelEff = ((Double.parseDouble(km) - prevKm) / totalQty);
						prevKm = Double.parseDouble(km);
						totalQty = 0;
					} else {
						// For a row whose flag is not "no", efficiency shows 0, its quantity is
						// carried forward and prevKm stays put. The next "no" row therefore spans
						// all the carried-over fills.
						fuelEff = 0;
						totalQty += Double.parseDouble(qty);
					}

					Fuel fuel=new Fuel();
					
					fuel.setDate(date);
					fuel.setPrice(price);
					fuel.setKm(km);
					fuel.setQty(qty);
					fuel.setId(id);

					// To check the fuel efficiency value 0
					if (fuelEff == 0) {
						fuel.setFuelEff("0");
					} else {
						fuel.setFuelEff(df.format(fuelEff));
					}
					
					myList.add(fuel);
					// The total cost includes the first fill. firstCost is kept so that it can be
					// subtracted when computing cost per km.
					fuelCost += (Double.parseDouble(price))* (Double.parseDouble(qty));
				
					if (!(cursor.isFirst())) {
						qtySum += Double.parseDouble(qty);
					}
					if (cursor.isFirst()) {
						firstKm = Double.parseDouble(km);
						firstCost = (Double.parseDouble(price))* (Double.parseDouble(qty));
					} 

					if (cursor.isLast()) {
						lastKm = Double.parseDouble(km);
					}

					// lastKm is set only on the last row, so in practice these totals are computed
					// once, at the end. Example: prices 100, 100 and 110 with the rows above give
					// fuelCost 9200 and firstCost 4000. qtySum is 50, so cumEff = 600/50 = 12 and
					// costKM = 5200/600 ≈ 8.67. With a single row qtySum stays 0, and both totals
					// show 0.00.
					if (firstKm != 0 && lastKm != 0 && qtySum != 0) {
						cumEff = (lastKm - firstKm) / qtySum;
						costKM = (fuelCost - firstCost) / (lastKm - firstKm);
					}
				}	
			}
			
			// Show the entries in reverse order
			int index=myList.size()-1;
			// Walking the list backwards puts the most recently read row at the top of the table.
			for (int i=index;i>=0;i--) {
				final Fuel fuel=myList.get(i);
				tablerowDataRow = new TableRow(FuelEfficiencyActivity.this);
				tablerowDataRow.setGravity(Gravity.CENTER);
				tablerowDataRow.setBackgroundResource(R.drawable.cellshape);
				// Date textview
				dateTxt = new TextView(FuelEfficiencyActivity.this);
				// Dates are stored as YYYYMMDD and shown as DD/MM/YYYY, while the Fuel object
				// keeps the stored form.
				dateTxt.setText(DateValidator.ChangeDateFormat(fuel.getDate(), "YYYYMMDD", "DD/MM/YYYY"));
				dateTxt.setGravity(Gravity.CENTER);
				dateTxt.setHeight(30);
				dateTxt.setTextColor(Color.WHITE);
				tablerowDataRow.addView(dateTxt);

				// Price textview
				final TextView priceTxt = new TextView(FuelEfficiencyActivity.this);
				priceTxt.setText(fuel.getPrice());
				priceTxt.setGravity(Gravity.CENTER);
				priceTxt.setTextColor(Color.WHITE);
				tablerowDataRow.addView(priceTxt);

				// Km text view
				TextView kmTxt = new TextView(FuelEfficiencyActivity.this);
				kmTxt.setText(fuel.getKm());
				kmTxt.setGravity(Gravity.CENTER);
				kmTxt.setTextColor(Color.WHITE);
				tablerowDataRow.addView(kmTxt);

				// Quantity text view
				TextView qtyTxt = new TextView(FuelEfficiencyActivity.this);
				qtyTxt.setText(fuel.getQty());
				qtyTxt.setGravity(Gravity.CENTER);
				qtyTxt.setTextColor(Color.WHITE);
				tablerowDataRow.addView(qtyTxt);

				// Fuel efficiency text view
				TextView fuelTxt = new TextView(FuelEfficiencyActivity.this);
				fuelTxt.setText(fuel.getFuelEff());
				fuelTxt.setGravity(Gravity.CENTER);
				fuelTxt.setTextColor(Color.WHITE);
				tablerowDataRow.addView(fuelTxt);

				// The row id is the record id, and the content description is the displayed date.
				// The long-click handler reads both back from the View to build the delete
				// argument and the dialog title.
				tablerowDataRow.setId(fuel.getId());
				tablerowDataRow.setContentDescription(dateTxt.getText());
				tablerowDataRow.setLongClickable(true);
				tablerowDataRow
						.setOnLongClickListener(new View.OnLongClickListener() {
							public boolean onLongClick(View v) {
								// Create a Simple dialog
								mainId = v.getId();
								idArgs = new String[] { Integer.toString(mainId)};
								final String date = v.getContentDescription().toString();
								final CharSequence[] items = { "Edit", "Delete",
										"Delete all records" };
								AlertDialog.Builder builder = new AlertDialog.Builder(
										FuelEfficiencyActivity.this);
								builder.setTitle(date);
								builder.setItems(items,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// `which` is the index into items: 0 Edit, 1 Delete,
												// 2 Delete all records.
												if (which == 0) {
													Intent intent = new Intent(
															FuelEfficiencyActivity.this,
															FuelEntryActivity.class);
													intent.putExtra("id",
															Integer.toString(mainId));
													intent.putExtra("edit",
															Integer.toString(1));
													// Passes the raw YYYYMMDD date, not the displayed
													// one.
													intent.putExtra("edit2",
															fuel.getDate());
													startActivityForResult(
															intent, requestCode);
													finish();
												} else if (which == 1) {
													try {
														// A fresh helper is needed because the one from
														// onCreate was closed in its finally block.
														myDbHelper = new DataBaseHelper(
																FuelEfficiencyActivity.this);

														// Creating Database and
														// Table, If they are
														// not created
														try {
															myDbHelper
																	.createDataBase();
														} catch (IOException ioe) {
														}
														// open Database
														try {
															myDbHelper
																	.openDataBase("ReadWrite");
														} catch (SQLException sqle) {

														}
														myDbHelper.delete("TMFuelEntry",
																		"id=?",
																		idArgs);
														//Check for Service alert
														getServiceParameters();
														
														
													} catch (Exception e) {

													} finally {
														if (myDbHelper != null)
															myDbHelper.close();
													}
												} else if (which == 2) {
													try {
														myDbHelper = new DataBaseHelper(
																FuelEfficiencyActivity.this);

														// Creating Database and
														// Table, If they are
														// not created
														try {
															myDbHelper
																	.createDataBase();
														} catch (IOException ioe) {
														}
														// open Database
														try {
															myDbHelper
																	.openDataBase("ReadWrite");
														} catch (SQLException sqle) {

														}
														// A null where clause with null arguments deletes
														// every row of TMFuelEntry.
														myDbHelper.delete("TMFuelEntry", null,
																		null);
														Intent intent = new Intent(
																FuelEfficiencyActivity.this,
																FuelEfficiencyActivity.class);
														// Restarting this activity rebuilds the table and
														// totals from the now-empty database.
														startActivityForResult(
																intent,
																requestCode);
														finish();
													} catch (Exception e) {
														
													} finally {
														myDbHelper.close();
														if (myDbHelper != null)
															myDbHelper.close();
													}
												}
											}
										}).show();
								return true;
							}
						});
				tableLayout.addView(tablerowDataRow);
			}
		
			// Round-off the totals into two decimal digits
			String totalCost = df.format(fuelCost);
			String cumeff = df.format(cumEff);
			String costKm = df.format(costKM);
			
			totalCostTxt = (TextView) findViewById(R.id.totalCostTxt);
			totalCostTxt.setText(totalCost);
			totalCostTxt.setGravity(Gravity.CENTER);
			totalCostTxt.setHeight(30);
			totalCostTxt.setTextColor(Color.WHITE);
	
			cumEFFTxt = (TextView) findViewById(R.id.cumEffTxt);
			cumEFFTxt.setText(cumeff);
			cumEFFTxt.setGravity(Gravity.CENTER);
			cumEFFTxt.setHeight(30);
			cumEFFTxt.setTextColor(Color.WHITE);
	
			costKMTxt = (TextView) findViewById(R.id.costKMTxt);
			costKMTxt.setText(costKm);
			costKMTxt.setGravity(Gravity.CENTER);
			costKMTxt.setHeight(30);
			costKMTxt.setTextColor(Color.WHITE);
		} catch (Exception e) {

		} finally {
			// Closing here ends onCreate's database use. The long-press actions open their own
			// helper later.
			if (cursor != null)
				cursor.close();
			if (myDbHelper != null)
				myDbHelper.close();

		}

	}

	/**
	 * 
	 * Called to create the spinner dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only SPINNER_DIALOG_ID builds a dialog. Any other id returns null.
		switch (id) {

		case SPINNER_DIALOG_ID:
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.spinner);
			ListView spinnerList = (ListView) dialog.findViewById(R.id.spinner);

			// Spinner Drop down elements
			List<String> options = new ArrayList<String>();
			options.add("Delete this records");
			options.add("Delete all records");

			// Creating adapter for spinner
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, options);

			// Drop down layout style
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			spinnerList.setAdapter(dataAdapter);
		}
		return dialog;
	}

	/**
	 * 
	 * Called while creating options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.newxuvmenu, menu);
		return true;
	}

	/**
	 * 
	 * Called when one of the menu item is clicked
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		// item3 opens SettingActivity and item5 opens XUVOptions, finishing this screen either
		// way. Other items do nothing but are still reported as handled.
		switch (item.getItemId()) {
		case R.id.item3:
			intent = new Intent(FuelEfficiencyActivity.this,
					SettingActivity.class);
			startActivityForResult(intent, requestCode);
			finish();
			break;
		case R.id.item5:
			intent = new Intent(FuelEfficiencyActivity.this, XUVOptions.class);
			startActivityForResult(intent, requestCode);
			finish();

		}
		return true;
	}

	/**
	 * 
	 * Called when activity result
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The child's result code is passed up as this activity's result. When it is 2222, this
		// screen finishes too, so the code can close a stack of screens in one go.
		setResult(resultCode);
		if (resultCode == 0) {
		} else {
			if (resultCode == 2222) {
				// Finish current class
				finish();
			}
		}
	}
	
	/**
	 * Called to get first and last KM and corresponding dates from DB
	 * then start ServiceLogicActivity
	 */
	public void getServiceParameters(){
		Cursor cursor = null;
		try {
			// The table is read ordered by date. Because dates are stored as YYYYMMDD, text order
			// is chronological, so the first and last rows are the earliest and latest fills.
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.OPEN_READWRITE);
			String sql = "select km, date from tmfuelentry";	
			sql=sql+" order by date";
			cursor = myDataBase.rawQuery(sql, null);
			// The service screen is started only when more than one entry remains. With zero or
			// one entry, this screen is restarted instead.
			if (cursor != null && cursor.getCount()>1)
			{
				cursor.moveToFirst();
				startKM=cursor.getInt(cursor.getColumnIndex("km"));
				startDate=cursor.getString(cursor.getColumnIndex("date"));
				
				cursor.moveToLast();	
				lastKM=cursor.getInt(cursor.getColumnIndex("km"));
				lastDate=cursor.getString(cursor.getColumnIndex("date"));
				
				//Create Intent bundle
				Intent intent=new Intent(FuelEfficiencyActivity.this,ServiceLogicActivity.class);
				Bundle extras = new Bundle();
				extras.putString("STARTDATE", startDate);
				extras.putString("LASTDATE", lastDate);
				extras.putInt("STARTKM", startKM);
				extras.putInt("LASTKM", lastKM);
				
				//Add Bundle into Intent
				intent.putExtras(extras);
				
				startActivity(intent);
				
			}
			
			else
			{	
				// Restarting this screen shows the log after the delete.
				Intent intent = new Intent(FuelEfficiencyActivity.this,FuelEfficiencyActivity.class);
				startActivity(intent);
				finish();
			}
			
		}
		catch(Exception e){
		}
		finally
		{
			cursor.close();
			myDataBase.close();
		}
		myDataBase.close();
		// Both branches end with this activity finished, so the deleted row's stale table is not
		// left on the back stack.
		finish();		
	}

	
	
}
