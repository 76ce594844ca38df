/*
 * Shows two buttons that open the service record entry screen and the vehicle service efficiency
 * screen. Both are started for a result and stay above this screen on the stack. The options menu
 * instead replaces this screen with the settings or options screen.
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
import android.widget.Button;

public class ServiceRecordButtonsActivity extends Activity {

	private Button btnServiceEntry=null;
	private Button btnVehicleEconomy=null;
	/**
	 * Shared with the entry button's listener, which reassigns it on each click before starting
	 * it.
	 */
	private Intent intent=null;
	private static int requestCode = 0;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicescreen);

		btnServiceEntry=(Button)findViewById(R.id.button1);
		btnVehicleEconomy=(Button)findViewById(R.id.button2);
		
		btnServiceEntry.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try{
					intent=new Intent(ServiceRecordButtonsActivity.this,ServiceRecordsActivity.class);
				}
				catch(Exception e){
					
				}
				startActivityForResult(intent, requestCode);
			}
		});
		
		
		btnVehicleEconomy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Unlike the menu items, neither button finishes this screen, so pressing back
				// from the child returns here.
				Intent intent=new Intent(ServiceRecordButtonsActivity.this,VehicleServiceEfficencyActivity.class);
				startActivityForResult(intent, requestCode);
				
			}
		});
		
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.newxuvmenu, menu);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
		// Each menu choice starts its target and finishes this screen, so the target takes its
		// place.
		case R.id.item3:
			Intent intent=new Intent(ServiceRecordButtonsActivity.this,SettingActivity.class);
			startActivityForResult(intent, requestCode);
			finish();
			break;

		case R.id.item5:
			Intent intent1=new Intent(ServiceRecordButtonsActivity.this,XUVOptions.class);
			startActivityForResult(intent1, requestCode);
			finish();
			break;

		}return true;
		}
	/**
	 * Passes the child's result code to this screen's caller, and a code of 2222 also closes this
	 * screen so the code keeps moving back.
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
