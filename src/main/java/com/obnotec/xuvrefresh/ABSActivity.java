/*
 * Shows the full-screen ABS screen and switches its two images to old-cluster pictures when the
 * starting class name contains "ClusterMainActivityOld". Its button opens EBDActivity, telling it
 * which cluster led here, and then closes this screen. The options menu opens SettingActivity or
 * XUVOptions in the same way, and a result that comes back is passed on to this screen's own
 * caller.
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

public class ABSActivity extends Activity {

	/**
	 * Every request this class makes uses code 0, and onActivityResult does not check the code it
	 * receives.
	 */
	private static int requestCode = 0;
	
	private Button ebdButton = null;

	/**
	 * Holds either "OLD" or the full class name of the starting activity, and is sent on as the
	 * "CUSVAR" extra.
	 */
	String callingActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abs);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// getCallingActivity is only filled in when this screen was started with
		// startActivityForResult.
		callingActivity = getCallingActivity().getClassName();
		if(callingActivity.contains("ClusterMainActivityOld"))
		{
			// The marker replaces the class name, so in this case EBDActivity receives "OLD" and
			// not a class name.
			callingActivity = "OLD";
			ImageView img02 = (ImageView)findViewById(R.id.img02);
			img02.setImageResource(R.drawable.picture28old);
			ImageView img01 = (ImageView)findViewById(R.id.img01);
			img01.setImageResource(R.drawable.picture24old);
		}
		
		ebdButton = (Button)findViewById(R.id.button1);
		ebdButton.setOnClickListener(new OnClickListener() {
			
			public void onClick(View view) 
			{
				Intent intent = new Intent(ABSActivity.this, EBDActivity.class);
				Bundle extras = new Bundle();
				extras.putString("CUSVAR",callingActivity);
				intent.putExtras(extras);
				startActivityForResult(intent, requestCode);
				finish();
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
			Intent settingIntent = new Intent(ABSActivity.this,SettingActivity.class);
			startActivityForResult(settingIntent, requestCode);
			finish(); 
			break;

		case R.id.item5:
			Intent optionsIntent = new Intent(ABSActivity.this, XUVOptions.class);
			startActivityForResult(optionsIntent, requestCode);
			finish(); 
			break;
		}
		return true;
	}

	protected void onActivityResult (int requestCode, int resultCode, Intent data){
		// Hands the child's result code up to whoever started this screen, so a code travels back
		// through a chain of these screens; code 2222 also closes this one.
		setResult(resultCode);
		if(resultCode!=0){
			if(resultCode==2222){
				finish();
			}
		}
	}
}
