/*
 * Shows a full-screen parking-brake warning page whose pictures depend on which screen started it.
 * onCreate reads the caller's class name and, if it contains "ClusterMainActivityOld", switches
 * two images to their older versions and stores "OLD" in callingActivity; otherwise the full name
 * is kept. The EBD button passes that value on to EBDActivity. The call icon and show button open
 * their screens for a result, and results are forwarded to this page's own caller.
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
import android.widget.Button;
import android.widget.ImageView;

public class ParkingBreakActivity extends Activity {
	private Button ebd = null;
	private Button show = null;
	private ImageView call = null;
	private static int requestCode = 0;
	/**
	 * Holds "OLD" after the old cluster screen starts this page, otherwise the caller's full class
	 * name. It is read when the EBD button is tapped.
	 */
	String callingActivity = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parkingbreak);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		ebd = (Button)findViewById(R.id.button2);
		show = (Button)findViewById(R.id.button1);
		
		// getCallingActivity is null unless this page was started with startActivityForResult, so
		// it must be launched that way.
		callingActivity=  getCallingActivity().getClassName();
	    // A substring test, so any caller whose class name contains this text gets the older
	    // images.
	    if(callingActivity.contains("ClusterMainActivityOld"))
		{
			callingActivity="OLD";
			ImageView imgView24 = (ImageView) findViewById(R.id.img02);
			imgView24.setImageResource(R.drawable.picture24old);
			
			ImageView imgView28 = (ImageView) findViewById(R.id.img01);
			imgView28.setImageResource(R.drawable.picture28old);
		}
		
		call = (ImageView)findViewById(R.id.call);
		call.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent =	new Intent(ParkingBreakActivity.this,ContactActivity.class);
				startActivityForResult(intent,requestCode);	
				
			}
			
		});
		// The EBD button passes callingActivity under the key "CUSVAR", so EBDActivity receives
		// "OLD" when the old cluster started this page.
		ebd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent =	new Intent(ParkingBreakActivity.this,EBDActivity.class);
				Bundle b = new Bundle();
			    b.putString("CUSVAR", callingActivity);
				intent.putExtras(b);
				startActivityForResult(intent,requestCode);			
			
			}
		});
		
		// Opens the brake-fluid illustration page for a result.
		show.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent =	new Intent(ParkingBreakActivity.this,ParkingBrakeShowActivity.class);
				startActivityForResult(intent,requestCode);			
			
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
		// Passes the child's code upward. RESULT_CANCELED leaves this page in place; 2222 finishes
		// it as well.
		setResult(resultCode);
		
		if (resultCode == 0) {
			return;
		} else if (resultCode == 2222) {
        	finish();
        }
	}
}
