/*
 * Gates a one-time vehicle registration form behind a "firstrun" flag kept in the private
 * "PREFERENCE" store. Once the flag is false, launching this screen goes straight to XUVOptions.
 * On a first run, the submit button opens a DataBaseHelper, checks the four fields in a fixed
 * order and saves them through registerVehicle. Only a "success" reply clears the flag, so later
 * launches skip the form. The helper is created for each click and closed in a finally block. The
 * options menu leads to the settings or options screens.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

public class RegisterVehicleActivity extends Activity {

	private Button register = null;
	private EditText make = null;
	private EditText model = null;
	private EditText regNo = null;
	private EditText mobileNo = null;
	/**
	 * Static and never reassigned, so every screen started from here gets request code 0.
	 */
	private static int requestCode = 0;
	/**
	 * Created anew on each submit click and closed at the end of that click, so no connection
	 * stays open between clicks.
	 */
	private DataBaseHelper myDbHelper = null;
	AlertDialog alertDialog;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alertDialog = new AlertDialog.Builder(this).create();
		
		SharedPreferences preferences=getSharedPreferences("PREFERENCE",MODE_PRIVATE);
		// A missing key reads as true, so a fresh install shows the form.
		boolean firstrun=preferences.getBoolean("firstrun", true);
		
		if(!firstrun){
			Intent intent=new Intent(this,XUVOptions.class);
			startActivity(intent);
			// Finishing removes this screen from the back stack, and the else branch keeps the
			// layout from being set on an activity that is closing.
			finish();
		}
		else{
			setContentView(R.layout.registervehicle);

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN );
			setTitle(R.string.registerVeh);


			make = (EditText)findViewById(R.id.makeText);
			model =(EditText)findViewById(R.id.modelText);
			regNo= (EditText)findViewById(R.id.regnoText);
			mobileNo=(EditText)findViewById(R.id.managerMobileNoText);
			register=(Button)findViewById(R.id.submit);

			//navigate user to the options screen on successful registration
			register.setOnClickListener(new OnClickListener() {


				public void onClick(View v) {
					try {
						myDbHelper = new DataBaseHelper(RegisterVehicleActivity.this);

						try {
							// The database is created and opened before any validation, so even a
							// rejected form opens and closes it. Failures in either step are
							// swallowed.
							myDbHelper.createDataBase();
						} catch (IOException ioe) {

						}
						// open database
						try {
							myDbHelper.openDataBase("ReadWrite");
						} catch (SQLException sqle) {
						}                      


						// Only the first empty field, after trimming, gets a message: with Make
						// and Model both blank, only "Enter Make" appears.
						if(make.getText().toString().trim().equalsIgnoreCase("")){
							Toast.makeText(RegisterVehicleActivity.this, "Enter"+" "+"Make", Toast.LENGTH_SHORT).show();
							make.setSelection(make.getText().length());
						}
						else if(model.getText().toString().trim().equalsIgnoreCase("")){
							model.setSelection(0);
							Toast.makeText(RegisterVehicleActivity.this, "Enter"+" "+"Model", Toast.LENGTH_SHORT).show();
						}
						else if(regNo.getText().toString().trim().equalsIgnoreCase("")){
							Toast.makeText(RegisterVehicleActivity.this, "Enter"+" "+"Register No", Toast.LENGTH_SHORT).show();
							regNo.setSelection(regNo.getText().length());
						}
						else if(mobileNo.getText().toString().trim().equalsIgnoreCase("")){
							Toast.makeText(RegisterVehicleActivity.this, "Enter"+" "+"Mobile No", Toast.LENGTH_SHORT).show();
							mobileNo.setSelection(mobileNo.getText().length());
						}
						else if(mobileNo.getText().toString().length()<10){
							Toast.makeText(RegisterVehicleActivity.this, "Enter"+" "+"Valid Mobile No", Toast.LENGTH_SHORT).show();
							mobileNo.setSelection(mobileNo.getText().length());
						}
						else{

							// The untrimmed text is stored. The reply is compared with "success"
							// ignoring case, and any other value keeps the user on the form.
							String regVeh=myDbHelper.registerVehicle(make.getText().toString(),
									model.getText().toString(), regNo.getText().toString(), mobileNo.getText().toString());

							if(regVeh.equalsIgnoreCase("success")){
								//update shared pref to first run as false

								SharedPreferences preferences=getSharedPreferences("PREFERENCE",MODE_PRIVATE);
								// commit writes the flag synchronously before navigating, so the
								// next launch already reads firstrun as false.
								preferences.edit().putBoolean("firstrun", false).commit();

								Intent intent=new Intent(RegisterVehicleActivity.this,XUVOptions.class);
								startActivityForResult(intent, requestCode);
								// The options screen is started for a result, but this screen
								// finishes at once and so does not stay to receive it.
								finish();
							}
							else{
								Toast.makeText(RegisterVehicleActivity.this, "Error in adding the details", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception sqle) {
						// Anything thrown during validation or saving is only logged, and the user
						// sees no message.
						sqle.printStackTrace();
					}  finally {
						//close database
						if (myDbHelper != null) {
							// Runs after every click, valid or not, so the helper opened above is
							// always closed.
							myDbHelper.close();
						}
					} 

				}
			});
		}
		
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.newxuvmenu, menu);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
		case R.id.item3:

			// Both menu choices replace this screen with the target instead of stacking on top of
			// it.
			Intent intent=new Intent(RegisterVehicleActivity.this,SettingActivity.class);
			startActivityForResult(intent, requestCode);
			finish();
			break;

		case R.id.item5:

			Intent intent1=new Intent(RegisterVehicleActivity.this,XUVOptions.class);
			startActivityForResult(intent1, requestCode);
			finish();
			break;

		}return true;
		}

		protected void onActivityResult(int reqCode, int resCode, Intent data) {
			// Passes the child's result code to this screen's caller unchanged. A code of 2222
			// also finishes this screen, so that code can close a chain of screens started for a
			// result.
			setResult(resCode);
			if (resCode != RESULT_CANCELED) {
				if (resCode == 2222) {
					finish();
				}
			}

		}
}
