/*
 * Main menu screen for the XUV500 app. Each onCreate first seeds a default vehicle row and an
 * 11-entry maintenance schedule into the app's SQLite file, then reads the stored variant back to
 * label the header. When launched with the "Splash" extra while the "firstrun" preference is true
 * or unset, it offers registration. It sizes five tiles, two divider lines and a banner from the
 * screen size and opens a feature activity per tile. A screen-on wake lock is held from onResume
 * to onPause, and child result codes are passed up, with 2222 closing this screen.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Both seeding methods and the variant lookup open and close the same database file in turn
 * through the shared myDataBase field, so only one connection is open at a time.
 */
public class XUVOptions extends Activity {
	
	/**
	 * Shared by every instance in the process and used for every child launch. It is 0 until the
	 * settings menu item sets it to 1111, and it stays 1111 for all later launches, since nothing
	 * resets it.
	 */
	private static int requestCode = 0;
	 
	
	/**
	 * Set only from the launching intent's "Splash" extra. It stays false when there are no
	 * extras, so the registration prompt cannot appear.
	 */
	boolean splashFlag;
	
	/*** Application registered variant data base -- START ***/
	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
	/**
	 * Joined to the hard-coded DB_PATH to form the absolute file path opened in read-write mode.
	 * SQLiteDatabase.openDatabase is called without a create flag, so the file must already exist
	 * at that path.
	 */
	private static String DB_NAME = "XUV500.db";
	private SQLiteDatabase myDataBase;
	/**
	 * Public and static so other classes can read the last variant loaded here. It is set from the
	 * last row of tblCustomerRegistration, or to "W10 AWD" when the cursor is null, then has "NEW
	 * " stripped before display.
	 */
	public static String strCustomerVariant;
	boolean statusFlag;
	/**
	 * Holds the "success" or "fail" result of the default registration insert. This class does not
	 * read it afterwards.
	 */
	String strMsg;
	/**
	 * Kept as a field but used only inside onCreate, where it is closed once all rows have been
	 * read.
	 */
	Cursor cursor;
	/*** Application registered variant data base -- END ***/
	
	/**
	 * ImageViews
	 */
	private ImageView ivCluster = null;
	private ImageView ivFuel = null;
	private ImageView ivServiceMaintenance = null;
	private ImageView ivContact = null;
	private ImageView ivNotifications = null;
	private ImageView ivMahindra = null;
	
	private TextView txtHeader; 
	
	/**
	 * The two divider views found in onCreate are given the same full-width, 1-pixel-high layout
	 * so they span the tiles above and below.
	 */
	View viewHorizontalLine1;
	View viewHorizontalLine2;
	 
	/**
	 * To keep Screen on 
	 */
	private PowerManager.WakeLock wl = null; 
	
	/**
	 * Screen height and width
	 */
	private int width = 0; 
	private int height = 0;
	 
	
	
 
	/**
	 * The order matters. The default row and the maintenance table are written before the variant
	 * query, so the query finds at least the row that registerVehicle inserted or kept. The wake
	 * lock is created here, before onResume acquires it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		//*** Setting View from Layout resources -- START ***/
		setContentView(R.layout.xuvoptions); 
		//*** Setting View from Layout resources -- END ***/
		
		//*** Application registered info data base -- START ***/
		
		//Read the key
		SharedPreferences app_preferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
			
		//Get the first run flag
		boolean firstrun = app_preferences.getBoolean("firstrun", true);
		
		// Calling getBoolean on the extras yields false when the key is absent, so only an
		// explicit true enables the prompt.
		if(getIntent().getExtras()!=null)
			splashFlag = getIntent().getExtras().getBoolean("Splash");
		
		// Runs on every creation with fixed defaults and the chkPUC/chkInsurance fields, which are
		// still false at this point. Model is the table's primary key, so after the first run the
		// insert conflicts on "XUV500" and the result is "fail", leaving any existing row
		// unchanged.
		strMsg = registerVehicle("XUV500","W10 AWD","","","","India","","","", chkPUC, chkInsurance);
		
		//***Creating Maintenance Table -- START ***//
		createTableMain();
		//*** Creating Maintenance Table -- END ***//
			    
