/*
 * Shows the full-screen check-engine lamp screen and puts an old-cluster picture in img02 when the
 * starting class name contains "ClusterMainActivityOld". The call image opens ContactActivity and
 * the malfunction button opens EngineMalfunctionActivity. Both keep this screen open so the user
 * can come back. Menu items open SettingActivity or XUVOptions and close this screen, and returned
 * result codes are passed on to the caller.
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

public class CheckEngineActivity extends Activity {

	private static int requestCode = 0;
	private ImageView call = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkenginelamp);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Needs a caller, so this screen must be started with startActivityForResult.
		if(getCallingActivity().getClassName().contains("ClusterMainActivityOld"))
		{
			ImageView img02 = (ImageView)findViewById(R.id.img02);
			img02.setImageResource(R.drawable.picture23old);
		}
		
		call = (ImageView)findViewById(R.id.call);
		call.setOnClickListener(new OnClickListener() {
			
			public void onClick(View view) 
			{
				Intent intent = new Intent(CheckEngineActivity.this, ContactActivity.class);
				// No finish here, so the back key from ContactActivity returns to this screen.
				startActivityForResult(intent, requestCode);
			}
		});
		
		// The layout must contain malfunction_button, or the listener below cannot be attached.
		Button lampBlinking=(Button)findViewById(R.id.malfunction_button);
		
		lampBlinking.setOnClickListener(new OnClickListener() {
			
			public void onClick(View view) 
			{
				Intent intent = new Intent(CheckEngineActivity.this, EngineMalfunctionActivity.class);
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
			Intent settingIntent = new Intent(CheckEngineActivity.this,SettingActivity.class);
			startActivityForResult(settingIntent, requestCode);
			finish(); 
			break;

		case R.id.item5:
			Intent optionsIntent = new Intent(CheckEngineActivity.this, XUVOptions.class);
			startActivityForResult(optionsIntent, requestCode);
			finish(); 
			break;
		}
		return true;
	}

	protected void onActivityResult (int requestCode, int resultCode, Intent data){
		// Passes the child's result code to this screen's caller; code 2222 also finishes this
		// screen, so a chain of screens can unwind.
		setResult(resultCode);
		if(resultCode!=0){
			if(resultCode==2222){
				finish();
			}
		}
	}
}
