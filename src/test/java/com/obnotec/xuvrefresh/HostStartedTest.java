/*
 * Tests of the vehicle registration form, which stores make and model in upper case without
 * surrounding spaces, clears the firstrun preference and opens home. A short mobile number is
 * refused with a toast. A further test covers the image viewer, which loads a named drawable into
 * a WebView and takes its title from the intent.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HostStartedTest extends AppTestBase {

	private static RegisterVehicleActivity register(String mobile) {
		home();
		RegisterVehicleActivity register = start(RegisterVehicleActivity.class, new Intent());
		type(register, R.id.makeText, " suv maker ");
		type(register, R.id.modelText, "x5");
		type(register, R.id.regnoText, "MH01AB1234");
		// Only the mobile number differs between the two registration tests.
		type(register, R.id.managerMobileNoText, mobile);
		click(register, R.id.submit);
		return register;
	}

	@Test
	public void registersAVehicleByMakeAndModel() {
		RegisterVehicleActivity register = register("9876543210");
		assertEquals(Arrays.asList(Arrays.asList("SUV MAKER", "X5", "MH01AB1234", "9876543210")),
				rows("select Make, Model, RegNo, ManagerMobileNo from TMVehRegMaster"));
		// The default here is true, so reading false shows the form wrote firstrun.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", 0).getBoolean("firstrun", true));
		next(register, XUVOptions.class);
	}

	@Test
	public void refusesAShortMobileNumber() {
		// A five-digit number is refused: a toast appears, no screen is started and no row is
		// written.
		RegisterVehicleActivity register = register("98765");
		assertEquals("Enter Valid Mobile No", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(register).getNextStartedActivity());
		assertEquals(0, rows("select Make from TMVehRegMaster").size());
	}

	@Test
	public void imageViewerLoadsTheNamedDrawable() {
		ImageDisplay viewer = start(ImageDisplay.class,
				new Intent().putExtra("imgPath", "brakefluid").putExtra("textPath", "Brake fluid"));
		assertEquals("Brake fluid", viewer.getTitle());
		WebView web = (WebView) viewer.findViewById(R.id.webimage);
		// imgPath is used as a .jpg drawable name under android_res.
		assertEquals("file:///android_res/drawable/brakefluid.jpg", shadowOf(web).getLastLoadedUrl());
	}
}
