package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTestBase {

	@Test
	public void copiesTheDatabaseAndOpensHomeAfterThreeSeconds() {
		XUVAppActivity splash = Robolectric.setupActivity(XUVAppActivity.class);
		assertTrue(DB.isFile());
		assertTrue(rows("select * from tmfuelentry").isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertTrue(shadowOf(splash).getNextStartedActivity() == null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent home = next(splash, XUVOptions.class);
		assertTrue(home.getBooleanExtra("Splash", false));
		assertTrue(splash.isFinishing());
	}
}
