/*
 * Shows a full-screen low-engine-oil warning page with a call icon and a show button. Both start
 * another screen for a result, and onActivityResult passes each result on to this page's own
 * caller, also closing the page when the code is 2222. The options menu leaves for SettingActivity
 * or XUVOptions and finishes the page.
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

public class LowEngineOilActivity extends Activity {
	private Button show = null;
	private ImageView call = null;
	private static int requestCode = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lowengineoil);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		show = (Button)findViewById(R.id.button1);
		call = (ImageView)findViewById(R.id.call);
		
		// The call icon opens ContactActivity; its result comes back through onActivityResult.
		call.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent =	new Intent(LowEngineOilActivity.this,ContactActivity.class);
				startActivityForResult(intent,requestCode);	
			}
		});
		
		
		show.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent =	new Intent(LowEngineOilActivity.this,LowEnineOilShowActivity.class);
				// Opens the oil-check illustration page. A 2222 returned from it closes this page
				// as well.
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
		// Returns true for every id, including ids other than item3 and item5, so the menu event
		// always counts as handled.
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
		// 0 is only passed on, 2222 is passed on and also finishes this page, and any other code
		// is passed on while the page stays.
		setResult(resultCode);
		
		if (resultCode == 0) {
			return;
		} else if (resultCode == 2222) {
        	finish();
        }
	}
	
	
}
