/*
 * Shows the cruise control info layout full-screen with no controls of its own. Its only behavior
 * is the shared menu, which replaces this screen with options or settings, and forwarding a
 * child's result code to its caller, finishing on 2222.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

public class CruiseControlActivity extends Activity {

	/**
	 * Request code 0 is shared by both menu launches and is not checked when results return.
	 */
	private static int requestCode = 0;

	/**
	 * Deprecation warnings are suppressed for this method only.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.cruisecontrol);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.newxuvmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.item5:
			Intent intent3 = new Intent(CruiseControlActivity.this,
					XUVOptions.class);
			startActivityForResult(intent3, requestCode);
			this.finish();
			break;
		case R.id.item3:
			Intent intent4 = new Intent(CruiseControlActivity.this,
					SettingActivity.class);
			startActivityForResult(intent4, requestCode);
			this.finish();
			break;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		// The child's code goes to this activity's caller first, so 2222 keeps closing screens up
		// the stack.
		setResult(resultCode);

		if (resultCode != 0) {
			if (resultCode == 2222) {
				this.finish();
			}
		}
	}

}
