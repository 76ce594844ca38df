/*
 * Shows a fullscreen layout with a custom title bar and one button that opens
 * EngineMalfunctionActivity. The options menu launches SettingActivity or XUVOptions and closes
 * this screen. A result code from a launched screen is forwarded to this screen's caller, and 2222
 * also finishes this screen.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class EngineImmActivity extends Activity
{
	/**
	 * A shared zero request code that onActivityResult never checks.
	 */
	private static int requestCode = 0;
	private Button malfunction = null;
	
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A window feature has to be requested before setContentView, so this call must stay ahead of
    // it.
    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    setContentView(R.layout.engineimm);
    setTitle(R.string.engine);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // The custom title layout is installed after the content view, as FEATURE_CUSTOM_TITLE
    // requires.
    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.enginetitle);
    malfunction = (Button) findViewById(R.id.malfunction_button);
    malfunction.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) 
			{
				Intent intent = new Intent(EngineImmActivity.this,EngineMalfunctionActivity.class);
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

	        // Every item is reported as handled, so no selection falls through to the default menu
	        // handling.
	        return true; 

    }
  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		

		setResult(resultCode);
	      
		switch (resultCode) {

		   case 0:

		       break;

		   case 2222:
			   
			   finish();

		       break;
		}


    }
}
