/*
 * Tests of the contact and about screens. The contact screen shows the service advisor number
 * stored in the registration and dials or texts it, and warns when no number is set. It also
 * leaves through its menu or passes on a settings result. The home menu's about item shows the app
 * name.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class ContactAboutTest extends AppTestBase {

	@Test
	public void contactTileDialsTheStoredAdvisor() {
		home();
		sql("update tblCustomerRegistration set ServiceAdvisorNo = ?", "9876543210");
		// home() is called again after the update so the home screen reads the changed row.
		XUVOptions home = home();
		click(home, R.id.contactUs);
		ContactActivity contact = follow(home, ContactActivity.class);
		assertEquals("9876543210", text(contact, R.id.textView1));
		click(contact, R.id.call);
		Intent dial = next(contact, null);
		// The dial is checked by its action and tel: data rather than by a target class.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:9876543210", dial.getDataString());
		click(contact, R.id.sms);
		Intent sms = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:9876543210", sms.getDataString());
	}

	@Test
	public void withNoNumberNothingIsStarted() {
		home();
		// No advisor number is set here, so the call button must start nothing and raise an alert
		// mentioning settings.
		ContactActivity contact = start(ContactActivity.class, new Intent());
		click(contact, R.id.call);
		assertNull(shadowOf(contact).getNextStartedActivity());
		assertTrue(message(alert()).contains("setting"));
	}

	@Test
	public void menuAndAClosingResultLeaveTheScreen() {
		home();
		ContactActivity contact = start(ContactActivity.class, new Intent());
		menu(contact, R.id.item5);
		next(contact, XUVOptions.class);
		assertTrue(contact.isFinishing());
		contact = start(ContactActivity.class, new Intent());
		menu(contact, R.id.item3);
		Intent settings = next(contact, SettingActivity.class);
		// A settings result of 2222 is expected to become this screen's own result code.
		shadowOf(contact).receiveResult(settings, 2222, null);
		assertEquals(2222, shadowOf(contact).getResultCode());
	}

	@Test
	public void homeMenuAboutShowsTheAppName() {
		XUVOptions home = home();
		menu(home, R.id.item1);
		AboutActivity about = follow(home, AboutActivity.class);
		assertEquals(about.getString(R.string.app_name), text(about, R.id.textView1));
	}
}
