package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Fuel gauge help screen whose dial image depends on the customer variant passed in the extras.
 */
public class FuelLevelGuageActivity extends Activity {
	private Button showMeHow=null;
	private static int requestCode=0;
	/**
	 * Starts empty so the contains check below works when the intent has no extras.
	 */
	private String cus_var = "";
	ImageView dialImage;
	
	/**
	 * 
	 * Called while activity creates, inflating fuel level gauge XML file
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuellevelguage);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
     // Get the customer variant passed by the calling screen
     		if (getIntent().getStringExtra("CUSVAR") != null) {
     			Bundle b = getIntent().getExtras();
     			cus_var = b.getString("CUSVAR");
     		}
     		// Only a variant containing "NEW W4" swaps the dial image. Otherwise the layout's
     		// image stays.
     		if (cus_var.contains("NEW W4")) {
     			dialImage = (ImageView) findViewById(R.id.img02);
     			dialImage.setImageResource(R.drawable.dial_left1);
     		}
        
    showMeHow=(Button) findViewById(R.id.showMeHow);
    showMeHow.setOnClickListener(new View.OnClickListener(){
    	@Override
    	public void onClick(View v){
    		// This screen is not finished here, so back returns to it from the show screen.
    		Intent intent=new Intent(FuelLevelGuageActivity.this,FuelLevelGuageShowActivity.class);
    		startActivityForResult(intent,requestCode);
    		
    	}
    });
    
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
    public boolean onOptionsItemSelected(MenuItem item) {
		// Both items open their screen and finish this one. Other items only return true.
		Intent intent=null;
		switch (item.getItemId()) {
		case R.id.item3:
			intent= new Intent(FuelLevelGuageActivity.this,SettingActivity.class);
			startActivityForResult(intent,requestCode);
			finish();
			break;
		case R.id.item5:
			intent=new Intent(FuelLevelGuageActivity.this,XUVOptions.class);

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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
