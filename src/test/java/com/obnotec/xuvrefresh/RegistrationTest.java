/*
 * Covers the registration form. Choosing a variant other than W10 opens an Old/New dialog whose
 * answer is stored as a prefix. The form validates the VIN, writes the row to
 * tblCustomerRegistration and clears the firstrun preference. Other tests follow the stored
 * variant onto the cluster, home and settings screens. They also check that a PUC expiry with its
 * checkbox ticked schedules a reminder alarm.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

public class RegistrationTest extends AppTestBase {

	/**
	 * Selects the spinner position first and idles, so that whatever the selection opens, such as
	 * the Old/New dialog, exists before the VIN is typed.
	 */
	private static XUVAppRegistrationActivity form(int variant, String vin) {
		XUVAppRegistrationActivity registration = start(XUVAppRegistrationActivity.class, new Intent());
		((Spinner) registration.findViewById(R.id.spnVariant)).setSelection(variant);
		idle();
		type(registration, R.id.etVIN, vin);
		return registration;
	}

	/** Taps Old or New in the dialog that a non-W10 variant opens. */
	private static void answer(int button) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		idle();
	}

	/**
	 * Reads the preference that registration clears. The default of true means a missing key
	 * counts as a first run.
	 */
	private static boolean firstrun() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", 0).getBoolean("firstrun", true);
	}

	@Test
	public void registersTheChosenVariant() {
		home();
		XUVAppRegistrationActivity registration = form(4, "MA1TA2AB3C4D56789");
		answer(R.id.newvariant);
		type(registration, R.id.etServiceAdvisorNo, "9876543210");
		click(registration, R.id.btnRegister);
		// Spinner position 4 answered New is stored as "NEW W8", and the country is filled in as
		// India without being typed.
		assertEquals(Arrays.asList("NEW W8", "MA1TA2AB3C4D56789", "India", "9876543210"),
				rows("select Variant, VIN, Country, ServiceAdvisorNo from tblCustomerRegistration").get(0));
		assertFalse(firstrun());
		next(registration, XUVOptions.class);
	}

	@Test
	public void anEmptyRegistrationTableTakesTheNewRow() {
		home();
		// With every row deleted, registering must still leave a row holding the chosen variant,
		// here position 2 as "NEW W10".
		sql("delete from tblCustomerRegistration");
		click(form(2, ""), R.id.btnRegister);
		assertEquals("NEW W10", rows("select Variant from tblCustomerRegistration").get(0).get(0));
	}

	@Test
	public void variantsTakeTheirPrefixesOnToTheClusterScreens() {
		home();
		XUVAppRegistrationActivity registration = form(5, "");
		answer(R.id.oldvariant);
		click(registration, R.id.btnRegister);
		assertEquals("OLD W6", rows("select Variant from tblCustomerRegistration").get(0).get(0));
		ClusterActivity cluster = start(ClusterActivity.class, new Intent());
		click(cluster, R.id.imageView3);
		ClusterMainActivityOld grid = start(ClusterMainActivityOld.class, next(cluster, ClusterMainActivityOld.class));
		// An OLD W6 registration leaves these four grid entries disabled on the old cluster
		// screen.
		for (int id : new int[] { R.id.imageView16, R.id.imageView12, R.id.imageView9, R.id.imageView7 })
			assertFalse(grid.findViewById(id).isEnabled());

		// Registering clears firstrun, so it is set back to true before the form is used a second
		// time.
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", 0).edit().putBoolean("firstrun", true).commit();
		click(form(2, ""), R.id.btnRegister);
		assertEquals("NEW W10", rows("select Variant from tblCustomerRegistration").get(0).get(0));
		// The home header drops the NEW prefix and shows only the variant name. The settings
		// spinner below also shows just "W10", yet saving there keeps "NEW W10".
		assertEquals("Variant: W10", text(home(), R.id.txtHeader));
		cluster = start(ClusterActivity.class, new Intent());
		assertEquals(R.drawable.w10, shadowOf(((ImageView) cluster.findViewById(R.id.imageView3)).getDrawable()).getCreatedFromResId());
		click(cluster, R.id.imageView3);
		next(cluster, ClusterMainActivity.class);

		SettingActivity settings = start(SettingActivity.class, new Intent());
		assertEquals("W10", ((Spinner) settings.findViewById(R.id.spnVariant)).getSelectedItem());
		click(settings, R.id.btnRegister);
		assertEquals("NEW W10", rows("select Variant from tblCustomerRegistration").get(0).get(0));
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
		// Neither refused attempt changes the existing row, which still holds its earlier variant.
		assertEquals("W10 AWD", rows("select Variant from tblCustomerRegistration").get(0).get(0));
	}

	@Test
	public void aFirstRegistrationSetsThePucReminder() throws Exception {
		DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
		helper.createDataBase();
		helper.close();
		// Position 1 is stored as "W10 AWD" with no Old/New dialog to answer.
		XUVAppRegistrationActivity registration = form(1, "");
		Calendar expiry = day(40);
		pickDate(registration, R.id.etPUCExpiryDate, expiry);
		click(registration, R.id.chkPUCExpiryDate);
		click(registration, R.id.btnRegister);

		assertEquals(Arrays.asList("W10 AWD", yyyyMMdd(expiry), "1"),
				rows("select Variant, PUCExpiry, chkPUC from tblCustomerRegistration").get(0));
		ScheduledAlarm alarm = alarm();
		// The alarm is due at midnight 15 days before the PUC expiry: an expiry 40 days ahead
		// gives a trigger 25 days ahead.
		expiry.add(Calendar.DATE, -15);
		assertEquals(midnight(expiry), alarm.triggerAtTime);
		assertEquals(NotificationReceiver.class.getName(), receiverOf(alarm));
		next(registration, XUVOptions.class);
	}
}
