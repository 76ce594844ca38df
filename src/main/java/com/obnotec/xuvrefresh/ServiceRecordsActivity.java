/*
 * Screen for adding or editing one vehicle service record in a local SQLite table. onCreate builds
 * the form and, when an "id" extra is present, loads that row into it. The button handler checks
 * the input against neighbouring records returned by getPreviousServiceDetails, then calls
 * addServiceRecord to update or insert. Dates are shown as DD/MM/YYYY but stored and compared as
 * YYYYMMDD strings, and the date picker listener keeps etDateForDB in step with the shown text.
 * Each method opens and closes the shared myDataBase itself, except getVehicleEfficiency, whose
 * caller must open it first.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class ServiceRecordsActivity extends Activity {

	LinearLayout llBaseLinearLayout;
	
	TextView txtCurrentkms;
	TextView txtDate;
	TextView txtTypeOfService;
	TextView txtCostOfService;
	TextView txtNotes;

	EditText etCurrentkms;
	EditText etDate;
	Spinner spnTypeOfService;
	EditText etCostOfService;
	EditText etNotes;
	
	Button btnAddServiceRecord;
	TextView txtHeader;
	
	/**
	 * Checked just before saving; it starts true and is set true again on every spinner pick.
	 */
	boolean boolTypeOfServiceSelected = true;
	
	/**
	 * Starts as the first spinner entry, so saving without touching the spinner stores this text.
	 */
	String strSpnTypeOfServiceSelectedItem = "Schedule Maintenance";
	static final int DATE_DIALOG_ID = 0;
	
	/**
	 * Joined with DB_NAME to give the full path for every openDatabase call in this class.
	 */
	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
	private static String DB_NAME = "XUV500.db";
	
	private SQLiteDatabase myDataBase;   
	private static int requestCode=0;
	
	
	
	Cursor intentCursor;
	
	/**
	 * Picker fields with a 0-based month (8 is September); a tap on the date field replaces them
	 * with today's values.
	 */
	int mYear = 2011, mMonth = 8, mDay = 20;
	/**
	 * Parsed from the shown DD/MM/YYYY text at save time when editID is "1".
	 */
	int editYear = 2011, editMonth = 8, editDay =20;
	/**
	 * Parsed from the "edit2" extra (YYYYMMDD) when the screen opens for editing.
	 */
	int editYear1 = 2011, editMonth1 = 8, editDay1 =20;
	/**
	 * Seeds the picker when the date field already has text; strMonth keeps the 0-based month the
	 * picker expects.
	 */
	String strYear = "2011",strMonth = "8",strDay = "20";
	/**
	 * YYYYMMDD string passed as the Date column on save; set by the picker listener or by the
	 * edit-mode save path.
	 */
	String etDateForDB;
	String etDateRegister;
	
	/**
	 * Stored date of the record under edit; getPreviousServiceDetails uses it to leave that date
	 * out of its later-record query.
	 */
	String etDateForDB1;
	String etDateRegister1;
	private String todayDate ;
	
	private String dateText = null;
	private String typeText = null; 
	private String kmText = null;
	private String costText = null;
	private String notesText = null;
	private String serviceID = null;
	/**
	 * Defaults to "0"; the save handler re-parses the shown date only when this equals "1".
	 */
	private String editID="0";
	
	/**
	 * Both dates are held as YYYYMMDD integers so that > compares chronologically, e.g. 20240101 >
	 * 20231231.
	 */
	private int icurrDate =0;
	private int iTodayDate=0;
	
	boolean boolFirstElement= false;
	/**
	 * Set when an "edit" extra is present; getPreviousServiceDetails uses it to pick its
	 * later-record query.
	 */
	boolean inEditMode= false;
	
	/**
	 * One dialog is reused for every validation message; each use overwrites its message and
	 * button. alertDialog1 is used only for the success message.
	 */
	AlertDialog alertDialog;
	AlertDialog alertDialog1;
	
	
	int Lastkm;	
	
	/**
	 * Bounds taken from the neighbouring records; 0 means that side has no bound.
	 */
	int maximumKm=0;	
	int minimumKm;
	
	DatePicker date;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servicerecords);
        
        llBaseLinearLayout = (LinearLayout) findViewById(R.id.llBaseLinearLayout);
        // Loaded once from assets and applied to the five field labels below.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/segoe_semibold.ttf");
        
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        
        // Created once here and reused, so setMessage and setButton replace the previous content
        // on each use.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog1 = new AlertDialog.Builder(this).create();
        
        this.txtCurrentkms = (TextView) findViewById(R.id.txtCurrentkms);
        this.txtDate = (TextView) findViewById(R.id.txtDate);
        this.txtTypeOfService = (TextView) findViewById(R.id.txtTypeOfService);
        this.txtCostOfService = (TextView) findViewById(R.id.txtCostOfService);
        this.txtNotes = (TextView) findViewById(R.id.txtNotes);
        
        this.etCurrentkms = (EditText) findViewById(R.id.etCurrentkms);
        this.etDate = (EditText) findViewById(R.id.etDate);
        // Not focusable, so no keyboard opens; a date can be entered only through the picker
        // opened by the click listener.
        this.etDate.setFocusable(false);
        this.spnTypeOfService = (Spinner) findViewById(R.id.spnTypeOfService);
        this.etCostOfService = (EditText) findViewById(R.id.etCostOfService);
        this.etNotes = (EditText) findViewById(R.id.etNotes);
        
        txtCurrentkms.setTypeface(font1);
        txtDate.setTypeface(font1);
        txtTypeOfService.setTypeface(font1);
        txtCostOfService.setTypeface(font1);
        txtNotes.setTypeface(font1);  
        
        spnTypeOfService = (Spinner) findViewById(R.id.spnTypeOfService);
        spnTypeOfService.setPrompt("Select Type Of Service");
        // Loading a stored record maps its text back to an index with getPosition on this list, so
        // the entries must match the stored TypeOfService values.
        String[] spnTypeOfServiceString = {"Schedule Maintenance", "Repair"};
        ArrayAdapter<String> spnTypeOfServiceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spnTypeOfServiceString);
        spnTypeOfServiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spnTypeOfService.setAdapter(spnTypeOfServiceAdapter);
        
        
        // The extra counts as absent when it is null, empty, or the text "null" in any letter
        // case.
        if ( getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equalsIgnoreCase("null") && !getIntent().getStringExtra("id").equalsIgnoreCase("")) {
        	serviceID= getIntent().getStringExtra("id");
        }

        // Any non-empty value turns on edit mode, but the save path treats only "1" specially.
        if ( getIntent().getStringExtra("edit") != null && !getIntent().getStringExtra("edit").equalsIgnoreCase("null") && !getIntent().getStringExtra("edit").equalsIgnoreCase("")) {
        	editID= getIntent().getStringExtra("edit");
        	inEditMode = true;
        	if ( getIntent().getStringExtra("edit2") != null && !getIntent().getStringExtra("edit2").equalsIgnoreCase("null") && !getIntent().getStringExtra("edit2").equalsIgnoreCase("")) {
        		// Must hold at least 8 digits as YYYYMMDD; a shorter string makes substring throw,
        		// and non-digits make parseInt throw, uncaught in onCreate.
        		String editDate = getIntent().getStringExtra("edit2");
    			editYear1 = Integer.parseInt( editDate.substring(0, 4));
    			// One is subtracted to give Calendar's 0-based month, e.g. "20230704" gives year
    			// 2023, month 6, day 4.
    			editMonth1 = Integer.parseInt( editDate.substring(4, 6))-1;
    			editDay1 = Integer.parseInt( editDate.substring(6, 8));
    			etDateRegister1 =editDate;
    			strDay = Integer.toString(editDay1);
   				strMonth = Integer.toString(editMonth1);
   				strYear = Integer.toString(editYear1);
    			
    			// Rebuilds YYYYMMDD with zero padding: month index 6 and day 4 give
    			// "2023"+"0"+7+"0"+4 = "20230704". Testing index < 9 selects months 1 to 9, which
    			// need a leading zero.
    			if(editMonth1<9&&editDay1<10)
    			{
    				etDateForDB1 = editYear1+"0"+(editMonth1+1)+"0"+editDay1;
    			}
    			else if(editMonth1<9&&editDay1>=10)
    			{
    				etDateForDB1 = editYear1+"0"+(editMonth1+1)+editDay1;
    			}
    			else if(editDay1<10&&editMonth1>=9)
    			{
    				etDateForDB1 = ""+editYear1+(editMonth1+1)+"0"+editDay1;
    			}
    			else
    			{
    				etDateForDB1 = ""+editYear1+(editMonth1+1)+editDay1;
    			}
        	}
        }
        
        // A row is loaded only for an "id" extra; the same serviceID later makes addServiceRecord
        // update instead of insert.
        if(serviceID!=null)
        {
        	try
        	{
        		String myPath = DB_PATH + DB_NAME;
        		// Opened here because getVehicleEfficiency uses myDataBase without opening it.
        		myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
    	      
        		intentCursor = getVehicleEfficiency(serviceID);
        		if (intentCursor != null && intentCursor.moveToFirst()) {
        			
        			String kms = "";
        			String date = "";
        			String service_type = "";
        			String cost = "";
        			String notes = "";
        			
        			// The loop leaves the values of the last row read in the form fields.
        			if (intentCursor.moveToFirst()) {
        				
        				do{
        					kms = intentCursor.getString(1);
        					date = intentCursor.getString(2);
        					service_type = intentCursor.getString(3);
        					cost = intentCursor.getString(4);
        					notes = intentCursor.getString(5);
        					
        				}while (intentCursor.moveToNext());
        			}
        			etCurrentkms.setText(kms);
        			// Converts the stored value from the first pattern to the second, so the row's
        			// YYYYMMDD date is shown as DD/MM/YYYY.
        			String dateDB = DateValidator.ChangeDateFormat(date,"YYYYMMDD","DD/MM/YYYY");
        			etDate.setText(dateDB.toString());
        			etCostOfService.setText(cost);
        			etNotes.setText(notes);
        			
        			
        			String myString2 = service_type; //the value you want the position for
        			
        			ArrayAdapter myAdapter2 = (ArrayAdapter) spnTypeOfService.getAdapter(); //cast to an ArrayAdapter
        			
        			// Finds the index of the stored type text in the adapter's list.
        			int spinnerPosition2 = myAdapter2.getPosition(myString2);
        			//set the default according to value
        			spnTypeOfService.setSelection(spinnerPosition2);
        			
        		}
        	}
        	catch(Exception exp)
        	{
        		// Errors are printed and ignored, leaving the form blank or partly filled.
        		exp.printStackTrace();
        	}
        	finally {
        		// The cursor is closed here, and the database is closed again after
        		// getVehicleEfficiency has already closed it.
        		if (intentCursor !=null)
        			intentCursor.close();
        		myDataBase.close();
        	}
        	
        }
        
        // Each pick replaces the default type text, and that text is what gets saved.
        spnTypeOfService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView parent, View v, int position, long id) {
				boolTypeOfServiceSelected = true;
				strSpnTypeOfServiceSelectedItem = parent.getItemAtPosition(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
        	
        });
        
 
        this.etCostOfService = (EditText) findViewById(R.id.etCostOfService);
        this.etNotes = (EditText) findViewById(R.id.etNotes);
        
        
        
        this.btnAddServiceRecord = (Button) findViewById(R.id.btnAddServiceRecord);
        
        // Before showing the picker, the fields are reset to today. A managed dialog is built by
        // onCreateDialog only on the first showDialog call for this id; later calls reuse it.
        etDate.setOnClickListener(new View.OnClickListener() {
  
      	  
			public void onClick(View v) {
             
					Calendar c = Calendar.getInstance();
					mYear = c.get(Calendar.YEAR);
	                mMonth = c.get(Calendar.MONTH);
	                mDay = c.get(Calendar.DAY_OF_MONTH);
				
					showDialog(DATE_DIALOG_ID);
	            }
        	
        });
        
        
        btnAddServiceRecord.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				
				// With editID "1", the date is re-derived from the shown text so an unchanged date
				// is still saved. For example, "04/07/2023" gives year 2023, month 7-1=6, day 4,
				// which becomes "20230704".
				if (editID.equals("1"))
				{
					String editDate = etDate.getText().toString();
					editYear = Integer.parseInt( editDate.substring(6, 10));
					editMonth = Integer.parseInt( editDate.substring(3, 5))-1;
					editDay = Integer.parseInt( editDate.substring(0, 2));
					etDateRegister =editDate;
					
					if(editMonth<9&&editDay<10)
	    			{
	    				etDateForDB = editYear+"0"+(editMonth+1)+"0"+editDay;
	    			}
	    			else if(editMonth<9&&editDay>=10)
	    			{
	    				etDateForDB = editYear+"0"+(editMonth+1)+editDay;
	    			}
	    			else if(editDay<10&&editMonth>=9)
	    			{
	    				etDateForDB = ""+editYear+(editMonth+1)+"0"+editDay;
	    			}
	    			else
	    			{
	    				etDateForDB = ""+editYear+(editMonth+1)+editDay;
	    			}
					
					dateText = etDateForDB;
					
				}
				else
				{
					// In every other case the date comes only from the picker listener, so it
					// stays null until a date is picked.
					dateText = etDateForDB;
				}
				
				typeText = strSpnTypeOfServiceSelectedItem.trim(); 
				kmText = etCurrentkms.getText().toString().trim();
				costText = etCostOfService.getText().toString().trim();
				notesText = etNotes.getText().toString().trim();

				
				// Holds at most two records: [0] is the highest-km record before the date (or a
				// zero placeholder), and [1] is a later record if one exists.
				final ArrayList<ServiceRecord> arl = new ArrayList<ServiceRecord>();
				
				arl.clear();
				
				minimumKm = maximumKm = 0;
				arl.addAll(getPreviousServiceDetails(dateText));
				
				if ( arl !=null && arl.size() > 0 ) {
					// The previous record sets a lower km bound unless it is the "0" placeholder.
					if ( arl.get(0).getKms() != "0" && !arl.get(0).getKms().equalsIgnoreCase("0") )
						minimumKm=Integer.parseInt(arl.get(0).getKms());
					
					// An upper bound exists only when a later-dated record was found.
					if (arl.size() > 1)
					maximumKm= Integer.parseInt(arl.get(1).getKms());
				}
				
				// Today and the chosen date are both turned into YYYYMMDD integers for the
				// future-date check.
				todayDate= DateValidator.getTodayDate();
				iTodayDate = Integer.parseInt(DateValidator.ChangeDateFormat(todayDate,"DD/MM/YYYY","YYYYMMDD"));
				
				// With an empty date field, icurrDate keeps its earlier value (0 at first), so the
				// future check passes and the empty-date branch below reports it.
				if(!(etDate.getText().toString().equals("")))
				{
					icurrDate = Integer.parseInt(DateValidator.ChangeDateFormat(etDate.getText().toString(),"DD/MM/YYYY","YYYYMMDD"));
				}
				
				// Checks run in this order and only the first failure is shown; saving happens
				// only in the final else.
				if(icurrDate > iTodayDate)
				{
					alertDialog.setMessage("Enter less than Today's Date");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
					     } });
					alertDialog.show();
				}
				else if (kmText.equalsIgnoreCase(""))
				{
					alertDialog.setMessage("Enter KM");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
					     } });
					alertDialog.show();
				}
				else if(etDate.getText().toString().equals(""))
				{
					alertDialog.setTitle("Select Date");
					alertDialog.setMessage("Please select appropriate date");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
				

				}
				else if ( minimumKm !=0 && Integer.parseInt(kmText) < minimumKm ) {
					alertDialog.setMessage("Enter greater than "+ minimumKm + " Kms");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
				}
				else if (maximumKm !=0 && Integer.parseInt(kmText) > maximumKm) {
					alertDialog.setMessage("Enter less than "+ maximumKm + " Kms");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
			
				
				} else if(etCurrentkms.getText().toString().equals(""))
				{
					alertDialog.setTitle("Enter Current Kms");
					alertDialog.setMessage("Please enter Current Kms");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
				}
				
				else if(!boolTypeOfServiceSelected)
				{
					
					alertDialog.setTitle("Select Service Type");
					alertDialog.setMessage("Please One of the Type of Service.");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
				}
				else if(etCostOfService.getText().toString().equals(""))
				{
					
					alertDialog.setTitle("Enter Cost Of Service");
					alertDialog.setMessage("Please enter cost of service.");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
				}
				else if(etNotes.getText().toString().equals(""))
				{
					
					alertDialog.setTitle("Enter Note");
					alertDialog.setMessage("Please enter note related to service.");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
				}
				else
				{
					// Passes etDateForDB and the untrimmed field text. addServiceRecord trims
					// values only on its insert path.
					addServiceRecord(etCurrentkms.getText().toString(), etDateForDB, strSpnTypeOfServiceSelectedItem, etCostOfService.getText().toString(), etNotes.getText().toString(), serviceID);
					alertDialog1.setTitle("Success");
					alertDialog1.setMessage("Service Record Added Successfully.");
					
					alertDialog1.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// OK opens the service list screen and finishes this one, so Back does
							// not return to the filled form.
							Intent intent = new Intent(ServiceRecordsActivity.this,
									VehicleServiceEfficencyActivity.class);
							startActivity(intent);
							finish();
							alertDialog1.dismiss();
						}
					});
					alertDialog1.show();

				}
			
			}

		});
    }	
    
    /**
     * Returns the neighbours of a YYYYMMDD date. Date strings are compared as text in SQL, which
     * orders same-length YYYYMMDD values by date. Element 0 is the highest-CurrentKms record
     * strictly before the date, or an all-"0" record with id 0 when none exists. Element 1, if
     * present, is a record strictly after the date. After any exception it returns what it has
     * collected so far.
     */
    public ArrayList<ServiceRecord> getPreviousServiceDetails(String date) {
    	
    	final ArrayList<ServiceRecord> arl = new ArrayList<ServiceRecord>();
    	
    	Cursor c ;
		ServiceRecord f;
		boolean firsteditmode = false;
    	try {
    		String myPath = DB_PATH + DB_NAME;
    		myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
    		String strQry = "";
    			
    		// Both edit and non-edit branches build the same query. With a null date there is no
    		// filter, the latest id comes first, and the later-record query is skipped.
    		if (date != null) {
    			if ( inEditMode ) {
    				strQry = "select ID,CurrentKms,Date,TypeOfService,CostOfService,Notes from tblServiceRecords where date < '"+ date+"' order by CurrentKms desc"; 
    			}
    			else {
    				strQry = "select ID,CurrentKms,Date,TypeOfService,CostOfService,Notes from tblServiceRecords where date < '"+ date+"' order by CurrentKms desc";
    			}
    		}
    		else {
    			strQry="select ID,CurrentKms,Date,TypeOfService,CostOfService,Notes from tblServiceRecords order by id desc";
    		}
    		
    		c = myDataBase.rawQuery(strQry, null);
    		// Only the first row is read, which is the highest CurrentKms because of the
    		// descending order.
    		if ( c.moveToNext() && c != null) {
    			
    			f = new ServiceRecord();
    			
				f.setId(Integer.parseInt(c.getString(0)));
				f.setKms(c.getString(1));
				f.setDate(c.getString(2));
				f.setTypeofservice(c.getString(3));
				f.setCost(c.getString(4));
				f.setNotes(c.getString(5));

				arl.add(f);
    		}
    		else {
    			
    			// no earlier record: use a zero placeholder
    			firsteditmode = true;
    			f = new ServiceRecord();
    			
				f.setId(0);
				f.setKms("0");
				f.setDate("0");
				f.setTypeofservice("0");
				f.setCost("0");
				f.setNotes("0");

				arl.add(f);
    		}
    		c.close();
    	
    		String strQry1 ="";
   			    			
    		if (date != null) {
    			// In edit mode, rows with the edited record's original date are left out so that
    			// record does not bound itself, and ascending CurrentKms picks the lowest-km later
    			// row. Otherwise the lowest id among later rows is taken.
    			if ( inEditMode && firsteditmode) {
    				strQry1 = "Select ID,CurrentKms,Date,TypeOfService,CostOfService,Notes from tblServiceRecords where date > '"+ date+"' and date <> '"+ etDateForDB1 +"' order by currentkms"; 	
    			}
    			else if (inEditMode && !firsteditmode ) {
    				strQry1 = "Select ID,CurrentKms,Date,TypeOfService,CostOfService,Notes from tblServiceRecords where date > '"+ date+"' and date <> '"+ etDateForDB1 +"' order by currentkms "; 	
    			}
    			else {
    				strQry1 = "Select ID,CurrentKms,Date,TypeOfService,CostOfService,Notes from tblServiceRecords where date > '"+ date+"'order by id "; 
    			}
    			    	   	
    			Cursor cursor1 = myDataBase.rawQuery(strQry1, null);
    	
    			if(cursor1.moveToNext()){
    			
    				f = new ServiceRecord();
				
    				f.setId(Integer.parseInt(cursor1.getString(0)));
    				f.setKms(cursor1.getString(1));
    				f.setDate(cursor1.getString(2));
    				f.setTypeofservice(cursor1.getString(3));
    				f.setCost(cursor1.getString(4));
    				f.setNotes(cursor1.getString(5));
    				
    				arl.add(f);
    			
    			}
    			cursor1.close();
    		} 
    	}
    	catch ( Exception exp ) {
    		// The finally block still closes the database before this partial list is returned.
    		return arl;
    	}
    	finally{
			myDataBase.close();			
		}
    	
    	return arl;
    }
    
    
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.newxuvmenu, menu);
		return true;
	}
	
	/**
	 * Each menu item starts another screen with request code 0 and finishes this one. Any other
	 * item is ignored, but the method still returns true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.item3:
			Intent intent4 = new Intent(this, SettingActivity.class);
			startActivityForResult(intent4, requestCode);
			finish();
			break;
		case R.id.item5:
			Intent intent3 = new Intent(this, XUVOptions.class);
			startActivityForResult(intent3, requestCode);
			finish();
			break;

		}
		return true;
	}
    
    /**
     * Expects myDataBase to be open already. A null id selects every row; otherwise the id is
     * bound as a ? argument. The loop reads each ID and leaves the cursor after the last row, so
     * callers must call moveToFirst. The database is closed before the cursor is returned.
     */
    public Cursor getVehicleEfficiency(String id)
    {
    	Cursor cursor = null;
    	
    	try
    	{
	    		
	    	String sql="select ID,CurrentKms,Date,TypeOfService,CostOfService,Notes from tblServiceRecords ";
	    	String[] args = null;
	    	if( id!= null) {
		    	 sql = sql+ " where id=? ";
		    	 args = new String[] {id};
	    	}
	    	
	    	cursor = myDataBase.rawQuery(sql, args);
	    	if (cursor.moveToFirst()) {
	    		
	    		do{
	    			cursor.getString(cursor.getColumnIndex("ID"));
	    			
	    		}while (cursor.moveToNext());
	    	}
    	}
    	catch(Exception e )
    	{
    		e.printStackTrace();
    	}
    	finally {
				myDataBase.close();
		}
    	
    	return cursor;
    	
    }
    
    
    
    /**
     * Only stores the value in Lastkm.
     */
    public void methodforkm(int x)
    {
    	Lastkm=x;
    }

    
 // Register DatePickerDialog listener
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
        // the callback received when the user "sets" the Date in the DatePickerDialog
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
        	
        	 // Shown text, register text and YYYYMMDD text are built together. Only etDateForDB
        	 // feeds the save; strYear, strMonth and strDay are not updated here.
        	 mYear = year;
             mMonth = monthOfYear;
             mDay = dayOfMonth;
             
             // Month and day are zero-padded as needed. For example, year 2023, monthOfYear 0 and
             // day 5 give "05/01/2023" and "20230105", while monthOfYear 10 and day 25 give
             // "25/11/2023" and "20231125".
             if(mMonth<9&&mDay<10)
             {
            	 etDate.setText(new StringBuilder().append("0").append(mDay).append("/").append("0").append(mMonth+1).append("/").append(mYear));
            	 etDateRegister="0"+mDay+"/0"+(mMonth+1)+"/"+mYear;
            	 etDateForDB=mYear+"0"+(mMonth+1)+"0"+mDay;
             }
             else if(mMonth<9&&mDay>=10)
             {
            	 etDate.setText(new StringBuilder().append(mDay).append("/").append("0").append(mMonth+1).append("/").append(mYear));
            	 etDateRegister=mDay+"/0"+(mMonth+1)+"/"+mYear;
            	 etDateForDB=mYear+"0"+(mMonth+1)+mDay;
             }
             else if(mDay<10&&mMonth>=9)
             {
            	 etDate.setText(new StringBuilder().append("0").append(mDay).append("/").append(mMonth+1).append("/").append(mYear));
            	 etDateRegister="0"+mDay+"/"+(mMonth+1)+"/"+mYear;
            	 etDateForDB=mYear+""+(mMonth+1)+"0"+mDay;
             }
             else
             {
            	 etDate.setText(new StringBuilder().append(mDay).append("/").append(mMonth+1).append("/").append(mYear));
            	 etDateRegister=mDay+"/"+(mMonth+1)+"/"+mYear;
            	 etDateForDB=mYear+""+(mMonth+1)+mDay;
             }
                // Month is 0 based so add 1
        }
    };

    /**
     * An empty date field opens the picker on today's values from the click handler. Otherwise it
     * opens on strYear, strMonth and strDay, which only the "edit2" extra sets; without it they
     * stay 2011, 8, 20. Other ids return null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
        	if(etDate.getText().toString().equals(""))
	      		{
	      			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	      		}
	      		else
	      		{
        			return new DatePickerDialog(this, mDateSetListener, Integer.parseInt(strYear), Integer.parseInt(strMonth), Integer.parseInt(strDay));
        			
	      		}
        }
        return null;
    }
    
    /**
     * Sets the picker fields to today and initializes a new DatePicker that is not added to the
     * layout. The M-D-YYYY string it builds is not placed anywhere.
     */
    public void setCurrentDateOnView() {
    	 
		StringBuilder tvDisplayDate = new StringBuilder();
		date = new DatePicker(this);

		final Calendar c = Calendar.getInstance();
			  mYear = c.get(Calendar.YEAR);
			  mMonth = c.get(Calendar.MONTH);
			  mDay = c.get(Calendar.DAY_OF_MONTH);

 		// build current date string
		tvDisplayDate.append(mMonth + 1)
		
				.append("-").append(mDay).append("-")
			   .append(mYear).append(" ");

 		// set current date into datepicker
		date.init(mYear, mMonth, mDay, null);

	}
	
	
    /**
     * Creates the table if it is missing, then updates the row whose ID equals ServiceID, or
     * inserts a new row when ServiceID is null. It returns a status text and closes the database
     * on both paths, but an exception in open or create would skip the close.
     */
    public String addServiceRecord(String Currentkms, String Date, String TypeOfService, String CostOfService, String Notes, String ServiceID) {   
        long lStatus = 0;
    	String msg="Error";
    	String[] columns ={ServiceID};    	        
        ContentValues values = new ContentValues();
        // A null ID lets the INTEGER PRIMARY KEY column take the next rowid on insert.
        values.putNull("ID");
        values.put("Currentkms", Currentkms);
        values.put("Date", Date.trim().toUpperCase());
        values.put("TypeOfService", TypeOfService.trim());
        values.put("CostOfService", CostOfService.trim());
        values.put("Notes", Notes.trim());
        
    	myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,SQLiteDatabase.OPEN_READWRITE);
    	
    	String strRegQry = "create table if not exists tblServiceRecords(" +
			"ID INTEGER PRIMARY KEY,"+
			"CurrentKms" +" Number,"+
			"Date" +" Text,"+
			"TypeOfService" +" Text,"+
			"CostOfService" +" Number,"+
			"Notes" +" Text"+
			")";
    	
		myDataBase.execSQL(strRegQry);
		
		
		if( ServiceID != null ) {

	        ContentValues values3 = new ContentValues();
	        values3.put("ID",ServiceID);
	        values3.put("CurrentKms", Currentkms);
	        values3.put("Date", Date);
	        values3.put("TypeOfService", TypeOfService);
	        values3.put("CostOfService", CostOfService);
	        values3.put("Notes", Notes);
	                                   
			 // update returns the number of rows changed; 0 means no row has that ID. This path
			 // stores the values untrimmed.
			 int iStatus = myDataBase.update("tblServiceRecords", values3, "ID=?", new String[] {ServiceID});
			if ( iStatus !=0 ) {
				msg = "Updated Successfully";
			}
			else {
				msg = "Error";
			}
				
			myDataBase.close();	
		}
		else
		{
			ContentValues values3 = new ContentValues();
	        values3.put("ID",ServiceID);
	        values3.put("CurrentKms", Currentkms);
	        values3.put("Date", Date);
	        values3.put("TypeOfService", TypeOfService);
	        values3.put("CostOfService", CostOfService);
	        values3.put("Notes", Notes);
                 
			// The insert uses values, with trimmed fields and an upper-cased date; insert returns
			// -1 on failure.
			lStatus = myDataBase.insert("tblServiceRecords", null, values);
			if ( lStatus !=-1) {
				msg = "Inserted Successfully";
			}
			else {
				msg = "Err0r" ;
			}
			myDataBase.close();
		}
	
        return msg;
    }
	
}