	    //Check and open registration activity
	    if(splashFlag && firstrun){
		    // The dialog is not cancelable, so the user must pick "Now" or "Later". This class
		    // never writes "firstrun", so the prompt repeats on each splash launch unless other
		    // code changes that preference.
		    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    		// set dialog message
	    		alertDialogBuilder.setMessage("Do you want to register").
		    	setCancelable(false).
		    	setPositiveButton("Now",new DialogInterface.OnClickListener() {
		    		public void onClick(DialogInterface dialog,int id) {
		    				// Uses plain startActivity, so the registration screen's result does
		    				// not pass through onActivityResult here.
		    				Intent positveActivity = new Intent(XUVOptions.this, XUVAppRegistrationActivity.class);
		    			    startActivity(positveActivity);
		    		  }
		    		}).
		    	setNegativeButton("Later",new DialogInterface.OnClickListener() {
		    		public void onClick(DialogInterface dialog,int id) {
		    				dialog.dismiss();
		    		}
		    	});
	    		
	    		// create alert dialog
	    		AlertDialog alertDialog = alertDialogBuilder.create();
	    
	    		// show it
	    		alertDialog.show();
			    		
		}//*** Application registered info data base -- END ***/
	    
	    //Old Cutsomer - Update with previous active variant
	    try{
 	      						
	    	// This opens a fresh connection, because createTableMain closed the one it used.
	    	String myPath = DB_PATH + DB_NAME;
	    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	    	// Query the registered variant
	    	String sql = "select Variant from " + "tblCustomerRegistration";
	    	// The query has no WHERE clause. Every registration row is read, and the loop below
	    	// keeps only the last row's Variant.
	    	cursor = myDataBase.rawQuery(sql, null);
	    	if (cursor != null) {
	    		while (cursor.moveToNext()) {
	    			strCustomerVariant=cursor.getString(0);
	    			Log.i("Variant", "issssssssss"+strCustomerVariant);
	    		}
	    		cursor.close();
	    	}
	    	else{
	    		// This fallback is used only when rawQuery returns null; an empty result leaves
	    		// the field at its previous value.
	    		strCustomerVariant = "W10 AWD";
	    	}
	    	    		
	    }
	    catch (Exception SQLE) {		
	    	
	    }
	    finally{
	    	// The finally block closes the connection whether the query succeeded or threw. The
	    	// catch block ignores any error, so the screen continues with whatever variant is
	    	// already set.
	    	myDataBase.close();
	    }
	    // Keep the screen on and obtain the device screen height and width
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen and keyboard light fully on. It is only created here;
		// onResume and onPause acquire and release it.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,"DoNotDimScreen");
		
		Display display = getWindowManager().getDefaultDisplay(); 
		width = display.getWidth();
		height = display.getHeight();
		// Both dimensions are reduced by 50 pixels before the layouts are built. Example: on a
		// 480x800 display, width becomes 430 and height 750. Each tile is then 430/4 = 107 by
		// 750/5 = 150, each line is 430 by 1, and the banner is 480 (the raw width) by 750/10 - 5
		// = 70.
		width = width-50;
		height = height-50;
		
		// Ability to modify the height and width on a runtime
		LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(width/4,height/5);
		LinearLayout.LayoutParams HoriLineLayoutParams= new LinearLayout.LayoutParams(width,1);
		LinearLayout.LayoutParams layoutParamsforMahindra= new LinearLayout.LayoutParams(display.getWidth(),(height/10)-5);
		
		txtHeader =(TextView)findViewById(R.id.txtHeader);
		
		Log.i("Variant settext", "issssssssss"+strCustomerVariant);
		// The "NEW " prefix is removed, so a stored "NEW W10 AWD" shows as "W10 AWD".
		strCustomerVariant =strCustomerVariant.replace("NEW ", "");
		// The variant is appended to the header text from the layout rather than replacing it.
		txtHeader.setText(txtHeader.getText().toString()+strCustomerVariant);
	
		//initializing ImageViews with their corresponding XML ImageView defs
		ivCluster = (ImageView) findViewById(R.id.cluster);
		ivFuel = (ImageView) findViewById(R.id.fuel);
		ivContact = (ImageView) findViewById(R.id.contactUs);
		ivServiceMaintenance = (ImageView) findViewById(R.id.servicerecords);
		ivNotifications = (ImageView)findViewById(R.id.notifications);
		ivMahindra = (ImageView)findViewById(R.id.imageView1);
		
