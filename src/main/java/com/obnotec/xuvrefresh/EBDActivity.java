/*
 * Shows a fullscreen layout with a call icon that opens ContactActivity, and an options menu that
 * jumps to SettingActivity or XUVOptions and then closes this screen. An optional "CUSVAR" string
 * extra that contains "OLD" swaps two images for their old variants. A result code from a launched
 * screen is passed back to this screen's caller, and 2222 also closes this screen, so that code
 * unwinds each screen on the way back that handles it the same way.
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
import android.widget.ImageView;

public class EBDActivity extends Activity
{
	/**
	 * The same request code is used for every launch, and onActivityResult tells results apart
	 * only by result code.
	 */
	private static int requestCode = 0;
	private ImageView call = null;
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ebdmalfunction);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
    String cus_var=null;
	// A starting intent with no extras gives null here, so cus_var stays null and the default
	// images remain.
	if(getIntent().getExtras()!=null){
	cus_var = getIntent().getExtras().getString("CUSVAR");
	}
	
	if(cus_var!=null && cus_var.contains("OLD")){	
		
		((ImageView)findViewById(R.id.img01)).setImageResource(R.drawable.picture28old);
		((ImageView)findViewById(R.id.img02)).setImageResource(R.drawable.picture24old);
	}

    call = (ImageView)findViewById(R.id.call);
	call.setOnClickListener(new OnClickListener() {
		public void onClick(View arg0) 
		{
			Intent intent = new Intent(EBDActivity.this,ContactActivity.class);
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
    	
		Intent intent;
	    	switch (item.getItemId()) {
			
			case R.id.item3:
	    		intent = new Intent(this, SettingActivity.class);
	    		startActivityForResult(intent, requestCode);
	    		finish();
	            break;
	    		
	    	case R.id.item5:
	    		intent = new Intent(this, XUVOptions.class);
	    		startActivityForResult(intent, requestCode);
	    		finish();
	    		break;
	            
	        default:
	        	
	            break;
	    	}

	        return true; 

    }
  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		

		setResult(resultCode);
	      
		switch (resultCode) {

		   case 0:

		       break;

		   case 2222:
			   
			   finish();

		       break;
		}


    }
}
