/*
 * Shows the coolant level guide; tapping its image opens a dialog that displays the degassing tank
 * picture under the title "Checking Coolant Level". Menu and result handling match the other
 * screens: options or settings replace this activity, and a child's result code is forwarded, with
 * 2222 finishing it.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class CoolantTempGuageShowActivity extends Activity {

	private static int requestCode = 0;
	private ImageView imageView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coolanttempguageshow);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		imageView = (ImageView) findViewById(R.id.img1);
		imageView.setOnClickListener(new ImageTestListener("degassingtank"));
		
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
			Intent intent3 = new Intent(CoolantTempGuageShowActivity.this,
					XUVOptions.class);
			startActivityForResult(intent3, requestCode);
			this.finish();
			break;
		case R.id.item3:
			Intent intent4 = new Intent(CoolantTempGuageShowActivity.this,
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

		// Passing the code up first lets 2222 close the calling screens as well.
		setResult(resultCode);

		if (resultCode != 0) {
			if (resultCode == 2222) {
				this.finish();
			}
		}
	}
	
	/**
	 * Builds a new dialog on each tap; a View can belong to only one parent, so a fresh ImageView
	 * is made each time rather than one shared instance.
	 */
	class ImageTestListener implements View.OnClickListener {

		String str = null;

		ImageTestListener(String str) {
			this.str = str;
		}

		public void onClick(View v2) {
            ImageView imageview = new ImageView(CoolantTempGuageShowActivity.this);
            imageview.setImageResource(R.drawable.degassingtank);
            
			AlertDialog.Builder alert = new AlertDialog.Builder(CoolantTempGuageShowActivity.this);
			alert.setTitle("Checking Coolant Level");
			// The handler is empty because AlertDialog buttons dismiss the dialog by default, so
			// OK just closes it.
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialogInterface, int i) {}
			});

			alert.setView(imageview);
			alert.create();
			alert.show();
		}
	}
}