		//Setting the new height and width of the image view
		ivCluster.setLayoutParams(layoutParams);
		ivFuel.setLayoutParams(layoutParams);		
		ivServiceMaintenance.setLayoutParams(layoutParams);
		ivContact.setLayoutParams(layoutParams);
		ivNotifications.setLayoutParams(layoutParams);
		ivMahindra.setLayoutParams(layoutParamsforMahindra);
		viewHorizontalLine1 = findViewById(R.id.view2);
		viewHorizontalLine1.setLayoutParams(HoriLineLayoutParams);
		viewHorizontalLine2 = findViewById(R.id.view3);
		viewHorizontalLine2.setLayoutParams(HoriLineLayoutParams);
		
		
		// Attaching Listener to cluster
		// On click of image cluster the cluster ativity is called
		ivCluster.setOnClickListener(new View.OnClickListener() {   
			public void onClick(View view) {
				Intent intent = new Intent(XUVOptions.this, ClusterActivity.class);
				// The result comes back to onActivityResult with the current static requestCode.
				// That method ignores the code and acts on the result code only.
				startActivityForResult(intent, requestCode);
			}
		});
		
		// Attaching Listener to fuel
		// On click of image fuel the fuel intent is called 
		ivFuel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
					Intent intent = new Intent(XUVOptions.this,FuelActivity.class);
					startActivityForResult(intent, requestCode);
			}
		});
		
		// Attaching Listener to service button
		// On click of service button the service records activity is opened.
		ivServiceMaintenance.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(XUVOptions.this,ServiceRecordButtonsActivity.class);
				startActivityForResult(intent, requestCode);
			}	
		});
		
		// Attaching Listener to notifications
		// On click of notifications the notification intent is called
		ivNotifications.setOnClickListener(new View.OnClickListener() {
			
							
			@Override
			public void onClick(View v) {

					Intent intent = new Intent(XUVOptions.this ,NotificationActivity.class);
					// The "Receiver" extra tells NotificationActivity that it was opened from this
					// screen.
					intent.putExtra("Receiver", "XUVOptions");
					startActivityForResult(intent, requestCode);
			}
		});
		
		// Attaching Listener to contact us
		// On click of contact us the contactus intent is called
		ivContact.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(XUVOptions.this,ContactActivity.class);
				startActivityForResult(intent, requestCode);
			}
		});
		
		
	}
	
	/**
	 * Creates tblMaintenance on first use, then inserts the fixed service schedule keyed by
	 * ServiceNo. On later runs each insert hits the primary key and returns -1, so no rows are
	 * duplicated or changed.
	 */
	private void createTableMain() {
		
		
		
		String strRegQry = null;
		
		
		String myPath = DB_PATH + DB_NAME;
	   	    	
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	 
		
		// Each part column holds "R" when that part is scheduled at that service, or an empty
		// string when it is not.
		strRegQry =      		
				"create table if not exists tblMaintenance("
					+"ServiceNo Number,"
					+"Kms Number,"
					+"Parts Text,"
					+"EnginOil Text,"
					+"EngineOilFilter Text,"
					+"AutoTensioner Text,"
					+"Coolat Text,"
					+"AirFilter Text,"
					+"FuelFilterElement Text,"
					+"ClutchFluid Text,"
					+"TransAxleOil Text,"
					+"RearAxleOil Text,"
					+"TransferCaseOil Text,"
					+"BrakeClutchFluid Text,"
					+"ACFilter Text,"
					+"PRIMARY KEY (ServiceNO))";
		
					
		myDataBase.execSQL(strRegQry);
		
		
		
		
		ContentValues maint1 = new ContentValues();
		ContentValues maint2 = new ContentValues();
		ContentValues maint3 = new ContentValues();
		ContentValues maint4 = new ContentValues();
		ContentValues maint5 = new ContentValues();
		ContentValues maint6 = new ContentValues();
		ContentValues maint7 = new ContentValues();
		ContentValues maint8 = new ContentValues();
		ContentValues maint9 = new ContentValues();
		ContentValues maint10 = new ContentValues();
		ContentValues maint11 = new ContentValues();
					
		// The schedule runs 5000, 10000, then every 10000 km up to 100000 for ServiceNo 1 to 11.
		// Engine oil and its filter are marked "R" at services 1, 3, 5, 7, 9 and 11, and the AC
		// filter is marked from service 2 onward.
		maint1.put("ServiceNo", 1);
		maint1.put("Kms", 5000);
		maint1.put("Parts", "");
		maint1.put("EnginOil", "R");
		maint1.put("EngineOilFilter", "R");
		maint1.put("AutoTensioner", "");
		maint1.put("Coolat", "");
		maint1.put("AirFilter", "");
		maint1.put("FuelFilterElement", "");
		maint1.put("ClutchFluid", "");
		maint1.put("TransAxleOil", "");
		maint1.put("RearAxleOil", "R");
		maint1.put("TransferCaseOil", "R");
		maint1.put("BrakeClutchFluid", "");
		maint1.put("ACFilter", "");
	
		maint2.put("ServiceNo", 2);
		maint2.put("Kms", 10000);
		maint2.put("Parts", "");
		maint2.put("EnginOil", "");
		maint2.put("EngineOilFilter", "");
		maint2.put("AutoTensioner", "");
		maint2.put("Coolat", "");
		maint2.put("AirFilter", "");
		maint2.put("FuelFilterElement", "");
		maint2.put("ClutchFluid", "");
		maint2.put("TransAxleOil", "");
		maint2.put("RearAxleOil", "");
		maint2.put("TransferCaseOil", "");
		maint2.put("BrakeClutchFluid", "");
		maint2.put("ACFilter", "R");
	 
		maint3.put("ServiceNo", 3);
		maint3.put("Kms", 20000);
		maint3.put("Parts", "");
		maint3.put("EnginOil", "R");
		maint3.put("EngineOilFilter", "R");
		maint3.put("AutoTensioner", "");
		maint3.put("Coolat", "");
		maint3.put("AirFilter", "");
		maint3.put("FuelFilterElement", "R");
		maint3.put("ClutchFluid", "");
		maint3.put("TransAxleOil", "");
		maint3.put("RearAxleOil", "");
		maint3.put("TransferCaseOil", "");
		maint3.put("BrakeClutchFluid", "");
		maint3.put("ACFilter", "R");
		
		maint4.put("ServiceNo", 4);
		maint4.put("Kms", 30000);
		maint4.put("Parts", "");
		maint4.put("EnginOil", "");
		maint4.put("EngineOilFilter", "");
		maint4.put("AutoTensioner", "");
		maint4.put("Coolat", "");
		maint4.put("AirFilter", "");
		maint4.put("FuelFilterElement", "");
		maint4.put("ClutchFluid", "");
		maint4.put("TransAxleOil", "");
		maint4.put("RearAxleOil", "");
		maint4.put("TransferCaseOil", "");
		maint4.put("BrakeClutchFluid", "");
		maint4.put("ACFilter", "R");
		
		maint5.put("ServiceNo", 5);
		maint5.put("Kms", 40000);
		maint5.put("Parts", "");
		maint5.put("EnginOil", "R");
		maint5.put("EngineOilFilter", "R");
		maint5.put("AutoTensioner", "");
		maint5.put("Coolat", "");
		maint5.put("AirFilter", "R");
		maint5.put("FuelFilterElement", "R");
		maint5.put("ClutchFluid", "R");
		maint5.put("TransAxleOil", "");
		maint5.put("RearAxleOil", "");
		maint5.put("TransferCaseOil", "");
		maint5.put("BrakeClutchFluid", "R");
		maint5.put("ACFilter", "R");
		
		maint6.put("ServiceNo", 6);
		maint6.put("Kms", 50000);
		maint6.put("Parts", "");
		maint6.put("EnginOil", "");
		maint6.put("EngineOilFilter", "");
		maint6.put("AutoTensioner", "");
		maint6.put("Coolat", "");
		maint6.put("AirFilter", "");
		maint6.put("FuelFilterElement", "");
		maint6.put("ClutchFluid", "");
		maint6.put("TransAxleOil", "");
		maint6.put("RearAxleOil", "R");
		maint6.put("TransferCaseOil", "R");
		maint6.put("BrakeClutchFluid", "");
		maint6.put("ACFilter", "R");
		
		maint7.put("ServiceNo", 7);
		maint7.put("Kms", 60000);
		maint7.put("Parts", "");
		maint7.put("EnginOil", "R");
		maint7.put("EngineOilFilter", "R");
		maint7.put("AutoTensioner", "");
		maint7.put("Coolat", "");
		maint7.put("AirFilter", "");
		maint7.put("FuelFilterElement", "R");
		maint7.put("ClutchFluid", "");
		maint7.put("TransAxleOil", "");
		maint7.put("RearAxleOil", "");
		maint7.put("TransferCaseOil", "");
		maint7.put("BrakeClutchFluid", "");
		maint7.put("ACFilter", "R");
		
		maint8.put("ServiceNo", 8);
		maint8.put("Kms", 70000);
		maint8.put("Parts", "");
		maint8.put("EnginOil", "");
		maint8.put("EngineOilFilter", "");
		maint8.put("AutoTensioner", "");
		maint8.put("Coolat", "");
		maint8.put("AirFilter", "");
		maint8.put("FuelFilterElement", "");
		maint8.put("ClutchFluid", "");
		maint8.put("TransAxleOil", "");
		maint8.put("RearAxleOil", "");
		maint8.put("TransferCaseOil", "");
		maint8.put("BrakeClutchFluid", "");
		maint8.put("ACFilter", "R");
		
		maint9.put("ServiceNo", 9);
		maint9.put("Kms", 80000);
		maint9.put("Parts", "");
		maint9.put("EnginOil", "R");
		maint9.put("EngineOilFilter", "R");
		maint9.put("AutoTensioner", "");
		maint9.put("Coolat", "R");
		maint9.put("AirFilter", "R");
		maint9.put("FuelFilterElement", "R");
		maint9.put("ClutchFluid", "R");
		maint9.put("TransAxleOil", "");
		maint9.put("RearAxleOil", "");
		maint9.put("TransferCaseOil", "");
		maint9.put("BrakeClutchFluid", "R");
		maint9.put("ACFilter", "R");
		
		maint10.put("ServiceNo", 10);
		maint10.put("Kms", 90000);
		maint10.put("Parts", "");
		maint10.put("EnginOil", "");
		maint10.put("EngineOilFilter", "");
		maint10.put("AutoTensioner", "");
		maint10.put("Coolat", "");
		maint10.put("AirFilter", "");
		maint10.put("FuelFilterElement", "");
		maint10.put("ClutchFluid", "");
		maint10.put("TransAxleOil", "");
		maint10.put("RearAxleOil", "");
		maint10.put("TransferCaseOil", "");
		maint10.put("BrakeClutchFluid", "");
		maint10.put("ACFilter", "R");
		
		maint11.put("ServiceNo", 11);
		maint11.put("Kms", 100000);
		maint11.put("Parts", "");
		maint11.put("EnginOil", "R");
		maint11.put("EngineOilFilter", "R");
		maint11.put("AutoTensioner", "R");
		maint11.put("Coolat", "");
		maint11.put("AirFilter", "");
		maint11.put("FuelFilterElement", "R");
		maint11.put("ClutchFluid", "");
		maint11.put("TransAxleOil", "R");
		maint11.put("RearAxleOil", "R");
		maint11.put("TransferCaseOil", "R");
		maint11.put("BrakeClutchFluid", "");
		maint11.put("ACFilter", "R");
		
		// Only the last insert's row ID is kept, so the -1 check below reflects service 11 alone.
		Long clientId = myDataBase.insert("tblMaintenance", null, maint1); // insert the data
		clientId = myDataBase.insert("tblMaintenance", null, maint2); // insert the data
		clientId = myDataBase.insert("tblMaintenance", null, maint3); // insert the data
		clientId = myDataBase.insert("tblMaintenance", null, maint4); // insert the data
		clientId = myDataBase.insert("tblMaintenance", null, maint5); // insert the data
		clientId = myDataBase.insert("tblMaintenance", null, maint6); // insert the data
		clientId = myDataBase.insert("tblMaintenance", null, maint7); // insert the data
		clientId = myDataBase.insert("tblMaintenance", null, maint8); // insert the data
		clientId = myDataBase.insert("tblMaintenance", null, maint9); // insert the data
		clientId = myDataBase.insert("tblMaintenance", null, maint10); // insert the data		
		clientId = myDataBase.insert("tblMaintenance", null, maint11); // insert the data		
		// Both branches close the connection, so the outcome of the insert does not change what
		// happens next.
		if (clientId != -1){
					myDataBase.close();
		}
		else{
			myDataBase.close();
			
		}
	    
		
		
				
	}
	
	
	boolean chkPUC=false;
	boolean chkInsurance=false;
	/**
	 * The Boolean parameters shadow the fields of the same names, so only the passed values are
	 * stored.
	 */
	@SuppressWarnings("null")
	public String  registerVehicle(String Model,String Variant,String VIN,String Currentkms,String RegNo, String Country,String ServiceAdvisorNo, String PUCExpiry, String InsuranceExpiry, Boolean chkPUC, Boolean chkInsurance)
	{
		// Returns "success" only when the insert produced a new row ID. A duplicate Model, or any
		// other insert failure that makes insert return -1, gives "fail".
		String strMsg = "fail";
		String strRegQry = null;
		//*** Application registered info data base -- START ***/
		
		// Create a new row of values to insert.
		ContentValues values = new ContentValues();
		
		//Set the values
		values.put("Model", Model.trim().toUpperCase());
		// Model and Variant are upper-cased, so a variant passed as "w10 awd" is stored and later
		// displayed as "W10 AWD".
		values.put("Variant", Variant.trim().toUpperCase());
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


		String myPath = DB_PATH + DB_NAME;
	   	    	
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	 
		
		// Model as the primary key allows one registration row per model name. NextServiceDate
		// starts empty and NextServiceKM starts at 0.
		strRegQry =      		
				"create table if not exists tblCustomerRegistration("
					+"Model Text,"
					+"Variant Text,"
					+"VIN Text,"
					+"Currentkms Text,"
					+"RegNo Text,"
					+"Country Text,"
					+"ServiceAdvisorNo Number,"
					+"PUCExpiry Text,"
					+"InsuranceExpiry Text,"
					+"NextServiceDate Text,"
					+"NextServiceKM Number,"
					+"chkPUC Boolean,"
					+"chkInsurance Boolean,"
					+"PRIMARY KEY (Model))";
		
		
					
		myDataBase.execSQL(strRegQry);

		
		// Insert the new row, returning the row ID of the new row
		Long clientId = myDataBase.insert("tblCustomerRegistration", null, values); // insert the data			
		 
					// The connection opened above is closed on both paths before the status string
					// is returned.
					if (clientId != -1){
						strMsg = "success";
						myDataBase.close();
					}
					else{
						strMsg = "fail";
						myDataBase.close();
						
					}

		return strMsg;
		
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		// Releasing here balances the acquire in onResume, so the screen may dim while another
		// activity is in front.
		wl.release();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Acquired again on each resume, using the lock created in onCreate.
		wl.acquire();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.mainmenu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unknown item IDs fall through the switch, and the method still returns true.
		switch (item.getItemId()){
			case R.id.item1:
				Intent intent1 = new Intent(this,AboutActivity.class);
				startActivityForResult(intent1, requestCode);
				break;
		
			case R.id.item2:
				// Goes to the home screen and finishes this activity instead of returning to an
				// earlier screen. The back key does the same.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
				break;
			
			case R.id.item3:
				Intent intent3 = new Intent(this,SettingActivity.class);
				// Setting the shared static requestCode here also changes the code used by every
				// later tile launch.
				requestCode = 1111;
				startActivityForResult(intent3, requestCode);
				break;
			}
			return true;
	}
	
	@Override
	protected void onActivityResult(int reqCode,int resCode,Intent data){
		// Passes the child's result code on to whatever started this activity. Code 0 needs no
		// further action, and 2222 also finishes this screen, so a close request can travel up
		// through the stack.
		setResult(resCode);
		// The empty statement makes result code 0 a deliberate no-op before the 2222 check.
		if(resCode==0);
		else if(resCode==2222){
			finish();
			
		}
	}
	
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // For the back key this goes to the home screen and finishes. The event is still handed to
	    // the superclass, whose return value is used for all keys.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
	    }
	    return super.onKeyDown(keyCode, event);
	  }
}
