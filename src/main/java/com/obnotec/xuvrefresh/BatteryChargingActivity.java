/*
 * Shows the full-screen battery charging screen, where tapping the call image opens
 * ContactActivity. Unlike the menu items, that tap leaves this screen open. Menu items open
 * SettingActivity or XUVOptions and close this screen, and any result code received is passed back
 * to this screen's caller.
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
import android.widget.ImageView;

public class BatteryChargingActivity extends Activity {

	private static int requestCode = 0;
	private ImageView call = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.batterycharging);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		call = (ImageView)findViewById(R.id.call);
		call.setOnClickListener(new OnClickListener() {

			public void onClick(View view) 
			{
				Intent intent = new Intent(BatteryChargingActivity.this, ContactActivity.class);
				// There is no finish here, so going back from ContactActivity returns to this
				// screen, and its result arrives in onActivityResult.
				startActivityForResult(intent, requestCode);
			}
		});

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.newxuvmenu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.item3:
			Intent settingIntent = new Intent(BatteryChargingActivity.this,SettingActivity.class);
			startActivityForResult(settingIntent, requestCode);
			finish(); 
			break;

		case R.id.item5:
			Intent optionsIntent = new Intent(BatteryChargingActivity.this, XUVOptions.class);
			startActivityForResult(optionsIntent, requestCode);
			finish(); 
			break;
		}
		return true;
	}

	protected void onActivityResult (int requestCode, int resultCode, Intent data){
		// Copies the child's result code into this screen's own result; code 2222 also closes this
		// screen.
		setResult(resultCode);
		if(resultCode!=0){
			if(resultCode==2222){
				finish();
			}
		}
	}
}
