/*
 * Shows a fullscreen layout with an options menu whose two handled items launch SettingActivity or
 * XUVOptions and then close this screen. A result code from a launched screen is forwarded to this
 * screen's caller through setResult, and 2222 also finishes this screen so the back stack unwinds.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

public class ESPActivity extends Activity
{
	private static int requestCode = 0;
	
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.esp);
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
	    		// Calling finish() right after the launch drops this screen from the back stack,
	    		// so Back from the opened screen does not return here.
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

	        // True is returned for every item, including ones no case matches.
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
