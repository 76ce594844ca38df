/*
 * Shows a static full-screen left-turn-signal page with the shared options menu. Menu choices open
 * SettingActivity or XUVOptions and close this page. Results from screens started here are handed
 * back to whichever screen started this one.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

public class LeftTurnActivity extends Activity {
	/**
	 * Always 0 and shared by every launch; onActivityResult does not look at it.
	 */
	private static int requestCode = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leftturnsignal);
		// Applied after the layout is set; the flag hides the status bar for this window.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.newxuvmenu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case R.id.item3:
				Intent intent4 = new Intent(this, SettingActivity.class);
				startActivityForResult(intent4, requestCode);
				// Finishing straight after the launch takes this page off the back stack, so Back
				// from the new screen does not land here.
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
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The child's code is first passed on to this page's own caller. RESULT_CANCELED (0)
		// leaves the page open, while 2222 also finishes it, so a 2222 closes each page in a chain
		// in turn. Any other code is passed on and the page stays.
		setResult(resultCode);
		
		if (resultCode == 0) {
			return;
		} else if (resultCode == 2222) {
        	finish();
        }
	}
	
}
