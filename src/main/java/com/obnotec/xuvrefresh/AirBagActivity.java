/*
 * Shows the full-screen airbag screen, titled with the airbag string, with its text drawn in
 * white. The options menu opens SettingActivity or XUVOptions and closes this screen. Result codes
 * from those screens are passed back to this screen's caller.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

public class AirBagActivity extends Activity {

	private static int requestCode = 0;
	private TextView warning = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airbag);
		setTitle(R.string.airbag);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		warning = (TextView)findViewById(R.id.textView1);
		// The colour is set in code after the layout is inflated, so it overrides any text colour
		// given in the layout.
		warning.setTextColor(Color.WHITE);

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
			Intent settingIntent = new Intent(AirBagActivity.this,SettingActivity.class);
			startActivityForResult(settingIntent, requestCode);
			finish(); 
			break;

		case R.id.item5:
			Intent optionsIntent = new Intent(AirBagActivity.this, XUVOptions.class);
			startActivityForResult(optionsIntent, requestCode);
			finish(); 
			break;
		}
		return true;
	}

	protected void onActivityResult (int requestCode, int resultCode, Intent data){
		// Forwards the child's result code upward; code 2222 also finishes this screen.
		setResult(resultCode);
		if(resultCode!=0){
			if(resultCode==2222){
				finish();
			}
		}
	}
}
