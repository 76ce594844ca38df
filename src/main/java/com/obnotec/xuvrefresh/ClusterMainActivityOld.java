/*
 * Shows a grid of 23 warning-lamp icons, sizes each icon to a fraction of the screen, and opens a
 * matching detail activity when one is tapped. onCreate reads an optional "CUSVAR" string extra
 * and, for a few variant names, dims and disables the icons that do not apply. Every tap goes
 * through one ClickEvent class, whose stored key picks the target activity, and all children are
 * started with the same request code. Results come back through onActivityResult, which forwards
 * the child's result code to this activity's own caller and finishes on 2222, so that code unwinds
 * a stack of these screens.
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

public class ClusterMainActivityOld extends Activity {

	/**
	 * Static request code 0 is used for every launch, and onActivityResult never checks it, so
	 * results are not told apart by which screen sent them.
	 */
	private static int requestCode = 0;
	private ImageView airbag = null, engine = null, hillDiscent = null,
			frontFog = null, enginePreHeater = null, rearFogLamp = null,
			waterInFuel = null, awd = null, leftTurn = null, rightTurn = null,
			cruiseControl = null, driverSeatBelt = null, doorOpen = null,
			lowEngineOil = null, hhc = null, batteryCharging = null,
			abs = null, checkEngine = null, stopStart = null, parkingBreak = null,
			obd = null, highBeam = null, engineCoolantTemp = null;

	/**
	 * Usable screen size in pixels after a 20-pixel margin is taken off; it is set once in
	 * onCreate and used only to size the icons.
	 */
	private int width = 0, height = 0;
	/**
	 * Vehicle variant name from the launching intent, compared case-insensitively against fixed
	 * names at the end of onCreate.
	 */
	private String cus_var = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.clustermainold);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitle(R.string.cluster);

        // With no variant extra, cus_var stays "". No variant branch below then matches, and every
        // icon stays enabled.
        if (getIntent().getStringExtra("CUSVAR") != null)
            cus_var = getIntent().getExtras().getString("CUSVAR");

		// Display.getWidth and getHeight report the default display's size in pixels.
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		// The margin comes off before dividing into six columns and seven rows, with integer
		// division dropping any remainder; e.g. an 800x480 display gives 780/6 = 130 by 460/7 = 65
		// pixels per icon.
		width = width - 20;
		height = height - 20;

		// One LayoutParams object is shared by all 23 icons, so any change made to it later would
		// resize every icon at once.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(width / 6), (height / 7));

		// The ids do not follow the field order (engine is imageView4, engineCoolantTemp is
		// imageView9), so check the layout before rebinding a field; if an id is absent from this
		// layout, findViewById returns null and the setLayoutParams calls below throw.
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

		airbag.setLayoutParams(layoutParams);
		engine.setLayoutParams(layoutParams);
		hillDiscent.setLayoutParams(layoutParams);
		frontFog.setLayoutParams(layoutParams);
		enginePreHeater.setLayoutParams(layoutParams);
		rearFogLamp.setLayoutParams(layoutParams);
		waterInFuel.setLayoutParams(layoutParams);
		awd.setLayoutParams(layoutParams);
		leftTurn.setLayoutParams(layoutParams);
		rightTurn.setLayoutParams(layoutParams);
		cruiseControl.setLayoutParams(layoutParams);
		driverSeatBelt.setLayoutParams(layoutParams);
		doorOpen.setLayoutParams(layoutParams);
		lowEngineOil.setLayoutParams(layoutParams);
		hhc.setLayoutParams(layoutParams);
		batteryCharging.setLayoutParams(layoutParams);
		abs.setLayoutParams(layoutParams);
		checkEngine.setLayoutParams(layoutParams);
		stopStart.setLayoutParams(layoutParams);
		parkingBreak.setLayoutParams(layoutParams);
		obd.setLayoutParams(layoutParams);
		highBeam.setLayoutParams(layoutParams);
		engineCoolantTemp.setLayoutParams(layoutParams);

		// Each key string must match a name tested in ClickEvent.onClick; the engine icon uses
		// "engineImm", not "engine".
		airbag.setOnClickListener(new ClickEvent("airbag"));
		engine.setOnClickListener(new ClickEvent("engineImm"));
		hillDiscent.setOnClickListener(new ClickEvent("hillDiscent"));
		frontFog.setOnClickListener(new ClickEvent("frontFog"));
		enginePreHeater.setOnClickListener(new ClickEvent("enginePreHeater"));
		rearFogLamp.setOnClickListener(new ClickEvent("rearFogLamp"));
		waterInFuel.setOnClickListener(new ClickEvent("waterInFuel"));
		awd.setOnClickListener(new ClickEvent("awd"));
		leftTurn.setOnClickListener(new ClickEvent("leftTurn"));
		rightTurn.setOnClickListener(new ClickEvent("rightTurn"));
		cruiseControl.setOnClickListener(new ClickEvent("cruiseControl"));
		driverSeatBelt.setOnClickListener(new ClickEvent("driverSeatBelt"));
		doorOpen.setOnClickListener(new ClickEvent("doorOpen"));
		lowEngineOil.setOnClickListener(new ClickEvent("lowEngineOil"));
		hhc.setOnClickListener(new ClickEvent("hhc"));
		batteryCharging.setOnClickListener(new ClickEvent("batteryCharging"));
		abs.setOnClickListener(new ClickEvent("abs"));
		checkEngine.setOnClickListener(new ClickEvent("checkEngine"));
		stopStart.setOnClickListener(new ClickEvent("stopStart"));
		parkingBreak.setOnClickListener(new ClickEvent("parkingBreak"));
		obd.setOnClickListener(new ClickEvent("obd"));
		highBeam.setOnClickListener(new ClickEvent("highBeam"));
		engineCoolantTemp.setOnClickListener(new ClickEvent("engineCoolantTemp"));

		// ImageView.setAlpha(int) takes 0 to 255, so 100 leaves an icon about 40% opaque, and
		// setEnabled(false) stops its clicks; because the match ignores case, "old w4" also
		// disables these five icons, and any unlisted name leaves every icon active.
		if (cus_var.equalsIgnoreCase("Old W4")) {
			hhc.setAlpha(100);
			hhc.setEnabled(false);
			hillDiscent.setAlpha(100);
			hillDiscent.setEnabled(false);
			awd.setAlpha(100);
			awd.setEnabled(false);
			frontFog.setAlpha(100);
			frontFog.setEnabled(false);
			cruiseControl.setAlpha(100);
			cruiseControl.setEnabled(false);
		} else if (cus_var.equalsIgnoreCase("OLD W6")) {
			hhc.setAlpha(100);
			hhc.setEnabled(false);
			hillDiscent.setAlpha(100);
			hillDiscent.setEnabled(false);
			engineCoolantTemp.setAlpha(100);
			engineCoolantTemp.setEnabled(false);
			awd.setAlpha(100);
			awd.setEnabled(false);
		} else if (cus_var.equalsIgnoreCase("OLD W8")) {
			awd.setAlpha(100);
			awd.setEnabled(false);
			engineCoolantTemp.setAlpha(100);
			engineCoolantTemp.setEnabled(false);
		} else if (cus_var.equalsIgnoreCase("OLD W8 awd")) {
			engineCoolantTemp.setAlpha(100);
			engineCoolantTemp.setEnabled(false);
		}
	}

	/**
	 * Maps the key given at construction to the activity it opens; keys are compared ignoring case
	 * and the first match in the chain sets the intent.
	 */
	public class ClickEvent implements View.OnClickListener {
		String act = null;

		ClickEvent(String act) {
			this.act = act;
		}

		public void onClick(View v) {

			Intent intent = null;

			if (this.act.equalsIgnoreCase("airbag")) {
				intent = new Intent(ClusterMainActivityOld.this,
						AirBagActivity.class);
			} else if (this.act.equalsIgnoreCase("engineImm")) {
				intent = new Intent(ClusterMainActivityOld.this,
						EngineImmActivity.class);
			} else if (this.act.equalsIgnoreCase("hillDiscent")) {
				intent = new Intent(ClusterMainActivityOld.this,
						HillDiscentActivity.class);
			} else if (this.act.equalsIgnoreCase("frontFog")) {
				intent = new Intent(ClusterMainActivityOld.this,
						FrontFogActivity.class);
			} else if (this.act.equalsIgnoreCase("enginePreHeater")) {
				intent = new Intent(ClusterMainActivityOld.this,
						EnginePreHeaterActivity.class);
			} else if (this.act.equalsIgnoreCase("rearFogLamp")) {
				intent = new Intent(ClusterMainActivityOld.this,
						RearFogLampActivity.class);
			} else if (this.act.equalsIgnoreCase("waterInFuel")) {
				intent = new Intent(ClusterMainActivityOld.this,
						WaterInFuelActivity.class);
			} else if (this.act.equalsIgnoreCase("awd")) {
				intent = new Intent(ClusterMainActivityOld.this,
						AWDActivity.class);
			} else if (this.act.equalsIgnoreCase("leftTurn")) {
				intent = new Intent(ClusterMainActivityOld.this,
						LeftTurnActivity.class);
			} else if (this.act.equalsIgnoreCase("rightTurn")) {
				intent = new Intent(ClusterMainActivityOld.this,
						RightTurnActivity.class);
			} else if (this.act.equalsIgnoreCase("cruiseControl")) {
				intent = new Intent(ClusterMainActivityOld.this,
						CruiseControlActivity.class);
			} else if (this.act.equalsIgnoreCase("driverSeatBelt")) {
				intent = new Intent(ClusterMainActivityOld.this,
						DriverSeatBeltActivity.class);
			} else if (this.act.equalsIgnoreCase("doorOpen")) {
				intent = new Intent(ClusterMainActivityOld.this,
						DoorOpenActivity.class);
			} else if (this.act.equalsIgnoreCase("lowEngineOil")) {
				intent = new Intent(ClusterMainActivityOld.this,
						LowEngineOilActivity.class);
			} else if (this.act.equalsIgnoreCase("hhc")) {
				intent = new Intent(ClusterMainActivityOld.this,
						HHCActivity.class);
			} else if (this.act.equalsIgnoreCase("batteryCharging")) {
				intent = new Intent(ClusterMainActivityOld.this,
						BatteryChargingActivity.class);
			} else if (this.act.equalsIgnoreCase("abs")) {
				intent = new Intent(ClusterMainActivityOld.this,
						ABSActivity.class);
			} else if (this.act.equalsIgnoreCase("checkEngine")) {
				intent = new Intent(ClusterMainActivityOld.this,
						CheckEngineActivity.class);
			} else if (this.act.equalsIgnoreCase("stopStart")) {
				intent = new Intent(ClusterMainActivityOld.this,
						StopStartActivity.class);
			} else if (this.act.equalsIgnoreCase("parkingBreak")) {
				intent = new Intent(ClusterMainActivityOld.this,
						ParkingBreakActivity.class);
			} else if (this.act.equalsIgnoreCase("obd")) {
				intent = new Intent(ClusterMainActivityOld.this,
						OBDActivity.class);
			} else if (this.act.equalsIgnoreCase("highBeam")) {
				intent = new Intent(ClusterMainActivityOld.this,
						HighBeamActivity.class);
			} else if (this.act.equalsIgnoreCase("engineCoolantTemp")) {
				intent = new Intent(ClusterMainActivityOld.this,
						EngineCoolantTempActivity.class);
			}

			// Started for a result so the child's result code comes back through onActivityResult.
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.newxuvmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// item5 and item3 replace this screen: the new activity is started and this one finishes
		// so it does not stay beneath it. Any item returns true, marking the selection handled.
		switch (item.getItemId()) {
		case R.id.item5:
			Intent intent3 = new Intent(ClusterMainActivityOld.this,
					XUVOptions.class);
			startActivityForResult(intent3, requestCode);
			this.finish();
			break;
		case R.id.item3:
			Intent intent4 = new Intent(ClusterMainActivityOld.this,
					SettingActivity.class);
			startActivityForResult(intent4, requestCode);
			this.finish();
			break;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		// The child's code is passed to this activity's caller before any finish, so when 2222
		// closes this screen its parent also receives 2222 and closes in turn.
		setResult(resultCode);

		// 0 equals Activity.RESULT_CANCELED, which a child returns when closed without setting a
		// result; only 2222 closes this screen.
		if (resultCode != 0) {
			if (resultCode == 2222) {
				this.finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity, and super still handles the key afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}

}
