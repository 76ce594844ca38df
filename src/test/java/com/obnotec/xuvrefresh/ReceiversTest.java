/*
 * Checks the three alarm receivers. Each posts a notification whose tap intent opens the
 * notifications screen and names the receiver in a "Receiver" extra. A repeated alarm replaces the
 * extras of the notification already posted. An alarm set by the service estimate screen reaches
 * its receiver when fired.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ReceiversTest extends AppTestBase {

	private static NotificationManager nm() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Fires the receiver with an empty intent, then looks up the notification under the given id
	 * and inspects the intent saved in its content PendingIntent. The receivers post under ids 1,
	 * 0 and 1, so the id passed must match the receiver.
	 */
	private static void posts(BroadcastReceiver receiver, int id, String name) {
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent());
		Notification notification = shadowOf(nm()).getNotification(id);
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NotificationActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals(name, opens.getStringExtra("Receiver"));
	}

	@Test
	public void eachReceiverPostsANotificationThatOpensTheNotificationsScreen() {
		posts(new NotificationReceiver(), 1, "NotificationReceiver");
		posts(new InsuranceNotificationReceiver(), 0, "InsuranceNotificationReceiver");
		posts(new ServiceNotificationReceiver(), 1, "ServiceNotificationReceiver");
	}

	@Test
	public void aSecondAlarmGivesTheNotificationItsExtras() {
		// Both alarms post under id 1, so the second replaces the first notification, and its
		// pending intent must carry the newer "Alarm" extra.
		new NotificationReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("Alarm", "first"));
		new NotificationReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("Alarm", "second"));
		Notification notification = shadowOf(nm()).getNotification(1);
		assertEquals("second", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("Alarm"));
	}

	@Test
	public void aFiredAlarmReachesItsReceiver() throws Exception {
		home();
		start(ServiceLogicActivity.class, new Intent().putExtra("STARTDATE", yyyyMMdd(day(-30))).putExtra("STARTKM", 1000)
				.putExtra("LASTDATE", yyyyMMdd(day(0))).putExtra("LASTKM", 4000));
		// Starting the estimate screen only schedules the alarm. No notification exists until its
		// operation is sent and the looper delivers the broadcast.
		assertNull(shadowOf(nm()).getNotification(1));
		alarm().operation.send();
		idle();
		Notification notification = shadowOf(nm()).getNotification(1);
		assertEquals("ServiceNotificationReceiver",
				shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("Receiver"));
	}
}
