/*
 * Shows the W10 variant of the full-screen stop-start indicator layout. Its menu swaps it for the
 * settings or options screen, and result codes from those screens are forwarded to its caller.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

public class StopStartActivity_W10 extends Activity {
    /**
     * Static and never reassigned, so both menu targets get request code 0.
     */
    private static int requestCode = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.stopstartindicator_w10);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN );
        
	}
	 public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.newxuvmenu, menu);
			return true;
		}
		public boolean onOptionsItemSelected(MenuItem item) {
			switch(item.getItemId())
			{  
			// Both cases start the target and then finish this screen, so back does not return
			// here.
			case R.id.item3:
                
				Intent settingIntent=new Intent(this,SettingActivity.class);
				startActivityForResult(settingIntent, requestCode);
				finish();
				break;
				
			case R.id.item5:

				Intent optionsIntent=new Intent(this,XUVOptions.class);
				startActivityForResult(optionsIntent, requestCode);
				finish();
				break;
	
			}return true;
			}
		   
		   /**
		    * Forwards resCode to the caller, and a code of 2222 also finishes this screen, passing
		    * the close request further back.
		    */
		   protected void onActivityResult(int reqCode, int resCode, Intent data) {
				setResult(resCode);
				if (resCode != RESULT_CANCELED) {
					if (resCode == 2222) {
						finish();
					}
				}

			}
}
