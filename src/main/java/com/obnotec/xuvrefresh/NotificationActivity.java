/*
 * Reads PUC expiry, insurance expiry and next service values from a local SQLite database, shows
 * them in read-only fields and, depending on the "Receiver" extra of the launching intent, raises
 * an "expiring" or an "expired" dialog for PUC or insurance. The value "XUVOptions" shows the
 * screen with no dialog. The Remind button re-arms a one-shot alarm five days ahead for the
 * receiver that launched the screen. Submit finds the next maintenance mileage at or above the
 * entered kilometres and loads that row's columns into string fields, which displayTable renders
 * as a title/value table when the checkbox is ticked. Two toggle buttons keep at most one of the
 * reminder list and the service-due panel visible.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shows the PUC / insurance expiry alerts and the next service due details.
 */
public class NotificationActivity extends Activity{
	/**
	 * Every query here opens the file at DB_PATH + DB_NAME and closes it again in a finally block,
	 * so no connection is kept between steps.
	 */
	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
    private static String DB_NAME = "XUV500.db";
	
	private ImageView ivLearnMore;
	private LinearLayout llNextServiceMsg,llReminderList,llBaseLayout;
	private Button btnSubmit,btnReminderList,btnNextServiceDue,btnPersonalReminder;
	private ScrollView scrollView1,scroller;
	private TextView txtNextServiceMsg,txtBottomMsg,txtHeader,txtParts[],txtTitles[];
	private CheckBox chkShowDetails;
	private EditText etCurrentKms,etPUCExpiry,etInsuranceExpiry;
	EditText etNextServiceDate,etNextServiceKm;
	private Calendar objCalendar;
	private Intent intent;
	private PendingIntent pendingIntent;
	private AlarmManager am;
	/**
	 * alertDialog is the "expiring" prompt with Dismiss and Remind, alertDialog2 the "already
	 * expired" prompt that leads to settings, and alertDialogforKm the warning for bad mileage
	 * input.
	 */
	private AlertDialog alertDialog,alertDialogforKm,alertDialog2;
	private TableRow tableRow,tr[];
	private TableLayout tableLayout;
	private SQLiteDatabase myDataBase;
	private Cursor cursor,insuranceCursor;
	private ArrayList selectKMSArray; 
	/**
	 * callingReceiver comes from the "Receiver" extra and is compared with equals without a null
	 * check, so the launching intent is expected to carry it.
	 */
	private String strCustomerVariant="",callingReceiver,strPUCExpiryDate,strInsuranceExpiryDate;
	private int nxtDueKM,nextSKM;
	private String PUCExpiryMonth, PUCExpiryYear, PUCExpiryDate, PUCEXpiryMin,nextServiceDate;
	private boolean isDimissed = false;  
	/**
	 * Overwritten in onCreate with today's date, where mMonth is stored 1-based to match the
	 * stored date strings.
	 */
	private int mYear = 2011 , mMonth = 8 , mDay = 20;
	/**
	 * True while the reminder list is shown; together with serviceDueFlag the two toggle buttons
	 * keep the panels exclusive.
	 */
	boolean visibilityFlag;
	private XUVOptions objectXUVOptions;
	
	/**
	 * These hold the columns of the maintenance row chosen on Submit; they stay null until a
	 * lookup succeeds, and displayTable shows them as they are.
	 */
	private String Kms;
	private String Parts;
	private String EngineOil;
	private String EngineOilFilter;
	private String AutoTensioner;
	private String Coolant;
	private String AirFilter;
	private String FuelFilterElement;
	private String ClutchFluid;
	private String TransAxleOil;
	private String RearAxleOil;
	private String TransferCaseOil;		
	private String BrakeClutchFluid;
	private String ACFilter;
	
