package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The menu and result handling that the lamp, fuel and service screens each carry, for the
 * screens added beside them: Settings and Home replace the screen, and a child's 2222 closes it.
 */
abstract class MenuActivity extends Activity {

	private static int requestCode = 0;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.newxuvmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item3:
			startActivityForResult(new Intent(this, SettingActivity.class), requestCode);
			finish();
			break;
		case R.id.item5:
			startActivityForResult(new Intent(this, XUVOptions.class), requestCode);
			finish();
			break;
		}
		return true;
	}

	/**
	 * Passes the child's result on; 2222 closes this screen too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		setResult(resultCode);
		if (resultCode == 2222)
			finish();
	}
}
