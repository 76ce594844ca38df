/*
 * Splash screen that makes sure the app database exists through DataBaseHelper. After three
 * seconds it opens XUVOptions with a Splash flag and finishes itself. The database step runs on
 * the main thread before onCreate returns, while the delayed start waits on the Handler.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;

public class XUVAppActivity extends Activity {
	boolean bFlag=false;
	boolean bInstalled=false;
	private DataBaseHelper myDbHelper=null;
	
	private ImageView mImageView; 

	private Handler mHandler; 

	private final int DELAY = 3000; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		mImageView = (ImageView)findViewById(R.id.img01); 

		// The Handler is bound to the main thread's looper, so the runnable posted below runs on
		// the UI thread.
		mHandler = new Handler();

		// Posted before the database work, so the 3000 ms count has already started; a slow copy
		// shortens how long the splash stays visible afterwards.
		mHandler.postDelayed(imageRunnable, DELAY);
		
		myDbHelper = new DataBaseHelper(this);        

 		try{
			myDbHelper.createDataBase();
			
		}catch(IOException ioe) {
			// A failed copy is only logged, and the app still moves on to the options screen.
			ioe.printStackTrace();
		} finally {
     		myDbHelper.close();
     	}		
	}

	// Closing the splash, with Back for instance, drops the pending start of the options screen.
	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(imageRunnable);
		super.onDestroy();
	}
	
	 Runnable image2Runnable = new Runnable() { 
	        public void run() { 
	            mImageView.setBackgroundResource(R.drawable.mahindra_image_2); 
	        } 
	    };
		    
	 Runnable image3Runnable = new Runnable() { 
	        public void run() { 
	            mImageView.setBackgroundResource(R.drawable.mahindra_image_3); 
	        } 
	    };

	    // Leaves the splash screen for the options screen
	    Runnable imageRunnable = new Runnable() { 
	        public void run() { 
	        	Intent intent = new Intent(XUVAppActivity.this, XUVOptions.class);				
 		        Bundle b = new Bundle();
				// Tells the next screen, under the key Splash, that it was opened from here.
				b.putBoolean("Splash", true);
				intent.putExtras(b);
				
				startActivity(intent);
				finish();
	        } 
	    };	

}
