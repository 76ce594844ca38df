/*
 * Shows a fullscreen layout with a button that opens CoolantTempGuageShowActivity and a call icon
 * that opens ContactActivity, both started for a result with the shared request code. The options
 * menu launches SettingActivity or XUVOptions and then finishes this screen. When a launched
 * screen returns, its result code is copied to this screen's result, and 2222 closes this screen
 * as well, which passes the same code further back.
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
import android.widget.ImageView;

public class EngineCoolantTempActivity extends Activity
{
	private static int requestCode = 0;
	/**
	 * Assigned once in onCreate; R.id.button1 has to exist in the enginecoolanttemp layout, or
	 * findViewById returns null and setting the listener throws.
	 */
	private Button showMeHow = null;
	/**
	 * Package-private, unlike the other fields, and only assigned and read inside onCreate.
	 */
	ImageView call = null;
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.enginecoolanttemp);
    
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
    showMeHow = (Button)findViewById(R.id.button1);
    
    showMeHow.setOnClickListener(new OnClickListener() {
		public void onClick(View v) 
		{
				Intent intent = new Intent(EngineCoolantTempActivity.this,CoolantTempGuageShowActivity.class);
		    	startActivityForResult(intent, requestCode);
		}
	});
    
    call = (ImageView)findViewById(R.id.call);
	call.setOnClickListener(new OnClickListener() {
		public void onClick(View arg0) 
		{
			Intent intent = new Intent(EngineCoolantTempActivity.this,ContactActivity.class);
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
	      
		// Because setResult runs first, a 2222 from a child reaches this screen's caller after
		// finish(), so that caller can close as well if it handles the code the same way.
		switch (resultCode) {

		   case 0:

		       break;

		   case 2222:
			   
			   finish();

		       break;
		}


    }
}
