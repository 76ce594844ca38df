/*
 * Shows a fixed, full-screen right-turn signal layout. Its menu replaces it with the settings or
 * options screen, and result codes from screens it starts are passed back to its own caller.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

public class RightTurnActivity extends Activity {
    /**
     * Static and never reassigned, so both menu targets are started with request code 0.
     */
    private static int requestCode = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.rightturnsignal);
		// The fullscreen flag hides the status bar for this window only.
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
		    * Forwarding resCode before finishing lets a 2222 travel back through each screen that
		    * was started for a result.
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
