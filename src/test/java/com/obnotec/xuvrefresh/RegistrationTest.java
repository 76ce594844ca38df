package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class RegistrationTest extends AppTestBase {

	private static XUVAppRegistrationActivity form(int variant, String vin) {
		XUVAppRegistrationActivity registration = start(XUVAppRegistrationActivity.class, new Intent());
		((Spinner) registration.findViewById(R.id.spnVariant)).setSelection(variant);
		idle();
		type(registration, R.id.etVIN, vin);
		return registration;
	}

	private static boolean firstrun() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", 0).getBoolean("firstrun", true);
	}

	@Test
	public void registersTheChosenVariant() {
		home();
		XUVAppRegistrationActivity registration = form(4, "MA1TA2AB3C4D56789");
		type(registration, R.id.etServiceAdvisorNo, "9876543210");
		click(registration, R.id.btnRegister);
		assertEquals(Arrays.asList("NEW W8", "MA1TA2AB3C4D56789", "India", "9876543210"),
				rows("select Variant, VIN, Country, ServiceAdvisorNo from tblCustomerRegistration").get(0));
		assertFalse(firstrun());
		next(registration, XUVOptions.class);
	}

	@Test
	public void refusesNoVariantAndAShortVin() {
		home();
		XUVAppRegistrationActivity registration = form(0, "");
		click(registration, R.id.btnRegister);
		assertEquals("No variant type selected.", message(alert()));

		registration = form(2, "ABCDE");
		click(registration, R.id.btnRegister);
		assertEquals("VIN should be of 17 digits.", message(alert()));
		assertNull(shadowOf(registration).getNextStartedActivity());
		assertEquals("W10 AWD", rows("select Variant from tblCustomerRegistration").get(0).get(0));
	}

	@Test
	public void aFirstRegistrationSetsThePucReminder() throws Exception {
		DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
		helper.createDataBase();
		helper.close();
		XUVAppRegistrationActivity registration = form(1, "");
		Calendar expiry = day(40);
		pickDate(registration, R.id.etPUCExpiryDate, expiry);
		click(registration, R.id.chkPUCExpiryDate);
		click(registration, R.id.btnRegister);

		assertEquals(Arrays.asList("W10 AWD", yyyyMMdd(expiry), "1"),
				rows("select Variant, PUCExpiry, chkPUC from tblCustomerRegistration").get(0));
		ScheduledAlarm alarm = alarm();
		expiry.add(Calendar.DATE, -15);
		assertEquals(midnight(expiry), alarm.triggerAtTime);
		assertEquals(NotificationReceiver.class.getName(), receiverOf(alarm));
		next(registration, XUVOptions.class);
	}
}
