/*
 * Shows a static full-screen parking-lamp page with the shared options menu. The menu leads to
 * SettingActivity or XUVOptions and finishes the page. Codes returned from started screens are
 * handed back to this page's caller.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;

public class ParkingLampActivity extends Activity {
	
	private Button ebd1 = null;
	/**
	 * Always 0; all launches from this page share it.
	 */
	private static int requestCode = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parkinglamp);
		// The window flag hides the status bar once the layout is in place.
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
		// Both handled items start their screen and close this page; any other id is ignored but
		// still returns true.
		switch(item.getItemId()){
			case R.id.item3:
				Intent intent4 = new Intent(this, SettingActivity.class);
				startActivityForResult(intent4, requestCode);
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
		// The child's code is passed up first. A 0 stops here, while 2222 also finishes this page
		// so the close carries on toward its caller.
		setResult(resultCode);
		
		if (resultCode == 0) {
			return;
		} else if (resultCode == 2222) {
        	finish();
        }
	}
}
