/*
 * Tests of the reminder screen, opened from the PUC or insurance alarm or from home. From an alarm
 * it shows an expiring or expired dialog; from home it shows the stored dates and a next-service
 * estimate with its parts table. Most tests seed the registration with home() and sql first, since
 * the screen reads the PUC and insurance expiry dates and the variant from that row.
 * fromPucNotification runs NotificationReceiver and takes the intent out of the posted
 * notification, so the screen starts with what a tap would deliver. parts reads the parts table as
 * "name=value" strings.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class NotificationsTest extends AppTestBase {

	/** The intent of the notification that NotificationReceiver posts. */
	private static Intent fromPucNotification() {
		Context app = RuntimeEnvironment.getApplication();
		// onReceive with an empty intent is expected to post notification id 1, whose content
		// intent is what tapping it starts.
		new NotificationReceiver().onReceive(app, new Intent());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getNotification(1);
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	/**
	 * days is an offset from today for the PUC expiry, negative for a date already past.
	 */
	private static NotificationActivity withPuc(int days, Intent tapped) {
		home();
		sql("update tblCustomerRegistration set PUCExpiry = ?", yyyyMMdd(day(days)));
		return start(NotificationActivity.class, tapped);
	}

	@Test
	public void expiringPucOffersAReminder() {
		// posted in another month, tapped today
		String otherMonth = Integer.toString((day(0).get(Calendar.MONTH) + 6) % 12);
		// Adding six months modulo 12 always gives a month other than the current one.
		NotificationActivity screen = withPuc(10, fromPucNotification().putExtra("Month", otherMonth));
		AlertDialog dialog = alert();
		assertEquals("PUC Expiring.", shadowOf(dialog).getTitle());
		// The negative button snoozes: a new alarm for NotificationReceiver is expected at
		// midnight five days from now, followed by the launcher.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(NotificationReceiver.class.getName(), receiverOf(alarm()));
		assertEquals(midnight(day(5)), alarm().triggerAtTime);
		HomeTest.assertLauncher(next(screen, null));
	}

	@Test
	public void theInsuranceAlarmChecksTheInsuranceDate() {
		home();
		// PUC is already past but insurance expires in ten days. Naming
		// InsuranceNotificationReceiver makes the screen check insurance, so the dialog says
		// expiring.
		sql("update tblCustomerRegistration set PUCExpiry = ?, InsuranceExpiry = ?", yyyyMMdd(day(-1)), yyyyMMdd(day(10)));
		start(NotificationActivity.class, new Intent().putExtra("Receiver", "InsuranceNotificationReceiver"));
		assertEquals("Insurance Expiring.", shadowOf(alert()).getTitle());
	}

	@Test
	public void expiredPucSendsToSettings() {
		NotificationActivity screen = withPuc(-1, fromPucNotification());
		AlertDialog dialog = alert();
		assertEquals("PUC Expired.", shadowOf(dialog).getTitle());
		// On an expired PUC the positive button opens settings and the screen finishes.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(screen, SettingActivity.class);
		assertTrue(screen.isFinishing());
	}

	private static NotificationActivity fromHome(String variant) {
		home();
		// A fixed PUC date, so the displayed form can be checked: 20240305 shows as 5/3/2024,
		// without leading zeros.
		sql("update tblCustomerRegistration set PUCExpiry = '20240305', Variant = ?", variant);
		return start(NotificationActivity.class, new Intent().putExtra("Receiver", "XUVOptions"));
	}

	@Test
	public void fromHomeShowsTheDatesWithoutADialog() {
		NotificationActivity screen = fromHome("W10 AWD");
		// Opened with Receiver "XUVOptions", no dialog appears and the insurance field shows "-".
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertEquals("5/3/2024", text(screen, R.id.etPUCExpiry));
		assertEquals("-", text(screen, R.id.etInsExpiry));
		click(screen, R.id.btnReminderList);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llReminderList).getVisibility());
		click(screen, R.id.btnPersonalReminder);
		next(screen, Listofpersonalreminder.class);
		click(screen, R.id.ivLearnMore);
		assertEquals("Info", shadowOf(alert()).getTitle());
	}

	private static List<String> parts(NotificationActivity screen) {
		LinearLayout base = (LinearLayout) screen.findViewById(R.id.llBaseLayout);
		List<String> titles = new ArrayList<>();
		// the parts table is added after the layout's own views, the footnote last
		TableLayout table = (TableLayout) base.getChildAt(base.getChildCount() - 2);
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			// Each row gives a part name and its mark, trimmed and joined by "=", so the first row
			// reads like "Kms=5000".
			titles.add(((TextView) row.getChildAt(0)).getText().toString().trim() + "="
					+ ((TextView) row.getChildAt(1)).getText().toString().trim());
		}
		return titles;
	}

	/**
	 * When details is true, the show-details box is ticked after submitting so the parts table is
	 * built.
	 */
	private static NotificationActivity submit(String variant, String km, boolean details) {
		NotificationActivity screen = fromHome(variant);
		type(screen, R.id.etCurrentKms, km);
		click(screen, R.id.btnSubmit);
		if (details)
			click(screen, R.id.chkShowDetails);
		return screen;
	}

	@Test
	public void nextServiceByCurrentKm() {
		// 12000 km comes before the 20000 km service, which is service 3 in the schedule.
		assertEquals("Your next service is at 20000 Kms.", text(submit("W10 AWD", "12000", false), R.id.txtNextServiceMsg));

		// At 3000 km the next service is at 5000. The AWD variant marks engine, rear axle and
		// transfer case oils R but has no AC filter R.
		List<String> awd = parts(submit("W10 AWD", "3000", true));
		assertEquals("Kms=5000", awd.get(0));
		assertTrue(awd.contains("Engine Oil - Maximile FEO=R"));
		assertTrue(awd.contains("Rear Axle Oil - Maximile ELITE=R"));
		assertTrue(awd.contains("Transfer Case Oil Maximile ELITE=R"));
		assertFalse(awd.contains("AC Filter=R"));
		// The NEW W8 table has an engine oil filter row and no rear axle oil row.
		List<String> twoWheel = parts(submit("NEW W8", "3000", true));
		assertTrue(twoWheel.contains("Engine Oil Filter=R"));
		assertFalse(twoWheel.contains("Rear Axle Oil - Maximile ELITE=R"));
	}

	@Test
	public void withoutARegistrationTheScreenOpensAndShowsTheParts() {
		home();
		// With no registration the screen still opens, shows "-" for the PUC date and gives a
		// table without the rear axle oil row.
		sql("delete from tblCustomerRegistration");
		NotificationActivity screen = start(NotificationActivity.class, new Intent().putExtra("Receiver", "XUVOptions"));
		assertEquals("-", text(screen, R.id.etPUCExpiry));
		type(screen, R.id.etCurrentKms, "3000");
		click(screen, R.id.btnSubmit);
		click(screen, R.id.chkShowDetails);
		assertEquals("Kms=5000", parts(screen).get(0));
		assertFalse(parts(screen).contains("Rear Axle Oil - Maximile ELITE=R"));
	}

	@Test
	public void aRefusedReadingKeepsTheDetailsHidden() {
		// 130000 km is refused with an "Incorrect Value" dialog and an empty reading with a
		// prompt; after a refusal the message is empty and tableRow2 stays GONE.
		submit("W10 AWD", "130000", false);
		assertEquals("Incorrect Value", shadowOf(alert()).getTitle());
		NotificationActivity screen = submit("W10 AWD", "", false);
		assertEquals("Please insert proper Current Kms.", message(alert()));
		assertEquals("", text(screen, R.id.txtNextServiceMsg));
		assertEquals(View.GONE, screen.findViewById(R.id.tableRow2).getVisibility());

		// A valid reading on the same screen then shows the row and the table for the 20000 km
		// service.
		type(screen, R.id.etCurrentKms, "12000");
		click(screen, R.id.btnSubmit);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tableRow2).getVisibility());
		click(screen, R.id.chkShowDetails);
		assertEquals("Kms=20000", parts(screen).get(0));
	}
}
