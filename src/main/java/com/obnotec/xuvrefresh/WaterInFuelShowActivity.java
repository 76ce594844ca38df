/*
 * Fullscreen screen with one image; tapping it opens a dialog that shows the fuel-filter drawable
 * under a fixed title. The dialog's OK button just dismisses it. The menu and result handling
 * match the other screens: item3 and item5 open settings or XUVOptions and finish this screen. A
 * 2222 result closes this screen after forwarding the code.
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

public class WaterInFuelShowActivity extends Activity {
	private static int  requestCode=0;
	private ImageView imageView=null;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.waterinfuelshow);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		imageView = (ImageView) findViewById(R.id.imageView1);
		// Each tap builds and shows a new dialog.
		imageView.setOnClickListener(new ImageTestListener("fuelfilter"));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	     MenuInflater inflater = getMenuInflater();
	     inflater.inflate(R.menu.newxuvmenu, menu);
	     return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	 switch (item.getItemId()) {
	    case R.id.item3:
			Intent intent4 = new Intent(this,SettingActivity.class);
		    startActivityForResult(intent4,requestCode);
		    finish();
			break;
	    case R.id.item5:
		   Intent intent3 = new Intent(this,XUVOptions.class);
		   startActivityForResult(intent3,requestCode);			    
		    finish();
			break;
	    
	 }
	 return true;
	}
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    setResult(resultCode);
	 
    	if( resultCode != RESULT_CANCELED && resultCode == 2222 ) {
           finish();
       }
    }
	 /**
	  * Declared as an inner class so it can build views and dialogs with the enclosing activity as
	  * their context.
	  */
	 class ImageTestListener implements OnClickListener
		{
			String str=null;
			ImageTestListener(String str)
			{
				this.str=str;
			}
			
		     public void onClick(View v) {			    	 
			    	 // A fresh ImageView is made on each tap, because a view can sit in only one
			    	 // parent at a time.
			    	 ImageView view = new ImageView(WaterInFuelShowActivity.this);
			    	 view.setImageResource(R.drawable.fuelfilter);
				      AlertDialog.Builder alert = new AlertDialog.Builder(WaterInFuelShowActivity.this);

				      alert.setTitle("Draining water from Fuel Filter");     
				      alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							
							// The handler is empty; the builder's button dismisses the dialog by
							// itself.
							public void onClick(DialogInterface dialog, int which) {
							}
						});

						alert.setView(view);
						alert.create();

						alert.show();
		     }

}
}
