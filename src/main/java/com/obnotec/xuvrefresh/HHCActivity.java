package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

/**
 * Static screen for the HHC layout with the shared options menu.
 */
public class HHCActivity extends Activity {
	private static int requestCode=0;
	/**
	 * 
	 * Called while activity creates, inflating HHC XML file
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hhc);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }
    
    /**
     * 
     * Called while creating options menu
     */
   
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	//inflate options menu
		
		getMenuInflater().inflate(R.menu.newxuvmenu, menu);
		return true;
	}
    
    /**
     * 
     * Called when one of the menu item is clicked
     */

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both items open their screen and finish this one. Other items only return true.
		Intent intent=null;
		switch (item.getItemId()) {
		case R.id.item3:
			intent= new Intent(HHCActivity.this,SettingActivity.class);
			startActivityForResult(intent,requestCode);
			finish();
			break;
		case R.id.item5:
			intent=new Intent(HHCActivity.this,XUVOptions.class);

			startActivityForResult(intent,requestCode);
			finish();
		}
		return true;
	}
	/**
	 * 
	 * Called when an activity returns results
	 */
    
	@Override
	protected void onActivityResult(int requestCode2, int resultCode, Intent data) {
		// The result code is passed on to the caller. 2222 also closes this screen.
		setResult(resultCode);
		if(resultCode==0){}
		else{
			if(resultCode==2222){
				//finish() will close current class,
				//which leads to resume the previous screen on stack
				finish();
			}
		}
	}
}
