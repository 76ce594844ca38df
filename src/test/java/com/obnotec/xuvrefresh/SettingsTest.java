/*
 * Tests the settings screen reached from the home menu. Saving an insurance expiry with its
 * checkbox ticked stores it, schedules a reminder 15 days earlier, and closes both settings and
 * home through a result. A short VIN is refused without changing the stored one.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class SettingsTest extends AppTestBase {

	@Test
	public void savesTheInsuranceDateSetsItsReminderAndReopensHome() {
		XUVOptions home = home();
		menu(home, R.id.item3);
		Intent toSettings = next(home, SettingActivity.class);
		SettingActivity settings = start(SettingActivity.class, toSettings);

		Calendar expiry = day(60);
		pickDate(settings, R.id.etInsuranceExpiryDate, expiry);
		click(settings, R.id.chkInsuranceExpiryDate);
		click(settings, R.id.btnRegister);

		assertEquals(Arrays.asList("W10 AWD", yyyyMMdd(expiry), "1"),
				rows("select Variant, InsuranceExpiry, chkInsurance from tblCustomerRegistration").get(0));
		ScheduledAlarm alarm = alarm();
		// An expiry 60 days ahead gives an alarm at midnight 45 days ahead.
		expiry.add(Calendar.DATE, -15);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(midnight(expiry), alarm.triggerAtTime);
		assertEquals(InsuranceNotificationReceiver.class.getName(), receiverOf(alarm));

		next(settings, XUVOptions.class);
		assertTrue(settings.isFinishing());
		// Settings finishes with result code 2222, and home finishes on receiving that code, so
		// the home screen that settings starts takes the old one's place.
		assertEquals(2222, shadowOf(settings).getResultCode());
		shadowOf(home).receiveResult(toSettings, 2222, null);
		assertTrue(home.isFinishing());
	}

	@Test
	public void refusesAShortVin() {
		home();
		SettingActivity settings = start(SettingActivity.class, new Intent());
		type(settings, R.id.etVIN, "ABCDE");
		click(settings, R.id.btnRegister);
		assertEquals("VIN should be of 17 digits.", message(alert()));
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals("", rows("select VIN from tblCustomerRegistration").get(0).get(0));
	}
}
