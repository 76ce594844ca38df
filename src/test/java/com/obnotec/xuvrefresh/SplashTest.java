/*
 * Tests the splash screen. It prepares the database at once and opens home with a Splash flag
 * after three seconds. If back is pressed and the splash is destroyed first, it opens nothing.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTestBase {

	@Test
	public void copiesTheDatabaseAndOpensHomeAfterThreeSeconds() {
		XUVAppActivity splash = Robolectric.setupActivity(XUVAppActivity.class);
		assertTrue(DB.isFile());
		assertTrue(rows("select * from tmfuelentry").isEmpty());
		// At 2900 ms nothing has started; the remaining 100 ms crosses the three-second mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertTrue(shadowOf(splash).getNextStartedActivity() == null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent home = next(splash, XUVOptions.class);
		assertTrue(home.getBooleanExtra("Splash", false));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheSplashOpensNothing() {
		ActivityController<XUVAppActivity> splash = Robolectric.buildActivity(XUVAppActivity.class).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
