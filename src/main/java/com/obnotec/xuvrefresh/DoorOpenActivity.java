/*
 * Shows a full-screen door-open screen whose image is swapped for an older picture when the screen
 * that started it has a class name containing "ClusterMainActivityOld". Its menu opens the
 * settings or options screen and finishes this one, and any result code coming back is passed on
 * to this screen's own caller.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;

public class DoorOpenActivity extends Activity{

	/**
	 * The same request code, 0, is used for every screen started from here.
	 */
	private static int requestCode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dooropenining);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//use the old-style image when opened from the old cluster screen
		if (getCallingActivity().getClassName().contains("ClusterMainActivityOld")) {
			ImageView	imgViewWarning=(ImageView)findViewById(R.id.img02);
			imgViewWarning.setImageResource(R.drawable.picture30old);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inf=getMenuInflater();
		inf.inflate(R.menu.newxuvmenu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	      // Each handled item starts its screen for a result and then finishes this one; any other
	      // item is ignored, and true is returned either way.
	      switch (item.getItemId()) 
	      {
	     
	      case R.id.item3:
	    	  Intent intent4 = new Intent(DoorOpenActivity.this, SettingActivity.class);
	          startActivityForResult(intent4,requestCode);
	          finish();
	          break;
	      case R.id.item5:
	    	  	 Intent intent3 = new Intent(DoorOpenActivity.this, XUVOptions.class);
			     startActivityForResult(intent3,requestCode);
			     finish();
			     break;
	      default:
	    	  break;
	    
	      }

	      return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	          // The child's result code is passed on unchanged; a code of 2222 also closes this
	          // screen.
	          setResult(resultCode);
	          if(resultCode!=0)
	          {
	        	  if(resultCode==2222)
	        	  {
	        		  finish();
	        	  }
	        	  
	          }
	          
	}

	
}
