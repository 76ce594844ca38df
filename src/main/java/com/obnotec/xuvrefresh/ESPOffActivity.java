/*
 * Displays a fullscreen layout with no controls of its own, so navigation goes through the options
 * menu, which launches SettingActivity or XUVOptions and finishes this screen. Any result code a
 * launched screen returns is forwarded with setResult before the switch, and 2222 also closes this
 * screen.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

public class ESPOffActivity extends Activity
{
	private static int requestCode = 0;
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.espoff);
    
    // The flag is set after setContentView and hides the status bar while this screen is shown.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    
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
	      
		// Code 0 and any code other than 2222 leave this screen open; in those cases only the
		// forwarded result changes.
		switch (resultCode) {

		   case 0:

		       break;

		   case 2222:
			   
			   finish();

		       break;
		}


    }
}
