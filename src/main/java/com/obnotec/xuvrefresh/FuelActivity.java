/*
 * Shows a fullscreen layout with two buttons, one opening FuelEntryActivity and the other
 * FuelEfficiencyActivity, both started for a result with the shared request code. The options menu
 * launches SettingActivity or XUVOptions and finishes this screen. A result code from a launched
 * screen is forwarded to the caller, and 2222 also closes this screen.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;

public class FuelActivity extends Activity
{
	private static int requestCode = 0;
	private Button fuleEntry = null,efficiency = null;
	private DataBaseHelper myDbHelper = null;
	/**
	 * Holds the intent built by the entry button, while the efficiency button builds its own local
	 * intent instead.
	 */
	private Intent intent = null;
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fuelscreen);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setTitle(R.string.fuel);
    fuleEntry = (Button)findViewById(R.id.button1);
    efficiency = (Button)findViewById(R.id.button2);
    
    
    fuleEntry.setOnClickListener(new OnClickListener() {
    	
		@Override
		public void onClick(View arg0) {

			try  
			{
					intent = new Intent(FuelActivity.this,FuelEntryActivity.class);
			} 
			catch (Exception e) 
			{
				
			}
			finally
			{
				if(myDbHelper!=null)
				myDbHelper.close();
			}
			// Runs after the try and finally blocks, so it launches with the intent field just
			// assigned there, using the same zero request code as every other launch.
			startActivityForResult(intent, requestCode);
		}
	});
    
    
    efficiency.setOnClickListener(new OnClickListener() {
	
	public void onClick(View arg0) 
	{
		// This local intent shadows the field, so this button leaves the field untouched.
		Intent intent = new Intent(FuelActivity.this,FuelEfficiencyActivity.class);
    	startActivityForResult(intent, requestCode);
	}
    });
    
  }
  
  @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	  MenuInflater inflater = getMenuInflater();
	  inflater.inflate(R.menu.newxuvmenu, menu);
	    return true;
  }
  @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
		Intent intent;
	    	switch (item.getItemId()) {
			
			case R.id.item3:
	    		intent = new Intent(this, SettingActivity.class);
	    		startActivityForResult(intent, requestCode);
	    		finish();
	            break;
	    		
	    	case R.id.item5:
	    		intent = new Intent(this, XUVOptions.class);
	    		startActivityForResult(intent, requestCode);
	    		finish();
	    		break;
	            
	        default:
	        	
	            break;
	    	}

	        return true; 

    }
  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		

		setResult(resultCode);
	      
		// The switch reads only resultCode; the requestCode parameter shadows the static field and
		// is not consulted.
		switch (resultCode) {

		   case 0:

		       break;

		   case 2222:
			   
			   finish();

		       break;
		}


    }
}
