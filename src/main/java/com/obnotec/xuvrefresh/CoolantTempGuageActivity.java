/*
 * Shows the coolant temperature gauge page with two actions: a "show me how" button opening
 * CoolantTempGuageShowActivity and a call icon opening ContactActivity. The shared menu leaves for
 * options or settings, and a child's result code is passed upward, with 2222 finishing this
 * screen.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

public class CoolantTempGuageActivity extends Activity {

	private static int requestCode = 0;
	private Button showMeHow = null;
	ImageView call = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.coolanttempguage);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		showMeHow = (Button) findViewById(R.id.showMeHow);
		showMeHow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(CoolantTempGuageActivity.this,
						CoolantTempGuageShowActivity.class);
				// Both children use the same request code 0, so onActivityResult treats their
				// results alike.
				startActivityForResult(intent, requestCode);
			}
		});

		call = (ImageView) findViewById(R.id.call);
		call.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(CoolantTempGuageActivity.this,
						ContactActivity.class);
				startActivityForResult(intent, requestCode);
			}
		});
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
			Intent intent3 = new Intent(CoolantTempGuageActivity.this,
					XUVOptions.class);
			startActivityForResult(intent3, requestCode);
			this.finish();
			break;
		case R.id.item3:
			Intent intent4 = new Intent(CoolantTempGuageActivity.this,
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
		// The code is forwarded before finishing so the caller also receives 2222 and can close.
		setResult(resultCode);
		if (resultCode != 0) {
			if (resultCode == 2222) {
				this.finish();
			}
		}
	}
}
