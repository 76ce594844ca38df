/*
 * Tests the service estimate screen. It takes a start and a last odometer reading with their
 * yyyyMMdd dates and projects when the next service milestone will be reached. It then schedules a
 * wake-up alarm for that day and passes the date and km on to the fuel efficiency screen. A due
 * date already past is shown in a dialog first.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Intent;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class ServiceEstimateTest extends AppTestBase {

	private static ServiceLogicActivity estimate(int startDay, int startKm, int lastDay, int lastKm) {
		return start(ServiceLogicActivity.class, new Intent().putExtra("STARTDATE", yyyyMMdd(day(startDay)))
				.putExtra("STARTKM", startKm).putExtra("LASTDATE", yyyyMMdd(day(lastDay))).putExtra("LASTKM", lastKm));
	}

	/**
	 * Formats without zero padding, as the screens do: 5 March 2024 gives 5/3/2024.
	 */
	static String dMyyyy(Calendar c) {
		return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
	}

	@Test
	public void setsTheServiceAlarmAndStoresTheEstimate() {
		home();
		// 3000 km in 30 days is 100 km a day. The next milestone, 5000, is 1000 km past today's
		// 4000, so service falls due 10 days from now.
		ServiceLogicActivity logic = estimate(-30, 1000, 0, 4000);
		Calendar due = day(10);
		ScheduledAlarm alarm = alarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(midnight(due), alarm.triggerAtTime);
		assertEquals(ServiceNotificationReceiver.class.getName(), receiverOf(alarm));

		Intent efficiency = next(logic, FuelEfficiencyActivity.class);
		assertEquals(dMyyyy(due), efficiency.getStringExtra("NEXTSD"));
		assertEquals(5000, efficiency.getIntExtra("NEXTSKM", 0));
		start(FuelEfficiencyActivity.class, efficiency);
		NotificationActivity notifications = start(NotificationActivity.class, new Intent().putExtra("Receiver", "XUVOptions"));
		assertEquals("Date: " + dMyyyy(due), text(notifications, R.id.etNextServiceDate));
		assertEquals("Km: 5000", text(notifications, R.id.etNextServiceKm));
	}

	@Test
	public void aPassedDateIsReported() {
		home();
		ServiceLogicActivity logic = estimate(-100, 1000, -50, 4900);
		AlertDialog dialog = alert();
		// From 1000 to 4900 km in 50 days is 78 km a day, so the last 100 km to 5000 take under
		// two days. That puts the due date one day after the last reading, which is already past.
		assertEquals("Service Due Date (Tentative) Passed on " + dMyyyy(day(-49)) + ".", message(dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(logic, FuelEfficiencyActivity.class);
	}

	@Test
	public void aReadingPastTheScheduleOpensEfficiencyStraightAway() {
		home();
		ServiceLogicActivity logic = estimate(-10, 99000, 0, 100000);
		// A last reading of 100000 km lies beyond the milestones, so the screen goes straight on
		// with an intent that has no extras.
		assertTrue(next(logic, FuelEfficiencyActivity.class).getExtras() == null);
	}

	@Test
	public void missingOrReversedReadingsStillOpenAScreen() {
		home();
		start(ServiceLogicActivity.class, new Intent());
		assertEquals("Service Due Date (Tentative) Passed on 3/3/2012.", message(alert()));
		// Here the last date lies 10 days before the start date, which also yields no extras.
		ServiceLogicActivity logic = estimate(0, 1000, -10, 2000);
		assertTrue(next(logic, FuelEfficiencyActivity.class).getExtras() == null);
	}

	@Test
	public void milestonesAndDaysBetween() {
		home();
		// Each pair is a last reading and the milestone expected after it. A reading equal to a
		// milestone, such as 5000, moves on to the next one, 10000.
		int[][] milestones = { { 4999, 5000 }, { 5000, 10000 }, { 12345, 20000 }, { 99999, 100000 } };
		for (int[] m : milestones) {
			ServiceLogicActivity logic = estimate(-100, m[0] - 100, 0, m[0]);
			assertEquals(m[1], next(logic, FuelEfficiencyActivity.class).getIntExtra("NEXTSKM", 0));
		}
		assertEquals(30, ServiceLogicActivity.daysBetween(day(-30).getTime(), day(0).getTime()));
		// daysBetween counts forward only: the same 30-day span given in reverse gives 0, not -30.
		assertEquals(0, ServiceLogicActivity.daysBetween(day(0).getTime(), day(-30).getTime()));
	}
}
