/*
 * Shows a full-screen engine-oil page whose image opens a dialog with the dipstick picture.
 * ImageTestListener builds a new dialog on each tap. The options menu and result forwarding work
 * the same way as on the warning pages.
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

public class LowEnineOilShowActivity extends Activity {
	private ImageView imageView = null;
	private static int requestCode = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lowengineoillshow);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		imageView = (ImageView)findViewById(R.id.imageView1);
		
		// Tapping the page image brings up the dipstick dialog over this page.
		imageView.setOnClickListener(new ImageTestListener("dipstick"));
		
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
				// The settings screen is started for a result, but this page finishes at once, so
				// it does not wait for that result.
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
		// Passes the child's code to this page's caller. 2222 closes this page too; 0 leaves it
		// open.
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
			// A new ImageView is made on each tap, since a view can have only one parent and each
			// dialog needs its own.
			ImageView view = new ImageView(LowEnineOilShowActivity.this);
			view.setImageResource(R.drawable.dipstick);
			
			AlertDialog.Builder alert=new AlertDialog.Builder(LowEnineOilShowActivity.this);  
			
				alert.setTitle("Checking Engine Oil Level");
				// The listener is empty but still gives the dialog an OK button, and pressing it
				// dismisses the dialog by default.
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
			
			alert.setView(view);  
			alert.create();
			// Builder.show() creates and displays the dialog, with this page left underneath it.
			alert.show();  
            
		}
	}
}
