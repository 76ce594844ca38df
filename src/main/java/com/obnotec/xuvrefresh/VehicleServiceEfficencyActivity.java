/*
 * Reads every service record from the local SQLite file, totals their cost and divides that total
 * by the highest odometer reading to get a cost per km. It then lists the records in a table with
 * the newest at the top. onCreate opens the database by path, pulls rows through
 * getVehicleEfficiency into ServiceRecord objects, then reopens the database for a separate
 * max-kms query and closes it again. Each table row carries its record ID as its view id, so a
 * long press can offer edit, delete or delete-all. Both delete paths relaunch this activity to
 * redraw the table and finish the current one.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class VehicleServiceEfficencyActivity extends Activity{
	/**
	 * Shared request code for every launch from this screen; onActivityResult never checks it.
	 */
	private static int  requestCode=0;
	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
	private static String DB_NAME = "XUV500.db";	
	int Id;
	TextView txtHeader,txtTotalCost,txtCostPerKm,txtDate,txtKM,txtTypeOfService,txtCost;
	TableLayout tableLayout;
	/**
	 * Largest CurrentKms from the max query; it stays 0 if that query fails or finds no rows.
	 */
	private int highestKm;
    private SQLiteDatabase myDataBase;	
	private DataBaseHelper  myDbHelper  = null;
	private Cursor cursor = null;
	private Cursor newCursor = null;
	String strDate=null;
	String strKms=null;
	String strTypeOfService=null;
	String strCost=null;
	/**
	 * Running sum of CostOfService over the rows read in onCreate; each new instance starts again
	 * from 0, which is why a relaunch after a delete gives a fresh total.
	 */
	private double totalServiceCost=0,lastKm=0,prevKm=0;
	/**
	 * ID of the most recently long-pressed row, read back later by the dialog's Edit and Delete
	 * choices.
	 */
	private int mainId=0;
	/**
	 * Holds that same ID as the single argument for the "id=?" delete.
	 */
	private String[] selectionArgs = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicleserviceefficency);
	    // Two decimal places with at least one integer digit, so 1234.5 shows as 1234.50 and 0.5
	    // as 0.50.
	    DecimalFormat decimalFormat = new DecimalFormat("#0.00");  
		Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/segoe_semibold.ttf");
		
		txtHeader=(TextView)findViewById(R.id.txtHeader);	 
		txtHeader.setTypeface(font1);
		  
		 tableLayout=(TableLayout)findViewById(R.id.tableLayout);
		 // If opening fails, the exception is swallowed and myDataBase stays null;
		 // getVehicleEfficiency then returns null and the table is left empty.
		 try {
				String myPath = DB_PATH + DB_NAME;
				myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE );
			} catch (Exception e) {
				
			}
			cursor=getVehicleEfficiency(null);
			ArrayList<ServiceRecord> serviceRecordList=new ArrayList<ServiceRecord>();
			 if (cursor != null)
			    {  	    
				while (cursor.moveToNext()) 
				    {  
					// Column order matches the select list in getVehicleEfficiency: ID,
					// CurrentKms, Date, TypeOfService, CostOfService.
					Id=cursor.getInt(0);
					strKms= cursor.getString(1);
					strDate= cursor.getString(2);
					strTypeOfService=cursor.getString(3);
					strCost=cursor.getString(4);				
					ServiceRecord serviceRecord=new ServiceRecord();
					serviceRecord.setCost(strCost);
					serviceRecord.setDate(strDate);
					serviceRecord.setKms(strKms);
					serviceRecord.setTypeofservice(strTypeOfService);
					serviceRecord.setId(Id);
					// Each cost is stored as text and must parse as a number; costs 1500 and
					// 2499.50 give a total of 3999.50.
					totalServiceCost=totalServiceCost+(Double.parseDouble(strCost));
					// Rows arrive sorted by date then kms, so the first and last rows hold the
					// earliest and latest readings.
					if(cursor.isFirst()==true)
						{
							prevKm=Double.parseDouble(strKms);
						}
					if (cursor.isLast()==true)
						{
							lastKm=Double.parseDouble(strKms);
						}
					serviceRecordList.add(serviceRecord);					
					}
				cursor.close();
			    
			    }
			 
//Fill Para of Total Cost
			    txtTotalCost=(TextView)findViewById(R.id.totalCostTxt);
				String strTotalCost=decimalFormat.format(totalServiceCost);
				txtTotalCost.setText(strTotalCost);
				txtTotalCost.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				txtTotalCost.setHeight(30);
				txtTotalCost.setTextColor(Color.WHITE);
			    
				
