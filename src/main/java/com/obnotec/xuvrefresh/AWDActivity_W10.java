/*
 * Shows the full-screen AWD indicator screen from the awdindicator_w10 layout, and puts the same
 * old-cluster picture in img02 when the starting class name contains "ClusterMainActivityOld".
 * Menu items open SettingActivity or XUVOptions and close this screen. Result codes from child
 * screens are passed back to the caller.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;

public class AWDActivity_W10 extends Activity {
	
	/**
	 * Every request from this class uses code 0.
	 */
	private static int requestCode=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.awdindicator_w10);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if(getCallingActivity().getClassName().contains("ClusterMainActivityOld")){
			ImageView img02 = (ImageView)findViewById(R.id.img02);
			img02.setImageResource(R.drawable.picture7old);
		}
		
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
			Intent settingIntent = new Intent(AWDActivity_W10.this,SettingActivity.class);
			startActivityForResult(settingIntent, requestCode);
			finish(); 
			break;

		case R.id.item5:
			Intent optionsIntent = new Intent(AWDActivity_W10.this, XUVOptions.class);
			startActivityForResult(optionsIntent, requestCode);
			finish(); 
			break;
		}
		return true;
	}

	protected void onActivityResult (int requestCode, int resultCode, Intent data){
		// Passes the child's result code on to this screen's caller; 2222 also closes this screen.
		setResult(resultCode);
		if(resultCode!=0){
			if(resultCode==2222){
				finish();
			}
		}
	}
}
