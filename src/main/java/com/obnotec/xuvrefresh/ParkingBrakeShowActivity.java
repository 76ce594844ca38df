/*
 * Shows a full-screen parking-brake page whose image opens a dialog with the brake-fluid picture.
 * ImageTestListener builds a new dialog on each tap. The options menu and result forwarding follow
 * the same pattern as the other warning pages.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;

public class ParkingBrakeShowActivity extends Activity {
	private static int requestCode = 0;
	private ImageView imageView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parkingbreakshow);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		imageView = (ImageView)findViewById(R.id.imageView1);
		
		// Tapping the page image opens the brake-fluid dialog.
		imageView.setOnClickListener(new ImageTestListener("brakefluid"));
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
				// Finishing right after the launch removes this page, so the settings screen
				// returns to whatever was below it.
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
		// The code goes first to this page's own caller. 2222 then closes this page too, and 0
		// returns without closing it.
		setResult(resultCode);
		
		if (resultCode == 0) {
			return;
		} else if (resultCode == 2222) {
        	finish();
        }
	}
	class ImageTestListener implements OnClickListener{
		String imageKey = null;
		ImageTestListener(String imageKey){
			this.imageKey = imageKey;
		}
		@Override
		public void onClick(View arg0) {
			// A new view is built for each dialog, because one ImageView cannot be attached to two
			// dialogs.
			ImageView view = new ImageView(ParkingBrakeShowActivity.this);
			view.setImageResource(R.drawable.brakefluid);
			
			AlertDialog.Builder alert=new AlertDialog.Builder(ParkingBrakeShowActivity.this);  
			
				alert.setTitle("Low Brake Fluid Level");
				// The OK handler is empty; the button's default behavior dismisses the dialog.
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
			
			alert.setView(view);  
			alert.create();
			// Builds and shows the dialog on top of this page.
			alert.show();  
            
		}
	}
}