//Fill Para of Cost Per KM				
				txtCostPerKm=(TextView)findViewById(R.id.cumEffTxt);
				// The first connection is closed before the second query opens its own connection
				// on the same file.
				if(myDataBase!=null)
					myDataBase.close();
				 try {
		    			String myPath = DB_PATH + DB_NAME;
				        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);		   			
		    			// Returns CurrentKms for the row or rows holding the maximum; the loop
		    			// keeps the last one, and every match holds the same value.
		    			String sql="select CurrentKms from tblServiceRecords where  currentkms = (select max(CurrentKms) from tblServiceRecords)";
		    			newCursor=myDataBase.rawQuery(sql, null);
		    			//get the highest kms recorded from DB
		    			 if (newCursor != null)
		 			    {  	    
		 				while (newCursor.moveToNext()) 
		 				    {  			 					
		 					// Must parse as an int; a failure is swallowed by the catch below, and
		 					// highestKm keeps its earlier value.
		 					highestKm=Integer.parseInt(newCursor.getString(0));
		 					}		        
		 				newCursor.close();
		 				}
				 
				  } catch (Exception ex) {
			              
			            }
					if(myDataBase!=null)
						myDataBase.close();
					// Double division: a total of 3999.50 over 12000 km gives 0.3332..., which is
					// shown as 0.33.
					String str=decimalFormat.format(totalServiceCost/(highestKm));
					
					// With no records, both numbers are 0 and 0.0/0 is NaN, which this check turns
					// into 0.00.
					if(str.equals("NaN"))
					{
						txtCostPerKm.setText("0.00");
					}
					else
					{
						txtCostPerKm.setText(str);	
					}					
					txtCostPerKm.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
					txtCostPerKm.setHeight(30);
					txtCostPerKm.setTextColor(Color.WHITE);
			 
			//Fill the rest of the table 
					int size=serviceRecordList.size()-1;
					for(int j=size;j>=0;j--)
					{
						ServiceRecord sr = serviceRecordList.get(j);					
						TableRow row1=new TableRow(this);
					    
						LinearLayout.LayoutParams trparams = 
						     new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);						
						//setting the params
						    row1.setLayoutParams(trparams);					
						//Gravity of the table row :
						    	row1.setGravity(Gravity.CENTER);
						    	row1.setBackgroundResource(R.layout.cellshapetable);
						    	
						   txtDate=new TextView(this);
						   txtDate.setHeight(30);
						   // Dates are stored as YYYYMMDD and shown as DD/MM/YYYY, as the format
						   // arguments state.
						   txtDate.setText(DateValidator.ChangeDateFormat(sr.getDate(),"YYYYMMDD","DD/MM/YYYY"));
						   txtDate.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
						   txtDate.setTextColor(Color.WHITE);
						 //Add the view to the table  
						   row1.addView(txtDate);
						   
						   txtKM=new TextView(this);
						   txtKM.setHeight(30);
						   txtKM.setText(sr.getKms());
						   txtKM.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
						 //Add the view to the table  
						   row1.addView(txtKM);						 

						   txtTypeOfService=new TextView(this);
						   txtTypeOfService.setHeight(30);
						   txtTypeOfService.setText(sr.getTypeofservice());
						   txtTypeOfService.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
						 //Add the view to the table  
						   row1.addView(txtTypeOfService);						
						   
						   txtCost=new TextView(this);
						   txtCost.setHeight(30);
						   txtCost.setText(sr.getCost());
						   txtCost.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
						 //Add the view to the table  
						   row1.addView(txtCost);
						   
						  //used to set id's and gets it again
						   row1.setId(sr.getId());
						   // The formatted date becomes the title of the long-press dialog.
						   row1.setContentDescription(txtDate.getText());
						 //To Check on if a row is long pressed : 
						   row1.setLongClickable(true);
						   row1.setOnLongClickListener(new OnLongClickListener(){
 
						   // Reads the id and date back from the pressed view rather than from
						   // loop variables; only Edit still uses sr, to get the raw stored date.
						   public boolean onLongClick(View v) {
							   // Kept in fields because the dialog click runs later, inside
							   // another anonymous class.
							   mainId=v.getId();
							    selectionArgs = new String[] {Integer.toString(mainId)};
							    String str= v.getContentDescription().toString();
							     final CharSequence[] items = {"Edit", "Delete", "Delete all records"};

							     AlertDialog.Builder builder = new AlertDialog.Builder(VehicleServiceEfficencyActivity.this);
							     
							     builder.setTitle(str);
							     
							     builder.setItems(items, new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface dialog, int item) {
							        	// Item indexes follow the order of the items array: 0
							        	// Edit, 1 Delete, 2 Delete all records.
							        	if(item==0)
							        	{
							        		 Intent intent = new Intent(VehicleServiceEfficencyActivity.this, ServiceRecordsActivity.class);
							        		 // ServiceRecordsActivity receives the ID and the edit
							        		 // flag as strings, plus the raw stored date as edit2;
							        		 // this screen finishes right after.
							        		 intent.putExtra("id",Integer.toString(mainId));
							        		 intent.putExtra("edit",Integer.toString(1));
							        		 intent.putExtra("edit2",sr.getDate());
											 startActivityForResult(intent,requestCode);
											 finish();
							        	}
							        	else if(item==1)
							        	{
								        	try {
								        		        			 
								        		 myDbHelper = new DataBaseHelper(VehicleServiceEfficencyActivity.this);
									 	    	    //database instance is created
									 	    		try {
									 	    			 
									 	    			// Each setup step swallows its own error, so the
									 	    			// delete below is still attempted if either step
									 	    			// fails.
									 	    			myDbHelper.createDataBase();
									 	  
									 	    		} catch (IOException ioe) {
									 	    			
									 	    		}
									 	    		try {
									 	    		 
									 	    			myDbHelper.openDataBase("ReadWrite");
									 	    		 
									 	    		}catch(SQLException sqle){
									 	    			 
									 	    		}
									 	    					
									 	    			// Removes only the pressed row, matched on the ID
									 	    			// saved at the long press.
									 	    			myDbHelper.delete("tblServiceRecords","id=?",selectionArgs);
									 	    			
									        		 	// Relaunches this same activity so that onCreate
									        		 	// rereads the table and recomputes the totals, then
									        		 	// finishes the stale instance.
									        		 	Intent intent = new Intent(VehicleServiceEfficencyActivity.this, VehicleServiceEfficencyActivity.class);
									       			 	startActivityForResult(intent,requestCode);	
									       			 	finish();
													 
									 	    			} 
													catch (Exception sqle ){
													 	    
														} finally
													{
														if (myDbHelper != null)
										        		{
										        			myDbHelper.close();
										        		}
													}
									 	    
							        	}
							        	else if(item==2)
							        	{
								        	try {
								        		        			 
								        		 myDbHelper = new DataBaseHelper(VehicleServiceEfficencyActivity.this);
									 	    	    //database instance is created
									 	    		try {
									 	    			 
									 	    			myDbHelper.createDataBase();
									 	  
									 	    		} catch (IOException ioe) {
									 	    			
									 	    		}
									 	    		try {
									 	    		 
									 	    			myDbHelper.openDataBase("ReadWrite");
									 	    		 
									 	    		}catch(SQLException sqle){
									 	    			 
									 	    		}
									 	    					
									 	    			// Passes no where clause and no arguments, aiming at
									 	    			// every row of tblServiceRecords.
									 	    			myDbHelper.delete("tblServiceRecords",null,null);
									 	    			
									        		 	Intent intent = new Intent(VehicleServiceEfficencyActivity.this, VehicleServiceEfficencyActivity.class);
									       			 	startActivityForResult(intent,requestCode);	
									       			 	finish();
													 
									 	    			} 
								    	catch (Exception sqle ){
								 	    
							    	}
									finally
									{
										myDbHelper.close();
										if (myDbHelper != null)
						        		{
						        			myDbHelper.close();
						        		}
									}
								 	    
        	}
							        }
								
							     }).show();
						   		return true;
						  

						   }

						   });
						   
						tableLayout.addView(row1);
					
					}
			 
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	     MenuInflater inflater = getMenuInflater();
	     inflater.inflate(R.menu.newxuvmenu, menu);
	     return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	 switch (item.getItemId()) {
	    case R.id.item3:
			Intent intent4 = new Intent(this,SettingActivity.class);
		    startActivityForResult(intent4,requestCode);
		    finish();
			break;
	    case R.id.item5:
		   Intent intent3 = new Intent(this,XUVOptions.class);
		   startActivityForResult(intent3,requestCode);			    
		    finish();
			break;
	    
	 }
	 return true;
	}
	/**
	 * Builds the record query, narrowed to one ID when one is given; onCreate passes null, so all
	 * rows come back. myDataBase must already be open, and any error, including a null database,
	 * is caught and yields a null cursor. The caller owns the cursor and closes it.
	 */
	public Cursor getVehicleEfficiency(String id){
 		 
		Cursor c1 = null;
		try {
				String sqlCommand = "select ID,CurrentKms,Date,TypeOfService,CostOfService from tblServiceRecords";
				String[] args = null;
			if (id!=null)
			{
				sqlCommand+=" where id=? ";
				args = new String[] {id};
			}
				// The first/last checks and the reversed table loop rely on this sort; the date
				// sorts correctly as text because it is stored as YYYYMMDD.
				sqlCommand += " order by date,CurrentKms ";			    			
				c1 = myDataBase.rawQuery(sqlCommand,args);
			
		} catch (Exception ex) {
	              
	            }
	    
	    return c1; 
	}
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Forwards any child's result code to this screen's own caller.
	    setResult(resultCode);
	 
    	// Code 2222 from a child makes this screen finish too, so the code travels up through
    	// every activity that handles it the same way.
    	if( resultCode != RESULT_CANCELED && resultCode == 2222 ) {
           finish();
       }
    }
}
