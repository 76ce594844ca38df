/*
 * Shows a fullscreen water-in-fuel screen whose picture depends on which activity launched it. A
 * call icon opens ContactActivity and a button opens WaterInFuelShowActivity. Both are started for
 * result, so a 2222 code coming back finishes this screen as well. The options menu leads to
 * settings or XUVOptions and closes this screen.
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

public class WaterInFuelActivity extends Activity {
	private static int  requestCode=0;
	private Button show = null;
	private ImageView call=null;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.waterinfuel);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// getCallingActivity is set only when this screen was started with startActivityForResult,
		// so callers must launch it that way.
		String str=this.getCallingActivity().getClassName();
		// Matches on a substring of the caller's full class name.
		if(str.contains("ClusterMainActivityOld"))
		{
			ImageView imgOld=(ImageView)findViewById(R.id.img02);
            imgOld.setImageResource(R.drawable.picture15old);
		}
		
		show = (Button) findViewById(R.id.button1);
		call =(ImageView) findViewById(R.id.call);
		call.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(WaterInFuelActivity.this, ContactActivity.class);
				 startActivityForResult(intent, requestCode);		  
			}
		 });
		
		show.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(WaterInFuelActivity.this, 
						WaterInFuelShowActivity.class);
				 startActivityForResult(intent, requestCode);		  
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
	 // Other menu items do nothing, yet the method still reports the selection as handled.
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
	    // Hands the child's result code on to whoever started this screen.
	    setResult(resultCode);
	 
    	// A 2222 from a child closes this screen too, passing the same code further up.
    	if( resultCode != RESULT_CANCELED && resultCode == 2222 ) {
           finish();
       }
    }		
}
