/*
 * Shows the full-screen cluster overview with three tappable images: the main dial, the RPM dial
 * and the km area. On creation it reads the customer variant from the app's SQLite database and
 * picks images to match it. Each tap opens a detail screen and passes the variant in the "CUSVAR"
 * extra. The main image opens ClusterMainActivity for the "NEW" variants and "W10 AWD", and
 * ClusterMainActivityOld for anything else, including an empty variant. Results are passed back to
 * this screen's caller.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;

public class ClusterActivity extends Activity {

	private static int requestCode = 0;

	private ImageView clusterKM = null;
	private ImageView clusterRPM = null;
	private ImageView clusterMain = null;
	Activity current;
	/**
	 * Starts empty, so a failed or empty lookup matches none of the variant branches. The click
	 * listeners read it later, so it keeps whatever onCreate stored.
	 */
	String strCustomerVariant = "";
	
	/**
	 * The database is opened by this absolute path, so the file must already exist there. If it
	 * does not, openDatabase throws and the catch below leaves the variant empty.
	 */
	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";

	private static String DB_NAME = "XUV500.db";
	private SQLiteDatabase myDataBase;
	Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clustermain1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitle(R.string.cluster);
		clusterKM = (ImageView) findViewById(R.id.imageView1);
		clusterRPM = (ImageView) findViewById(R.id.imageView2);
		clusterMain = (ImageView) findViewById(R.id.imageView3);
		
		try {
			String myPath = DB_PATH + DB_NAME;
			// OPEN_READWRITE without a create flag opens only an existing file.
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

			String sql = "select Variant from tblCustomerRegistration";
			cursor=myDataBase.rawQuery(sql,null);
			if(cursor!=null){
				// the last registered row decides the variant
				while(cursor.moveToNext()){
					strCustomerVariant=cursor.getString(0);
					Log.i("Variant", "After selecting from main"+strCustomerVariant);
				}
			}
		}catch(Exception e){
			// a failed lookup leaves the variant empty, so the layout's images stay
		} finally {
			// Both are closed whatever happened, so the database is not held open while the screen
			// is shown. The cursor can still be null if opening the database threw first.
			if(cursor!=null){
				cursor.close();
			}
			if(myDataBase!=null){
				myDataBase.close();
			}
		}

		// Matching ignores case, so "old w4" in the table still selects this branch. A value that
		// matches no branch keeps the layout's default images, and the variant names must match
		// the stored text exactly apart from case.
		if(strCustomerVariant.equalsIgnoreCase("Old W4")){
			clusterMain.setImageResource(R.drawable.w4old);
			clusterRPM.setImageResource(R.drawable.rpm3);
			clusterKM.setImageResource(R.drawable.clusterkm1);
			// Only "Old W4" disables the RPM image, so taps on it open nothing for that variant.
			clusterRPM.setEnabled(false);
		
		}else if(strCustomerVariant.equalsIgnoreCase("Old W6")){
			clusterMain.setImageResource(R.drawable.w6old);
			clusterRPM.setImageResource(R.drawable.rpm4);
			clusterKM.setImageResource(R.drawable.clusterkm2);
			
			
		}else if(strCustomerVariant.equalsIgnoreCase("Old W8")){
			clusterMain.setImageResource(R.drawable.w8old);
			clusterRPM.setImageResource(R.drawable.rpm2);
			clusterKM.setImageResource(R.drawable.clusterkm2);
			
		}
		else if(strCustomerVariant.equalsIgnoreCase("Old W8 AWD")){
			clusterMain.setImageResource(R.drawable.w8awdold);
			clusterRPM.setImageResource(R.drawable.rpm2);
			clusterKM.setImageResource(R.drawable.clusterkm2);
			
		}
		
		else if(strCustomerVariant.equalsIgnoreCase("NEW W4")){
			clusterMain.setImageResource(R.drawable.w4new);
			clusterRPM.setImageResource(R.drawable.rpm6);
			clusterKM.setImageResource(R.drawable.clusterkm1);
			
			
		}else if(strCustomerVariant.equalsIgnoreCase("NEW W6")){
			clusterMain.setImageResource(R.drawable.w6new);
			clusterRPM.setImageResource(R.drawable.rpm6);
			clusterKM.setImageResource(R.drawable.clusterkm2);
			
			
		}else if(strCustomerVariant.equalsIgnoreCase("NEW W8")){
			clusterMain.setImageResource(R.drawable.w8new);
			clusterRPM.setImageResource(R.drawable.rpm5);
			clusterKM.setImageResource(R.drawable.clusterkm2);
			
		}
		else if(strCustomerVariant.equalsIgnoreCase("NEW W8 AWD")){
			clusterMain.setImageResource(R.drawable.w8awdnew);
			clusterRPM.setImageResource(R.drawable.rpm5);
			clusterKM.setImageResource(R.drawable.clusterkm2);
			
		}
		else if(strCustomerVariant.equalsIgnoreCase("NEW W10")){
			// Both W10 names share the rpm_w10 and clusterkm_w10 images and differ only in the
			// main dial.
			clusterMain.setImageResource(R.drawable.w10);
			clusterRPM.setImageResource(R.drawable.rpm_w10);
			clusterKM.setImageResource(R.drawable.clusterkm_w10);
			
		}
		else if(strCustomerVariant.equalsIgnoreCase("W10 AWD")){
			clusterMain.setImageResource(R.drawable.w10awd);
			clusterRPM.setImageResource(R.drawable.rpm_w10);
			clusterKM.setImageResource(R.drawable.clusterkm_w10);
			
		}

		
		clusterMain.setOnClickListener(new OnClickListener() {

			public void onClick(View view) 
			{
				Log.i("Variant", "After selecting from sub main"+strCustomerVariant);
				// These six names are the new-cluster group. "Old ..." values, unknown values and
				// "" fall through to ClusterMainActivityOld. For example, "W10 AWD" goes to
				// ClusterMainActivity even though it has no "NEW" prefix.
				if(strCustomerVariant.equalsIgnoreCase("NEW W4") || strCustomerVariant.equalsIgnoreCase("NEW W6") || strCustomerVariant.equalsIgnoreCase("NEW W8") || strCustomerVariant.equalsIgnoreCase("NEW W8 AWD") ||strCustomerVariant.equalsIgnoreCase("NEW W10") || strCustomerVariant.equalsIgnoreCase("W10 AWD"))
				{
					Intent intent = new Intent(ClusterActivity.this, ClusterMainActivity.class);
					Bundle extras = new Bundle();
					extras.putString("CUSVAR",strCustomerVariant);
					intent.putExtras(extras);
					startActivityForResult(intent, requestCode);
					}
				else
				{
				Intent intent = new Intent(ClusterActivity.this, ClusterMainActivityOld.class);
				Bundle extras = new Bundle();
				extras.putString("CUSVAR",strCustomerVariant);
				intent.putExtras(extras);
				startActivityForResult(intent, requestCode);}
				
			}
		});

		clusterRPM.setOnClickListener(new OnClickListener() {

			public void onClick(View view) 
			{
				// The RPM and km taps open the same screens for every variant, and leave it to
				// those screens to use the "CUSVAR" extra.
				Intent intent = new Intent(ClusterActivity.this, ClusterRPMActivity.class);
				Bundle extras = new Bundle();
				extras.putString("CUSVAR",strCustomerVariant);
				intent.putExtras(extras);
				startActivityForResult(intent, requestCode);
			}
		});

		clusterKM.setOnClickListener(new OnClickListener() {

			public void onClick(View view) 
			{
				Intent intent = new Intent(ClusterActivity.this, FuelLevelGuageActivity.class);
				Bundle extras = new Bundle();
				extras.putString("CUSVAR",strCustomerVariant);
				intent.putExtras(extras);
				startActivityForResult(intent, requestCode);
			}
		});
		
	}


	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.newxuvmenu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.item3:
			Intent settingIntent = new Intent(ClusterActivity.this,SettingActivity.class);
			startActivityForResult(settingIntent, requestCode);
			finish(); 
			break;

		case R.id.item5:
			Intent optionsIntent = new Intent(ClusterActivity.this, XUVOptions.class);
			startActivityForResult(optionsIntent, requestCode);
			finish(); 
			break;
		}
		return true;
	}

	protected void onActivityResult (int requestCode, int resultCode, Intent data){
		// Forwards the detail screen's result code upward; code 2222 also finishes this overview,
		// so the whole chain closes.
		setResult(resultCode);
		if(resultCode!=0){
			if(resultCode==2222){
				finish();
			}
		}
	}

}
