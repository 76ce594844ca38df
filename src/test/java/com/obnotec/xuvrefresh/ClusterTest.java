/*
 * Robolectric tests of the cluster screens. The overview screen passes the stored variant on to
 * one of two icon grids. Those grids and the gauge screen disable, hide or link icons according to
 * the CUSVAR variant extra, and the lamp screens link on to further help screens. Each test calls
 * home() first and changes the registration table with sql, so the database state from one step
 * carries into the screens started after it. Grid checks go through opensEach, which taps each
 * mapped icon and starts the screen it launched; commonIcons holds the icons both grids share.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ClusterTest extends AppTestBase {

	private static ClusterActivity overview(String variant) {
		// home() comes before the update so the registration row exists, and the overview is
		// started afresh so it reads the new variant.
		home();
		sql("update tblCustomerRegistration set Variant = ?", variant);
		return start(ClusterActivity.class, new Intent());
	}

	@Test
	public void overviewOpensTheGridOfTheVariantAndTheGauges() {
		ClusterActivity cluster = overview("NEW W8");
		// For a NEW variant, imageView3 opens the new grid and passes the stored variant on as
		// CUSVAR.
		click(cluster, R.id.imageView3);
		assertEquals("NEW W8", next(cluster, ClusterMainActivity.class).getStringExtra("CUSVAR"));
		click(cluster, R.id.imageView2);
		next(cluster, ClusterRPMActivity.class);
		click(cluster, R.id.imageView1);
		next(cluster, FuelLevelGuageActivity.class);

		// For an OLD variant, the same icon opens the old grid instead.
		cluster = overview("OLD W6");
		click(cluster, R.id.imageView3);
		assertEquals("OLD W6", next(cluster, ClusterMainActivityOld.class).getStringExtra("CUSVAR"));

		cluster = overview("OLD W4");
		// imageView2 opens the RPM gauges for NEW W8 but is disabled for OLD W4.
		assertFalse(cluster.findViewById(R.id.imageView2).isEnabled());
	}

	@Test
	public void withoutARegistrationOrAVariantTheLayoutsImagesStay() {
		home();
		// With the registration row deleted there is no variant, so the overview is expected to
		// open the old grid with an empty CUSVAR.
		sql("delete from tblCustomerRegistration");
		ClusterActivity cluster = start(ClusterActivity.class, new Intent());
		click(cluster, R.id.imageView3);
		assertEquals("", next(cluster, ClusterMainActivityOld.class).getStringExtra("CUSVAR"));
		// Each cluster screen, started with the Splash extra and no CUSVAR, must still open rather
		// than finish at once.
		for (Class<? extends Activity> screen : Arrays.asList(ClusterMainActivity.class, ClusterMainActivityOld.class,
				ClusterRPMActivity.class, FuelLevelGuageActivity.class))
			assertFalse(start(screen, new Intent().putExtra("Splash", true)).isFinishing());
	}

	/** Taps every enabled, visible icon and opens the screen it starts, as started for a result. */
	private static void opensEach(Activity grid, Map<Integer, Class<? extends Activity>> icons) {
		for (Map.Entry<Integer, Class<? extends Activity>> icon : icons.entrySet()) {
			click(grid, icon.getKey());
			// The launched screen is started as if called for a result by the grid's class, and
			// the assertion message names the icon's target class when it fails.
			Activity screen = startFor(icon.getValue(), next(grid, icon.getValue()), grid.getClass());
			assertFalse(icon.getValue().getSimpleName(), screen.isFinishing());
		}
	}

	/**
	 * Icons on both grids with the same target screen. LinkedHashMap keeps them tapped in this
	 * order, and callers add or clear entries on the returned map.
	 */
	private static Map<Integer, Class<? extends Activity>> commonIcons() {
		Map<Integer, Class<? extends Activity>> icons = new LinkedHashMap<>();
		icons.put(R.id.imageView1, AirBagActivity.class);
		icons.put(R.id.imageView4, EngineImmActivity.class);
		icons.put(R.id.imageView3, EnginePreHeaterActivity.class);
		icons.put(R.id.imageView5, RearFogLampActivity.class);
		icons.put(R.id.imageView6, WaterInFuelActivity.class);
		icons.put(R.id.imageView8, LeftTurnActivity.class);
		icons.put(R.id.imageView10, RightTurnActivity.class);
		icons.put(R.id.imageView13, DriverSeatBeltActivity.class);
		icons.put(R.id.imageView14, DoorOpenActivity.class);
		icons.put(R.id.imageView15, LowEngineOilActivity.class);
		icons.put(R.id.imageView17, BatteryChargingActivity.class);
		icons.put(R.id.imageView19, CheckEngineActivity.class);
		icons.put(R.id.imageView21, ParkingBreakActivity.class);
		icons.put(R.id.imageView22, OBDActivity.class);
		icons.put(R.id.imageView23, HighBeamActivity.class);
		icons.put(R.id.imageView9, EngineCoolantTempActivity.class);
		return icons;
	}

	@Test
	public void newGridFollowsTheVariant() {
		home();
		ClusterMainActivity grid = start(ClusterMainActivity.class, new Intent().putExtra("CUSVAR", "NEW W4"));
		// NEW W4 disables the three icons that open AWD, front fog and cruise control for W10 AWD.
		for (int id : new int[] { R.id.imageView7, R.id.imageView2, R.id.imageView11 })
			assertFalse(grid.findViewById(id).isEnabled());
		// imageView18 is only INVISIBLE and keeps its space, while imageView16 and imageView32 are
		// GONE.
		assertEquals(View.INVISIBLE, grid.findViewById(R.id.imageView18).getVisibility());
		assertEquals(View.GONE, grid.findViewById(R.id.imageView16).getVisibility());
		assertEquals(View.GONE, grid.findViewById(R.id.imageView32).getVisibility());
		Map<Integer, Class<? extends Activity>> icons = commonIcons();
		icons.put(R.id.imageView12, ParkingLampActivity.class);
		// The new grid maps imageView20 to the W10 stop-start screen, where the old grid uses
		// StopStartActivity.
		icons.put(R.id.imageView20, StopStartActivity_W10.class);
		icons.put(R.id.imageView31, FuelFillActivity.class);
		opensEach(grid, icons);

		grid = start(ClusterMainActivity.class, new Intent().putExtra("CUSVAR", "W10 AWD"));
		// Cleared so that for W10 AWD only the three icons disabled for NEW W4 are tapped.
		icons.clear();
		icons.put(R.id.imageView7, AWDActivity_W10.class);
		icons.put(R.id.imageView2, FrontFogActivity.class);
		icons.put(R.id.imageView11, CruiseControlActivity.class);
		opensEach(grid, icons);
	}

	@Test
	public void oldGridFollowsTheVariant() {
		home();
		ClusterMainActivityOld grid = start(ClusterMainActivityOld.class, new Intent().putExtra("CUSVAR", "OLD W4"));
		// OLD W4 disables five icons, including imageView16 and imageView12, which open
		// HHCActivity and HillDiscentActivity for OLD W8 AWD.
		for (int id : new int[] { R.id.imageView16, R.id.imageView12, R.id.imageView7, R.id.imageView2, R.id.imageView11 })
			assertFalse(grid.findViewById(id).isEnabled());
		Map<Integer, Class<? extends Activity>> icons = commonIcons();
		// On the old grid imageView18 opens ABS, whereas the new grid makes it invisible.
		icons.put(R.id.imageView18, ABSActivity.class);
		icons.put(R.id.imageView20, StopStartActivity.class);
		opensEach(grid, icons);

		grid = start(ClusterMainActivityOld.class, new Intent().putExtra("CUSVAR", "OLD W8 AWD"));
		// OLD W8 AWD disables imageView9, which the common icons map to the coolant temperature
		// screen, so the map is cleared before tapping.
		assertFalse(grid.findViewById(R.id.imageView9).isEnabled());
		icons.clear();
		icons.put(R.id.imageView16, HHCActivity.class);
		icons.put(R.id.imageView12, HillDiscentActivity.class);
		icons.put(R.id.imageView7, AWDActivity.class);
		opensEach(grid, icons);
	}

	@Test
	public void gaugeScreenFollowsTheVariant() {
		home();
		ClusterRPMActivity gauges = start(ClusterRPMActivity.class, new Intent().putExtra("CUSVAR", "NEW W6"));
		// For NEW W6 the ESP, ESP off and TPMS icons are GONE; for W10 AWD they open those
		// screens.
		for (int id : new int[] { R.id.imageView3, R.id.imageView2, R.id.imageView1 })
			assertEquals(View.GONE, gauges.findViewById(id).getVisibility());

		gauges = start(ClusterRPMActivity.class, new Intent().putExtra("CUSVAR", "W10 AWD"));
		Map<Integer, Class<? extends Activity>> icons = new LinkedHashMap<>();
		icons.put(R.id.imageView3, ESPActivity.class);
		icons.put(R.id.imageView2, ESPOffActivity.class);
		icons.put(R.id.imageView1, TPMSActivity.class);
		icons.put(R.id.coolantTempGuage, CoolantTempGuageActivity.class);
		icons.put(R.id.imageView4, ABSActivity.class);
		opensEach(gauges, icons);
	}

	@Test
	public void lampScreensLinkOn() {
		home();
		// ABS, started for a result by the old grid, is expected to pass "OLD" as CUSVAR to EBD,
		// which must then open with that intent.
		ABSActivity abs = startFor(ABSActivity.class, new Intent(), ClusterMainActivityOld.class);
		click(abs, R.id.button1);
		Intent ebd = next(abs, EBDActivity.class);
		assertEquals("OLD", ebd.getStringExtra("CUSVAR"));
		start(EBDActivity.class, ebd);

		// Each row holds a source screen, a button id and the expected target. Each source is
		// started as if called by the new grid.
		Object[][] links = {
				{ EngineImmActivity.class, R.id.malfunction_button, EngineMalfunctionActivity.class },
				{ CheckEngineActivity.class, R.id.malfunction_button, EngineMalfunctionActivity.class },
				{ ParkingBreakActivity.class, R.id.button2, EBDActivity.class },
				{ CoolantTempGuageActivity.class, R.id.showMeHow, CoolantTempGuageShowActivity.class },
				{ EngineCoolantTempActivity.class, R.id.button1, CoolantTempGuageShowActivity.class },
				{ FuelLevelGuageActivity.class, R.id.showMeHow, FuelLevelGuageShowActivity.class },
				{ LowEngineOilActivity.class, R.id.button1, LowEnineOilShowActivity.class },
				{ ParkingBreakActivity.class, R.id.button1, ParkingBrakeShowActivity.class },
				{ WaterInFuelActivity.class, R.id.button1, WaterInFuelShowActivity.class },
				{ EngineMalfunctionActivity.class, R.id.call, ContactActivity.class },
				{ BatteryChargingActivity.class, R.id.call, ContactActivity.class } };
		for (Object[] link : links) {
			@SuppressWarnings("unchecked")
			Activity screen = startFor((Class<? extends Activity>) link[0], new Intent(), ClusterMainActivity.class);
			click(screen, (Integer) link[1]);
			@SuppressWarnings("unchecked")
			Class<? extends Activity> target = (Class<? extends Activity>) link[2];
			// The non-null check only proves that the target screen starts from the intent the
			// button sent.
			assertTrue(startFor(target, next(screen, target), screen.getClass()) != null);
		}

		assertFalse(start(EBD1Activity.class, new Intent()).isFinishing());
		assertFalse(start(EngineImmActivity2.class, new Intent()).isFinishing());
	}
}
