/*
 * Shows a full-screen grid of icons and opens a separate screen for whichever icon is tapped.
 * onCreate sizes each of 25 ImageViews to one seventh of the reduced display in each direction. It
 * then attaches a ClickEvent carrying a string key to each view, and hides, dims, disables or
 * reskins some icons according to the CUSVAR string from the launching Intent. ClickEvent maps its
 * key to an Activity class and starts it with the shared request code, and results come back
 * through onActivityResult, which forwards the result code to this screen's own caller. The
 * options menu replaces this screen with the options or settings screen.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ClusterMainActivity extends Activity {

	/**
	 * Static and never changed in this class, so every screen started from here uses 0 and
	 * onActivityResult cannot tell which one returned.
	 */
	private static int requestCode = 0; // Request code for launched activities
	private ImageView airbag = null; // SRS
	private ImageView engine = null; // Engine Pic
	private ImageView hillDiscent = null; // W10 Hill Discent
	private ImageView frontFog = null; // Front Fog Lamp
	private ImageView enginePreHeater = null; // Engine Pre Heater
	private ImageView rearFogLamp = null; // Rear Fog Lamp
	private ImageView waterInFuel = null; // Water In Fuel
	private ImageView awd = null; // AWD
	private ImageView leftTurn = null; // LEFT Turn
	private ImageView rightTurn = null; // Right Turn
	private ImageView cruiseControl = null; // Crusie Control
	private ImageView driverSeatBelt = null; // Driver Seat Belt
	private ImageView doorOpen = null; // Door Open
	private ImageView lowEngineOil = null; // Low Engine Oil
	private ImageView hhc = null; // HHC (Hill Hold Control)
	private ImageView batteryCharging = null; // Battery Charging
	private ImageView abs = null; // ABS Warning
	private ImageView checkEngine = null; // Check Engine
	private ImageView stopStart = null; // Stop/Start
	private ImageView parkingBreak = null; // Parking BReak
	private ImageView obd = null; // OBD
	private ImageView highBeam = null; // Hight Beam
	private ImageView engineCoolantTemp = null; // Engine Coolant Temp w10
	private ImageView fuelfill = null; // FUEL FILL W10;
	private ImageView parkinglamp = null; // PARKING LAMP W10
	/**
	 * Display size minus a 20-pixel margin, used only to size the grid cells in onCreate.
	 */
	private int width = 0;
	private int height = 0;
	/**
	 * Starts empty rather than null, so the variant equals checks in onCreate never run on a null.
	 */
	private String cus_var = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which return null for ids
		// not in the inflated layout.
		setContentView(R.layout.clustermain);
		// FULL SCREEN!
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// SELF Title
		setTitle(R.string.cluster);
		// Get Customer Variant name from Intent
		if(this.getIntent().getStringExtra("CUSVAR")!=null){
			// When the activity is started without a variant, cus_var stays empty, no variant
			// branch below matches, and the default icon set is shown.
			cus_var = this.getIntent().getExtras().getString("CUSVAR");
		}
		// Screen size
		Display d = this.getWindowManager().getDefaultDisplay();
		// Raw display size in pixels, read from the default display of this window.
		width = d.getWidth();
		height = d.getHeight();
		// Reduce white space at the edge of screen.
		width = width - 20;
		// On an 800x480 display the cells become 780/7 by 460/7, which is 111x65 pixels, since
		// integer division drops the remainder.
		height = height - 20;
		
		// 7x7 Matrix for the screen
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				width / 7, height / 7);
		// Each id must exist in R.layout.clustermain; a missing one gives null, and the
		// setLayoutParams call for that field below would then throw.
		airbag = (ImageView) findViewById(R.id.imageView1);
		engine = (ImageView) findViewById(R.id.imageView4);
		hillDiscent = (ImageView) findViewById(R.id.imageView12);
		frontFog = (ImageView) findViewById(R.id.imageView2);
		enginePreHeater = (ImageView) findViewById(R.id.imageView3);
		rearFogLamp = (ImageView) findViewById(R.id.imageView5);
		waterInFuel = (ImageView) findViewById(R.id.imageView6);
		awd = (ImageView) findViewById(R.id.imageView7);
		leftTurn = (ImageView) findViewById(R.id.imageView8);
		rightTurn = (ImageView) findViewById(R.id.imageView10);
		cruiseControl = (ImageView) findViewById(R.id.imageView11);
		driverSeatBelt = (ImageView) findViewById(R.id.imageView13);
		doorOpen = (ImageView) findViewById(R.id.imageView14);
		lowEngineOil = (ImageView) findViewById(R.id.imageView15);
		hhc = (ImageView) findViewById(R.id.imageView16);
		batteryCharging = (ImageView) findViewById(R.id.imageView17);
		abs = (ImageView) findViewById(R.id.imageView18);
		checkEngine = (ImageView) findViewById(R.id.imageView19);
		stopStart = (ImageView) findViewById(R.id.imageView20);
		parkingBreak = (ImageView) findViewById(R.id.imageView21);
		obd = (ImageView) findViewById(R.id.imageView22);
		highBeam = (ImageView) findViewById(R.id.imageView23);
		engineCoolantTemp = (ImageView) findViewById(R.id.imageView9);
		fuelfill = (ImageView) findViewById(R.id.imageView31);
		parkinglamp = (ImageView) findViewById(R.id.imageView32);
		// Set Layout Parameters
		airbag.setLayoutParams(iconParams);
		// The same iconParams instance is given to every view, so all cells share one size.
		engine.setLayoutParams(iconParams);
		hillDiscent.setLayoutParams(iconParams);
		frontFog.setLayoutParams(iconParams);
		enginePreHeater.setLayoutParams(iconParams);
		rearFogLamp.setLayoutParams(iconParams);
		waterInFuel.setLayoutParams(iconParams);
		awd.setLayoutParams(iconParams);
		leftTurn.setLayoutParams(iconParams);
		rightTurn.setLayoutParams(iconParams);
		cruiseControl.setLayoutParams(iconParams);
		driverSeatBelt.setLayoutParams(iconParams);
		doorOpen.setLayoutParams(iconParams);
		lowEngineOil.setLayoutParams(iconParams);
		hhc.setLayoutParams(iconParams);
		batteryCharging.setLayoutParams(iconParams);
		abs.setLayoutParams(iconParams);
		checkEngine.setLayoutParams(iconParams);
		stopStart.setLayoutParams(iconParams);
		parkingBreak.setLayoutParams(iconParams);
		obd.setLayoutParams(iconParams);
		highBeam.setLayoutParams(iconParams);
		engineCoolantTemp.setLayoutParams(iconParams);
		fuelfill.setLayoutParams(iconParams);
		parkinglamp.setLayoutParams(iconParams);
		// Add Events to the images
		airbag.setOnClickListener(new ClickEvent(
				"airbag"));
		// Each listener carries a key string that ClickEvent.onClick matches case-insensitively to
		// choose the screen; every key used here has a branch there.
		engine.setOnClickListener(new ClickEvent(
				"engineImm"));
		hillDiscent.setOnClickListener(new ClickEvent(
				"hillDiscent"));
		frontFog.setOnClickListener(new ClickEvent(
				"frontFog"));
		enginePreHeater.setOnClickListener(new ClickEvent(
				"enginePreHeater"));
		rearFogLamp.setOnClickListener(new ClickEvent(
				"rearFogLamp"));
		waterInFuel.setOnClickListener(new ClickEvent(
				"waterInFuel"));
		awd.setOnClickListener(new ClickEvent("awd"));
		leftTurn.setOnClickListener(new ClickEvent(
				"leftTurn"));
		rightTurn.setOnClickListener(new ClickEvent(
				"rightTurn"));
		cruiseControl.setOnClickListener(new ClickEvent(
				"cruiseControl"));
		driverSeatBelt.setOnClickListener(new ClickEvent(
				"driverSeatBelt"));
		doorOpen.setOnClickListener(new ClickEvent(
				"doorOpen"));
		lowEngineOil.setOnClickListener(new ClickEvent(
				"lowEngineOil"));
		hhc.setOnClickListener(new ClickEvent("hhc"));
		batteryCharging.setOnClickListener(new ClickEvent(
				"batteryCharging"));
		abs.setOnClickListener(new ClickEvent("abs"));
		checkEngine.setOnClickListener(new ClickEvent(
				"checkEngine"));
		stopStart.setOnClickListener(new ClickEvent(
				"stopStart"));
		parkingBreak.setOnClickListener(new ClickEvent(
				"parkingBreak"));
		obd.setOnClickListener(new ClickEvent("obd"));
		highBeam.setOnClickListener(new ClickEvent(
				"highBeam"));
		fuelfill.setOnClickListener(new ClickEvent(
				"fuelfill"));
		parkinglamp.setOnClickListener(new ClickEvent(
				"parkinglamp"));
		engineCoolantTemp.setOnClickListener(new ClickEvent(
				"engineCoolantTemp"));
		// Adjust the icons for the customer variant
		if(cus_var.equals("NEW W4")){
			// Variant names match exactly and case-sensitively; any other value leaves the
			// layout's icons as they are. The int setAlpha takes 0 to 255, so 100 is about 39%
			// opaque. INVISIBLE keeps the cell's space in its row, while GONE removes it and
			// shifts the following icons.
			abs.setAlpha(100);
			abs.setVisibility(View.INVISIBLE);
			hhc.setAlpha(100);
			hhc.setVisibility(View.GONE);
			parkinglamp.setAlpha(100);
			parkinglamp.setVisibility(View.GONE);
			// hillDiscent, awd and stopStart get these alternate drawables in every variant
			// branch, replacing the layout's default images.
			hillDiscent.setImageResource(R.drawable.picture32);
			awd.setImageResource(R.drawable.picture_w10_awd);
			stopStart.setImageResource(R.drawable.picture_w10_start_stop);
			frontFog.setAlpha(100);
			// A disabled view does not deliver clicks, so the dimmed icons stay visible but no
			// longer open their screens.
			frontFog.setEnabled(false);
			awd.setAlpha(100);
			awd.setEnabled(false);
			cruiseControl.setAlpha(100);
			cruiseControl.setEnabled(false);
		} else if(cus_var.equals("NEW W6")) {
			// Same as NEW W4 except that front fog and cruise control stay enabled; only awd is
			// dimmed and disabled.
			abs.setAlpha(100);
			abs.setVisibility(View.INVISIBLE);
			hhc.setAlpha(100);
			hhc.setVisibility(View.GONE);
			parkinglamp.setAlpha(100);
			parkinglamp.setVisibility(View.GONE);
			hillDiscent.setImageResource(R.drawable.picture32);
			awd.setImageResource(R.drawable.picture_w10_awd);
			stopStart.setImageResource(R.drawable.picture_w10_start_stop);
			awd.setAlpha(100);
			awd.setEnabled(false);
		} else if(cus_var.equals("NEW W8")){
			// Identical in effect to the NEW W6 branch.
			abs.setAlpha(100);
			abs.setVisibility(View.INVISIBLE);
			hhc.setAlpha(100);
			hhc.setVisibility(View.GONE);
			parkinglamp.setAlpha(100);
			parkinglamp.setVisibility(View.GONE);
			hillDiscent.setImageResource(R.drawable.picture32);
			awd.setImageResource(R.drawable.picture_w10_awd);
			stopStart.setImageResource(R.drawable.picture_w10_start_stop);
			awd.setAlpha(100);
			awd.setEnabled(false);
		} else if(cus_var.equals("NEW W8 AWD")) {
			// Like NEW W8 but without dimming or disabling awd, so its icon stays tappable.
			abs.setAlpha(100);
			abs.setVisibility(View.INVISIBLE);
			hhc.setAlpha(100);
			hhc.setVisibility(View.GONE);
			parkinglamp.setAlpha(100);
			parkinglamp.setVisibility(View.GONE);
			hillDiscent.setImageResource(R.drawable.picture32);
			awd.setImageResource(R.drawable.picture_w10_awd);
			stopStart.setImageResource(R.drawable.picture_w10_start_stop);
		} else if(cus_var.equals("NEW W10")) { // AWD disabled for this one
			// Same effect as the NEW W6 and NEW W8 branches.
			abs.setAlpha(100);
			abs.setVisibility(View.INVISIBLE);
			hhc.setAlpha(100);
			hhc.setVisibility(View.GONE);
			parkinglamp.setAlpha(100);
			parkinglamp.setVisibility(View.GONE);
			hillDiscent.setImageResource(R.drawable.picture32);
			awd.setImageResource(R.drawable.picture_w10_awd);
			stopStart.setImageResource(R.drawable.picture_w10_start_stop);
			awd.setAlpha(100);
			awd.setEnabled(false);
		} else if(cus_var.equals("W10 AWD")) {//AWD is enabled for this one
			// Same effect as the NEW W8 AWD branch, so awd stays enabled.
			abs.setAlpha(100);
			abs.setVisibility(View.INVISIBLE);
			hhc.setAlpha(100);
			hhc.setVisibility(View.GONE);
			parkinglamp.setAlpha(100);
			parkinglamp.setVisibility(View.GONE);
			hillDiscent.setImageResource(R.drawable.picture32);
			awd.setImageResource(R.drawable.picture_w10_awd);
			stopStart.setImageResource(R.drawable.picture_w10_start_stop);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Fills the menu from R.menu.newxuvmenu; returning true lets the menu be shown.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.newxuvmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		switch (item.getItemId()) {
		// Both items start the chosen screen and then finish this one, so the new screen takes
		// this one's place instead of sitting on top of it.
		case R.id.item5:
			// Options Activity
			i = new Intent(this, XUVOptions.class);
			startActivityForResult(i, requestCode);
			finish(); // Close current activity
			break;
		case R.id.item3:
			// Settings Activity
			i = new Intent(this, SettingActivity.class);
			startActivityForResult(i, requestCode);
			finish();
			break;
			
		}
		// Returns true for every item, including ids with no case here, so such selections are
		// consumed without any action.
		return true;
	}

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		// Passes the child screen's result code on to whatever started this activity, so a code
		// can travel back through a chain of screens.
		setResult(resCode);
		// Only 2222 closes this screen as well; any other code, including 0 for a cancelled child,
		// leaves it open. Together with setResult above, a child returning 2222 closes this screen
		// and hands 2222 to its own caller.
		if (resCode != 0 && resCode == 2222) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen, and super still runs afterwards; every other key gets only
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A non-static inner class, so it can start activities through ClusterMainActivity.this;
	 * onCreate makes one instance per icon.
	 */
	public class ClickEvent implements View.OnClickListener {
		String act = null;

		/**
		 * The key is stored as given; a null key would make onClick throw at the first
		 * equalsIgnoreCase.
		 */
		ClickEvent(String act) {
			this.act = act;
		}

		@Override
		public void onClick(View view) {

			Intent i = null;
			// The if-else chain has no final else, so a key with no branch leaves i null; any new
			// icon key needs its own branch here.
			if (act.equalsIgnoreCase("airbag")) {
				i = new Intent(ClusterMainActivity.this, AirBagActivity.class);
			} else if (act.equalsIgnoreCase("engineImm")) {
				i = new Intent(ClusterMainActivity.this, EngineImmActivity.class);
			} else if (act.equalsIgnoreCase("hillDiscent")) {
				i = new Intent(ClusterMainActivity.this, ParkingLampActivity.class);
			} else if (act.equalsIgnoreCase("frontFog")) {
				i = new Intent(ClusterMainActivity.this, FrontFogActivity.class);
			} else if (act.equalsIgnoreCase("enginePreHeater")) {
				i = new Intent(ClusterMainActivity.this,
						EnginePreHeaterActivity.class);
			} else if (act.equalsIgnoreCase("rearFogLamp")) {
				i = new Intent(ClusterMainActivity.this,
						RearFogLampActivity.class);
			} else if (act.equalsIgnoreCase("waterInFuel")) {
				i = new Intent(ClusterMainActivity.this,
						WaterInFuelActivity.class);
			} else if (act.equalsIgnoreCase("awd")) {
				i = new Intent(ClusterMainActivity.this, AWDActivity_W10.class);
			} else if (act.equalsIgnoreCase("leftTurn")) {
				i = new Intent(ClusterMainActivity.this, LeftTurnActivity.class);
			} else if (act.equalsIgnoreCase("rightTurn")) {
				i = new Intent(ClusterMainActivity.this,
						RightTurnActivity.class);
			} else if (act.equalsIgnoreCase("cruiseControl")) {
				i = new Intent(ClusterMainActivity.this,
						CruiseControlActivity.class);
			} else if (act.equalsIgnoreCase("driverSeatBelt")) {
				i = new Intent(ClusterMainActivity.this,
						DriverSeatBeltActivity.class);
			} else if (act.equalsIgnoreCase("doorOpen")) {
				i = new Intent(ClusterMainActivity.this, DoorOpenActivity.class);
			} else if (act.equalsIgnoreCase("lowEngineOil")) {
				i = new Intent(ClusterMainActivity.this,
						LowEngineOilActivity.class);
			} else if (act.equalsIgnoreCase("hhc")) {
				i = new Intent(ClusterMainActivity.this, HHCActivity.class);
			} else if (act.equalsIgnoreCase("batteryCharging")) {
				i = new Intent(ClusterMainActivity.this,
						BatteryChargingActivity.class);
			} else if (act.equalsIgnoreCase("abs")) {
				i = new Intent(ClusterMainActivity.this, ABSActivity.class);
			} else if (act.equalsIgnoreCase("checkEngine")) {
				i = new Intent(ClusterMainActivity.this,
						CheckEngineActivity.class);
			} else if (act.equalsIgnoreCase("stopStart")) {
				i = new Intent(ClusterMainActivity.this, StopStartActivity_W10.class);
			} else if (act.equalsIgnoreCase("parkingBreak")) {
				i = new Intent(ClusterMainActivity.this,
						ParkingBreakActivity.class);
			} else if (act.equalsIgnoreCase("obd")) {
				i = new Intent(ClusterMainActivity.this, OBDActivity.class);
			} else if (act.equalsIgnoreCase("highBeam")) {
				i = new Intent(ClusterMainActivity.this, HighBeamActivity.class);
			} else if (act.equalsIgnoreCase("fuelfill")) {
				i = new Intent(ClusterMainActivity.this, FuelFillActivity.class);
			} else if (act.equalsIgnoreCase("parkinglamp")) {
				i = new Intent(ClusterMainActivity.this, ParkingLampActivity.class);
			} else if (act.equalsIgnoreCase("engineCoolantTemp")){
				i = new Intent(ClusterMainActivity.this, EngineCoolantTempActivity.class);
			}
			// Started for a result with the shared request code, so the child's result code comes
			// back through onActivityResult.
			startActivityForResult(i, requestCode);
		}
	}

}