	/**
	 * Passed to startActivityForResult; onActivityResult has a parameter of the same name that
	 * hides it.
	 */
	private static int requestCode=0;
	private boolean serviceDueFlag=false;
	/**
	 * Set to 1 by Submit; displayTable shows the footnote only once this is 1.
	 */
	private int submitted=0;
	/**
	 * Parsed from the yyyymmdd strings; they stay 0 when the matching column is empty.
	 */
	private int pucMonthFromDate=0,pucYearFromDate=0 ,pucDateFromDate=0,insuranceMonthFromDate=0,insuranceYearFromDate=0,insuranceDateFromDate=0; 
	private TextView helpText=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expiryreminder);
		
		/////////TO DISPLAY FONTS FROM ASSETS FOLDER
		Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/segoe_semibold.ttf");		
		// Created once here; the Submit handler fills in its title and message each time the
		// entered mileage is rejected.
		alertDialogforKm = new AlertDialog.Builder(this).create();				
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnPersonalReminder=(Button)findViewById(R.id.btnPersonalReminder);
		chkShowDetails = (CheckBox) findViewById(R.id.chkShowDetails);
		etCurrentKms = (EditText) findViewById(R.id.etCurrentKms);
		selectKMSArray = new ArrayList();
		txtNextServiceMsg = (TextView) findViewById(R.id.txtNextServiceMsg);
		txtNextServiceMsg.setTypeface(font1);
		chkShowDetails = (CheckBox) findViewById(R.id.chkShowDetails);
		llNextServiceMsg = (LinearLayout) findViewById(R.id.llNextServiceMsg);
		tableLayout = new TableLayout(this);
		scroller = new ScrollView(getBaseContext());
		// Fourteen slots, one per maintenance column from Kms to ACFilter; the same index is used
		// in the title, value and row arrays.
		txtParts = new TextView[14];
		txtTitles = new TextView[14];
		tr = new TableRow[14];
		txtBottomMsg = new TextView(this); 
		txtBottomMsg.setSingleLine(false); 
		tableRow = (TableRow) findViewById(R.id.tableRow2);		
		llBaseLayout = (LinearLayout) findViewById(R.id.llBaseLayout); 
		am = (AlarmManager) getSystemService(ALARM_SERVICE);
		ivLearnMore=(ImageView)findViewById(R.id.ivLearnMore);
		scrollView1=(ScrollView)findViewById(R.id.scrollView1);
		scrollView1.setVisibility(ScrollView.INVISIBLE);
		btnReminderList=(Button)findViewById(R.id.btnReminderList);
		llReminderList=(LinearLayout)findViewById(R.id.llReminderList);
		etNextServiceDate=(EditText)findViewById(R.id.etNextServiceDate);
		etNextServiceKm=(EditText)findViewById(R.id.etNextServiceKm);
		txtHeader=(TextView)findViewById(R.id.txtHeader);
		btnNextServiceDue=(Button)findViewById(R.id.btnNextServiceDue);	
		objectXUVOptions=new XUVOptions();
		
		etPUCExpiry=(EditText)findViewById(R.id.etPUCExpiry);
		etPUCExpiry.setEnabled(false);
		etPUCExpiry.setFocusable(false);
		etInsuranceExpiry=(EditText)findViewById(R.id.etInsExpiry);
		etInsuranceExpiry.setEnabled(false);
		etInsuranceExpiry.setFocusable(false);
		btnPersonalReminder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent=new Intent(NotificationActivity.this, Listofpersonalreminder.class);
				startActivity(intent);
			}
		});
		if(!getIntent().equals(null))
		{
			PUCExpiryYear = getIntent().getStringExtra("Year");
			PUCExpiryMonth = getIntent().getStringExtra("Month");
			PUCExpiryDate = getIntent().getStringExtra("Date");
			PUCEXpiryMin = getIntent().getStringExtra("Minutes");
			callingReceiver=getIntent().getStringExtra("Receiver");
			Log.e("Reciedved", "Recieved"+callingReceiver);
		}
		alertDialog = new AlertDialog.Builder(this).create();
		// Dismiss sends the user to the home screen and finishes the activity without arming any
		// new alarm.
		alertDialog.setButton("Dismiss", new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int which) 
		    {
		    	Intent intent = new Intent(Intent.ACTION_MAIN);
		        intent.addCategory(Intent.CATEGORY_HOME);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(intent);	
		        isDimissed = true;
		        alertDialog.dismiss();
		        finish();
		    }

		});
		// Remind arms a one-shot alarm at midnight five days from now, then goes to the home
		// screen; for example day 29 of a 30-day month becomes day 4 of the next month.
		alertDialog.setButton2("Remind", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
		        Calendar c = Calendar.getInstance();
				objCalendar = Calendar.getInstance();				
				// Today's year and month, whenever the notification was posted. The day is today's
				// day of month plus five, and a lenient Calendar carries a day past the month's
				// end into the next month.
				objCalendar.set(Calendar.YEAR, c.get(Calendar.YEAR));
				objCalendar.set(Calendar.MONTH, c.get(Calendar.MONTH));
				objCalendar.set(Calendar.DATE, c.get(Calendar.DATE)+5);
				// Clearing HOUR_OF_DAY and then HOUR with AM_PM set to AM keeps both hour fields
				// at midnight.
				objCalendar.set(Calendar.HOUR_OF_DAY, 0);
				objCalendar.set(Calendar.MINUTE, 0);
				objCalendar.set(Calendar.SECOND, 0);
				objCalendar.set(Calendar.MILLISECOND, 0);
				objCalendar.set(Calendar.HOUR, 0);
				objCalendar.set(Calendar.AM_PM, Calendar.AM);
				// The alarm goes back to the receiver that opened this screen, with request code 0
				// for the PUC receiver and 1 for the insurance one.
				if(callingReceiver.equals("NotificationReceiver"))
				{
					intent = new Intent(NotificationActivity.this,NotificationReceiver.class);
					pendingIntent = PendingIntent.getBroadcast(NotificationActivity.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
					am.set(AlarmManager.RTC_WAKEUP, objCalendar.getTimeInMillis(),pendingIntent);
				}
				else
				{
					intent = new Intent(NotificationActivity.this,InsuranceNotificationReceiver.class);
					pendingIntent = PendingIntent.getBroadcast(NotificationActivity.this, 1, intent, PendingIntent.FLAG_ONE_SHOT);
			        am.set(AlarmManager.RTC_WAKEUP, objCalendar.getTimeInMillis(),pendingIntent);	
				}
				Intent intent = new Intent(Intent.ACTION_MAIN);
		        intent.addCategory(Intent.CATEGORY_HOME);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(intent);					
		        alertDialog.dismiss();
			}
		});

		alertDialog2 = new AlertDialog.Builder(this).create();
		// Shown when the date has already passed; Ok opens SettingActivity and finishes this
		// screen.
		alertDialog2.setMessage("Please update if already renewed using setting options.");
		alertDialog2.setButton("Ok", new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int which) 
		    {
		    	Intent intent=new Intent(NotificationActivity.this,SettingActivity.class);
				startActivity(intent);
		    	alertDialog2.dismiss();		    	
		    	finish();
		    }
		});
		
		// Opening the reminder list also hides the service-due panel if it was open.
		btnReminderList.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(visibilityFlag==false)
				{
					llReminderList.setVisibility(View.VISIBLE);
					visibilityFlag=true;
					if(serviceDueFlag)
					{
						scrollView1.setVisibility(ScrollView.INVISIBLE);
						serviceDueFlag=false;
					}
				}
				else if(visibilityFlag==true)
				{
					llReminderList.setVisibility(View.GONE);
					visibilityFlag=false;
				}
			}
		});
		
		// Mirror of the reminder-list toggle: opening the service-due panel hides the reminder
		// list.
		btnNextServiceDue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(serviceDueFlag==false)
				{
					scrollView1.setVisibility(ScrollView.VISIBLE);
					serviceDueFlag=true;
					if(visibilityFlag)
					{
						llReminderList.setVisibility(View.GONE);
						visibilityFlag=false;
					}
				}
				else if(serviceDueFlag==true)
				{
					scrollView1.setVisibility(ScrollView.INVISIBLE);
					serviceDueFlag=false;
				}
			}
		});
		
		// If opening or reading fails, the catch swallows the exception and strPUCExpiryDate stays
		// null, which is handled further down.
		try
		 {
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			String sql = "select PUCExpiry from tblCustomerRegistration";
				cursor = myDataBase.rawQuery(sql, null);
				if (cursor != null) 
				{
					// Each row overwrites the value, so with several registration rows the last
					// one is kept.
					while(cursor.moveToNext())
					{
						strPUCExpiryDate = cursor.getString(0);						
					}					
					cursor.close();
				}
		 }
		
		catch (Exception e) {
		} finally {
			myDataBase.close();
		}
		
		
		try
		 {
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			String sql = "select InsuranceExpiry from tblCustomerRegistration";
			insuranceCursor = myDataBase.rawQuery(sql, null);
				if (insuranceCursor != null) 
				{
					while(insuranceCursor.moveToNext())
					{
						strInsuranceExpiryDate = insuranceCursor.getString(0);						
					}					
					insuranceCursor.close();
				}
		 }	
		catch (Exception e) 
		{
		} finally {
			myDataBase.close();
		}
		
		try
		 {
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			String sql = "select NextServiceDate,NextServiceKM from tblCustomerRegistration";
				Cursor serviceCursor = myDataBase.rawQuery(sql, null);
				if (serviceCursor != null) 
				{
					while(serviceCursor.moveToNext())
					{
						nextServiceDate = serviceCursor.getString(0);
						nextSKM = serviceCursor.getInt(1);
					}					
					serviceCursor.close();
				}
				// Both values must be present; if no row was read, nextServiceDate is null,
				// length() throws inside the try and the catch leaves the two fields blank.
				if(nextServiceDate.length()>0 && nextSKM>0)
				{
					etNextServiceDate.setText("Date: "+nextServiceDate);
					etNextServiceKm.setText("Km: "+nextSKM);
				}
		 }
		
		catch (Exception e) {
		} finally {
			myDataBase.close();
		}
		
		// No registration row, or an empty column, reads as no date.
		if(strPUCExpiryDate==null) strPUCExpiryDate="";
		if(strInsuranceExpiryDate==null) strInsuranceExpiryDate="";
		if(strPUCExpiryDate.length()==0)
		{
			etPUCExpiry.setText("-");
		}
		else
		{
			// The stored string must start with eight digits as yyyymmdd: characters 0-3 are the
			// year, 4-5 the month and 6-7 the day; parseInt drops a leading zero, so month "03"
			// shows as 3. Other text makes substring or parseInt throw here, outside any try.
			pucMonthFromDate=Integer.parseInt(strPUCExpiryDate.substring(4,6));
			pucYearFromDate=Integer.parseInt(strPUCExpiryDate.substring(0,4));
			pucDateFromDate=Integer.parseInt(strPUCExpiryDate.substring(6,8));
			etPUCExpiry.setText(pucDateFromDate+"/"+pucMonthFromDate+"/"+pucYearFromDate);
		}
		
		
		if(strInsuranceExpiryDate.length()==0)
		{
			etInsuranceExpiry.setText("-");
		}
		else
		{
			insuranceMonthFromDate=Integer.parseInt(strInsuranceExpiryDate.substring(4,6));
			insuranceYearFromDate=Integer.parseInt(strInsuranceExpiryDate.substring(0,4));
			insuranceDateFromDate=Integer.parseInt(strInsuranceExpiryDate.substring(6,8));
			etInsuranceExpiry.setText(insuranceDateFromDate+"/"+insuranceMonthFromDate+"/"+insuranceYearFromDate);
		}
		
		Calendar c2 = Calendar.getInstance();
		
		mYear = c2.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 matches the 1-based month in the stored
		// strings.
		mMonth = c2.get(Calendar.MONTH)+1;
		mDay = c2.get(Calendar.DAY_OF_MONTH);
		  // For "XUVOptions" no title or message is set, and the check below also skips both
		  // dialogs.
		  if(!callingReceiver.equals("XUVOptions"))
		  {
			  if(callingReceiver.equals("NotificationReceiver"))//It's PUC Expiry
			  {
				  alertDialog2.setTitle("PUC Expired.");
				  alertDialog.setTitle("PUC Expiring.");
				  alertDialog.setMessage("Your PUC is going to Expire on "+pucDateFromDate+"/"+pucMonthFromDate+"/"+pucYearFromDate+".Kindly Update new date if already renewed.");
			  }
			  else//It's insurance Expiry
			  {
				  alertDialog2.setTitle("Insurance Expired.");
				  alertDialog.setTitle("Insurance Expiring.");
				  alertDialog.setMessage("Your Insurance is going to Expire on "+insuranceDateFromDate+"/"+insuranceMonthFromDate+"/"+insuranceYearFromDate+".Kindly Update new date if already renewed.");
			  }			  
		  }
		  // Dates are compared as yyyymmdd numbers
		  int today=mYear*10000+mMonth*100+mDay;
		  if(!callingReceiver.equals("XUVOptions"))
		  {
			// The calling receiver decides which date is checked: the PUC date for
			// NotificationReceiver, the insurance date otherwise.
			if(callingReceiver.equals("NotificationReceiver") && strPUCExpiryDate.length()!=0)
			{
			  // An expiry on or before today shows the expired dialog; a later date shows the
			  // expiring one. An empty date shows neither.
			  if(today>=(pucYearFromDate*10000+pucMonthFromDate*100+pucDateFromDate))
				{
				  alertDialog2.show();
				}
				else
				{
					alertDialog.show();
				}
			}
			else if(!callingReceiver.equals("NotificationReceiver") && strInsuranceExpiryDate.length()!=0)
			{
			  if(today>=(insuranceYearFromDate*10000+insuranceMonthFromDate*100+insuranceDateFromDate))
				{
				                  alertDialog2.show();
				}
				else
				{
					alertDialog.show();
				}
			}
		  }
		  
		  // Input that is empty or above 120000 gets the warning; anything else triggers the
		  // lookup of the next service mileage.
		  btnSubmit.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			submitted=1;
			if((etCurrentKms.getText().toString().equals(""))||(Integer.parseInt(etCurrentKms.getText().toString())>120000))
			{
				txtNextServiceMsg.setText("");
				alertDialogforKm.setTitle("Incorrect Value");
				alertDialogforKm.setMessage("Please insert proper Current Kms.");
				alertDialogforKm.setButton("Ok", new DialogInterface.OnClickListener() 
				{
		    		public void onClick(DialogInterface dialog, int which) 
		    		{
		    			alertDialog.dismiss();		    	
		    		}

				});
				alertDialogforKm.show();
			}
			else if(Integer.parseInt(etCurrentKms.getText().toString())<=120000)
			{
				llNextServiceMsg.setVisibility(LinearLayout.VISIBLE);
				// Cleared on each submit so index 0 is the first Kms the query returns for the
				// current entry.
				selectKMSArray.clear();
				txtNextServiceMsg.setText("");
				int currentKms =Integer.parseInt(etCurrentKms.getText().toString());
				try
				 {
					String myPath3 = DB_PATH + DB_NAME;
					myDataBase = SQLiteDatabase.openDatabase(myPath3, null, SQLiteDatabase.OPEN_READWRITE);
					// currentKms comes from parseInt, so only digits are joined into the SQL text.
					String sql = "select Kms from tblMaintenance where Kms>="+currentKms;
						cursor = myDataBase.rawQuery(sql, null);
						if (cursor != null) 
						{
							while(cursor.moveToNext())
							{
								selectKMSArray.add(cursor.getString(0));							
							}					
							cursor.close();
						}
						
						// The variant decides in displayTable whether rows 10 and 11 are filled:
						// only a value containing "AWD" fills them.
						String sql2 = "select Variant from tblCustomerRegistration";
						cursor = myDataBase.rawQuery(sql2, null);
						if (cursor != null) 
						{
							while(cursor.moveToNext())
							{								
								strCustomerVariant=cursor.getString(0);							
							}					
							cursor.close();
						}
						
						// If no row has Kms at or above the entry, get(0) throws, the catch
						// swallows it, and nxtDueKM and the part fields keep their earlier values,
						// 0 and null on a first submit.
						nxtDueKM = Integer.parseInt((String) selectKMSArray.get(0));
						
					// Each column is read into the field of its name, and displayTable shows them
					// in this order under their titles.
					sql = "select Kms ,Parts,EnginOil ,EngineOilFilter ,AutoTensioner ,Coolat ,AirFilter ,FuelFilterElement ,ClutchFluid ,TransAxleOil ,RearAxleOil ,TransferCaseOil ,BrakeClutchFluid ,ACFilter from tblMaintenance where Kms="+nxtDueKM;				
						cursor = myDataBase.rawQuery(sql, null);
						if (cursor != null) 
						{
							while(cursor.moveToNext())
							{
								Kms=cursor.getString(0);
								Parts = cursor.getString(1);
								EngineOil = cursor.getString(2);
								EngineOilFilter=cursor.getString(3);
								AutoTensioner=cursor.getString(4);
								Coolant=cursor.getString(5);
								AirFilter=cursor.getString(6);
								FuelFilterElement=cursor.getString(7);
								ClutchFluid=cursor.getString(8);
								TransAxleOil=cursor.getString(9);
								RearAxleOil=cursor.getString(10);
								TransferCaseOil=cursor.getString(11);
								BrakeClutchFluid=cursor.getString(12);
								ACFilter=cursor.getString(13);								
							}
							cursor.close();
						}
					}
				
				catch (Exception e) {
				} 
				
				finally {
					myDataBase.close();
				}
				// Set after the try, so it shows whatever nxtDueKM holds even when the lookup
				// failed.
				txtNextServiceMsg.setText("Your next service is at " + Integer.toString(nxtDueKM)+" Kms.");				
				tableRow.setVisibility(TableRow.VISIBLE);
			}
			// The table is drawn here only while the box is ticked; ticking it later draws it from
			// the same fields.
			if(chkShowDetails.isChecked())
			{
				displayTable();
			}
		}
		});
		
		// Unticking empties the table and the footnote; the new cells get "-" texts but are not
		// added to any row, so the table stays empty.
		chkShowDetails.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(((CheckBox)v).isChecked()){
					displayTable();
				}
				else if(!((CheckBox)v).isChecked())
				{
					for(int i=0;i<14;i++)
					{
						tableLayout.removeAllViews();
						txtBottomMsg.setText("");
						txtParts[i] = new TextView(NotificationActivity.this);
						txtParts[i].setTextSize(15);
						txtParts[i].setBackgroundResource(R.drawable.table_cell_shape_1);
						tr[i] = new TableRow(NotificationActivity.this);
						txtTitles[i] = new TextView(NotificationActivity.this);
						txtTitles[i].setTextSize(15);
						txtTitles[i].setGravity(Gravity.CENTER);
						txtTitles[i].setPadding(4,0,0,0);
						txtTitles[i].setBackgroundResource(R.drawable.logtablecells);
						txtParts[i].setPadding(4,0,0,0);
						txtParts[i].setTextColor(Color.WHITE);
						txtParts[i].setGravity(Gravity.CENTER);
						txtParts[i].setBackgroundResource(R.drawable.logtablecells);
					}
					txtTitles[0].setText("Kms");
				txtTitles[1].setText("Parts");
				txtTitles[2].setText(" Engine Oil - Maximile FEO ");
				txtTitles[3].setText(" Engine Oil Filter ");
				txtTitles[4].setText(" Auto Tensioner & Drive Belts");
				txtTitles[5].setText(" Coolant - Maximile ULTRACOOL ");
				txtTitles[6].setText(" Air Filter Element ");
				txtTitles[7].setText(" Fuel Filter Element");
				txtTitles[8].setText(" Clutch Fluid- DOT4 ");
				txtTitles[9].setText(" Transaxle Oil - Maximile SYNTEC F2 ");

				if(strCustomerVariant.contains("AWD"))
				{
					txtTitles[10].setText(" Rear Axle Oil - Maximile ELITE ");
					txtTitles[11].setText(" Transfer Case Oil Maximile ELITE ");
				}
				txtTitles[12].setText(" Brake - DOT4 ");
				txtTitles[13].setText(" AC Filter");
				txtParts[0].setText("-");
				txtParts[1].setText("-");
				txtParts[2].setText("-");
				txtParts[3].setText("-");
				txtParts[4].setText("-");
				txtParts[5].setText("-");
				txtParts[6].setText("-");
				txtParts[7].setText("-");
				txtParts[8].setText("-");
				txtParts[9].setText("-");
				if(strCustomerVariant.contains("AWD"))
				{
					txtParts[10].setText("-");
					txtParts[11].setText("-");
				}
				txtParts[12].setText("-");
				txtParts[13].setText("-");
				try {
				// If tableLayout already has llBaseLayout as parent, addView throws
				// IllegalStateException and the catch ignores it, so the table is attached at most
				// once.
				llBaseLayout.addView(tableLayout);
				} catch (Exception e) {
				}
				}
			}
		});
		
		// Builds a fresh scrollable help dialog on each tap; OK only closes it.
		ivLearnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpText=new TextView(NotificationActivity.this);
			    helpText.setText(R.string.learnmore);
				ViewGroup.LayoutParams p=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				helpText.setLayoutParams(p);
				ScrollView s=new ScrollView(NotificationActivity.this);
				s.setLayoutParams(p);
				s.addView(helpText);
				AlertDialog.Builder alert=new AlertDialog.Builder(NotificationActivity.this);
				alert.setView(s);
				alert.setTitle("Info");
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
					}
				});
				alert.create();
				alert.show();
			}
		});
	}
	
	/**
	 * Arms a one-shot alarm for NotificationReceiver at the given time with request code 0, the
	 * same code the Remind button uses for the PUC receiver. Nothing in this class calls it.
	 */
	public void setReminder(Calendar calendar) {
		intent = new Intent(this,NotificationReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),pendingIntent);
	}
	
	//Defining Menu Options
		public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater inflate=getMenuInflater();
			inflate.inflate(R.menu.newxuvmenu, menu);
			return true;
		}
	
	/**
	 * Both menu items open another screen and finish this one; every item, handled or not, returns
	 * true.
	 */
	public boolean onOptionsItemSelected(MenuItem mi)
	{
		Intent intent;
		switch(mi.getItemId())
		{
		case R.id.item3:
			{
				intent=new Intent(this,SettingActivity.class);
				startActivityForResult(intent, requestCode);
				finish();
				break;
			}
		case R.id.item5:
			{
			
					intent = new Intent(this,XUVOptions.class);
					startActivityForResult(intent, requestCode);
					finish();
					break;			
			}
		default:
	}
		return true;
	}
	/**
	 * Passes the child's result code on to whoever started this activity; 2222 also closes this
	 * screen, 0 does nothing more.
	 */
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		setResult(resultCode);
		if(resultCode==0)
		{}
		else if(resultCode==2222)
		{
		finish();
		}
	}
	
	/**
	 * Rebuilds all fourteen cells from the maintenance fields on each call and attaches only rows
	 * whose value is non-empty.
	 */
	void displayTable(){
		
		if(submitted==1)
		{
			txtBottomMsg.setText("*R-Replace,C-Clean.\n*These are the basic minimum parts to be replaced in this service.Actual replacement may vary according to condition of the vehicle at the time of service." );
		}
		else
		{
			txtBottomMsg.setText("");
		}
		tableLayout.removeAllViews();
		tableLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT));
		for(int i=0;i<14;i++)
		{
			txtParts[i] = new TextView(this);
			txtParts[i].setTextSize(15);
			tr[i] = new TableRow(this);
			txtTitles[i] = new TextView(this);
			txtTitles[i].setTextSize(15);
			txtTitles[i].setBackgroundResource(R.layout.serviceduetable);
			txtTitles[i].setPadding(0,2,0,3);
			txtParts[i].setPadding(0,2,0,0);
			txtParts[i].setTextColor(Color.WHITE);
			txtParts[i].setGravity(Gravity.CENTER);
			txtParts[i].setBackgroundResource(R.layout.serviceduetable);
			
		}
		
		
		txtTitles[0].setText(" Parts/Kms ");
		txtTitles[0].setText("Kms");
		txtTitles[1].setText("Parts");
		txtTitles[2].setText(" Engine Oil - Maximile FEO ");
		txtTitles[3].setText(" Engine Oil Filter ");
		txtTitles[4].setText(" Auto Tensioner & Drive Belts");
		txtTitles[5].setText(" Coolant - Maximile ULTRACOOL ");
		txtTitles[6].setText(" Air Filter Element ");
		txtTitles[7].setText(" Fuel Filter Element");
		txtTitles[8].setText(" Clutch Fluid- DOT4 ");
		txtTitles[9].setText(" Transaxle Oil - Maximile SYNTEC F2 ");

		// For a variant without "AWD", cells 10 and 11 keep empty text, so the row filter below
		// leaves those rows out.
		if(strCustomerVariant.contains("AWD"))
		{
			txtTitles[10].setText(" Rear Axle Oil - Maximile ELITE ");
			txtTitles[11].setText(" Transfer Case Oil Maximile ELITE ");
		}
		txtTitles[12].setText(" Brake Fluid - DOT4 ");
		txtTitles[13].setText(" AC Filter");
		// Kms is wrapped in spaces, so row 0 is never empty; with Kms still null it reads " null
		// ".
		txtParts[0].setText(" "+Kms+" ");
		txtParts[1].setText(Parts);
		txtParts[2].setText(EngineOil);
		txtParts[3].setText(EngineOilFilter);
		txtParts[4].setText(AutoTensioner);
		txtParts[5].setText(Coolant);	
		txtParts[6].setText(AirFilter);
		txtParts[7].setText(FuelFilterElement);
		txtParts[8].setText(ClutchFluid);
		txtParts[9].setText(TransAxleOil);
		if(strCustomerVariant.contains("AWD"))
		{
			txtParts[10].setText(RearAxleOil);
			txtParts[11].setText(TransferCaseOil);
		}
		txtParts[12].setText(BrakeClutchFluid);	
		txtParts[13].setText(ACFilter);

		// Only rows with a value are shown
		for(int i=0;i<14;i++){		
			if(txtParts[i].getText().length()!=0)
			{
				tr[i].addView(txtTitles[i], new TableRow.LayoutParams(4));
				tr[i].addView(txtParts[i],new TableRow.LayoutParams(4));
				tableLayout.addView(tr[i]);
			}
		}
		try {
			// Same as when unticking: once tableLayout and txtBottomMsg have a parent, addView
			// throws and the catch ignores it, so later calls only refresh their contents.
			llBaseLayout.addView(tableLayout);
			llBaseLayout.addView(txtBottomMsg);
		} catch (Exception e) {
		}		
	}
}
