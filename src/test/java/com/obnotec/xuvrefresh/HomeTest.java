/*
 * Tests of the home screen. They cover the registration offer shown when the screen is started
 * from the splash, and the seeded registration with its eleven-row service schedule. They also
 * cover the tiles and menu items it opens, and the exit to the launcher through the menu or the
 * back key.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class HomeTest extends AppTestBase {

	@Test
	public void firstRunFromTheSplashOffersRegistration() {
		home();
		// Started with the Splash extra, the screen is expected to ask about registering; the
		// positive button opens registration.
		XUVOptions home = start(XUVOptions.class, new Intent().putExtra("Splash", true));
		AlertDialog dialog = alert();
		assertEquals("Do you want to register", message(dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(home, XUVAppRegistrationActivity.class);
	}

	@Test
	public void seedsTheRegistrationAndTheServiceScheduleAndShowsTheVariant() {
		XUVOptions home = home();
		assertTrue(text(home, R.id.txtHeader).endsWith("W10 AWD"));
		// The schedule has 11 services. Service 3 is at 20000 km and marks both the fuel filter
		// and the AC filter with R.
		assertEquals(11, rows("select ServiceNo from tblMaintenance").size());
		assertEquals(Arrays.asList("20000", "R", "R"),
				rows("select Kms, FuelFilterElement, ACFilter from tblMaintenance where ServiceNo = 3").get(0));
		sql("update tblCustomerRegistration set Variant = 'NEW W8'");
		// A fresh home() must reflect the changed variant, though only the " W8" ending of the
		// header is checked.
		assertTrue(text(home(), R.id.txtHeader).endsWith(" W8"));
	}

	@Test
	public void tilesOpenTheirScreens() {
		XUVOptions home = home();
		int[] tiles = { R.id.cluster, R.id.fuel, R.id.servicerecords, R.id.contactUs };
		Class<?>[] screens = { ClusterActivity.class, FuelActivity.class, ServiceRecordButtonsActivity.class,
				ContactActivity.class };
		// tiles and screens are parallel arrays matched by index.
		for (int i = 0; i < tiles.length; i++) {
			click(home, tiles[i]);
			next(home, screens[i]);
		}
		click(home, R.id.notifications);
		// The notifications tile sends Receiver "XUVOptions", the same extra the notification
		// tests use to open that screen as if from home.
		assertEquals("XUVOptions", next(home, NotificationActivity.class).getStringExtra("Receiver"));
	}

	@Test
	public void exitAndBackGoToTheLauncher() {
		XUVOptions home = home();
		menu(home, R.id.item2);
		assertLauncher(next(home, null));
		assertTrue(home.isFinishing());

		XUVOptions again = home();
		// The back key is sent straight to onKeyDown and must also start the launcher and finish
		// the screen.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertLauncher(next(again, null));
		assertTrue(again.isFinishing());
	}

	@Test
	public void theMenuHelperFillsAnotherScreensMenu() {
		XUVOptions home = home();
		Menu menu = new RoboMenu(home);
		// MenuCreation fills a separate menu for the given activity and must add the Settings
		// item.
		new MenuCreation(menu, home).createMenu(menu);
		assertEquals("Settings", menu.findItem(R.id.item3).getTitle());
	}

	/**
	 * Shared with the notification tests: the launcher is an ACTION_MAIN intent with the HOME
	 * category.
	 */
	static void assertLauncher(Intent intent) {
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
	}
}
