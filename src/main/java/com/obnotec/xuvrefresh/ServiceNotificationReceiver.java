/*
 * Posts the service reminder notification when the alarm fires. It reuses the incoming intent,
 * retargets it at NotificationActivity and adds the current year, month, next day and minute as
 * strings, plus a tag naming this receiver. That intent becomes the PendingIntent the notification
 * opens.
 */
package com.obnotec.xuvrefresh;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class ServiceNotificationReceiver extends BroadcastReceiver{
	
	NotificationManager nmObject;
	Notification notifObject;
	String datePUCFromDB,dateRetreive;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		nmObject = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence from = "XUV";
		CharSequence message = "Service Reminder!";
		intent.setClass(context, NotificationActivity.class);

		final Calendar objCalendar = Calendar.getInstance();
		int Minutes=objCalendar.get(Calendar.MINUTE);
		int Year=objCalendar.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so January is sent as "0".
		int Month=objCalendar.get(Calendar.MONTH);
		int Date=objCalendar.get(Calendar.DATE);
	

		
		intent.putExtra("Year", Integer.toString(Year));
		intent.putExtra("Month", Integer.toString(Month));
		// Adds one to the day of the month with no rollover, so on the 31st this sends "32".
		intent.putExtra("Date", Integer.toString(Date+1));
		intent.putExtra("Minutes", Integer.toString(Minutes));
		intent.putExtra("Receiver", "ServiceNotificationReceiver");
		

		
		// Request code 2 keeps this PendingIntent apart from the PUC (0) and insurance (1) ones,
		// which target the same screen: with flags 0 a matching one would keep its first extras.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 2, intent, 0);
		notifObject =new Notification(R.drawable.xuvicon, "Service Reminder!", System.currentTimeMillis());
		notifObject.flags |= Notification.FLAG_AUTO_CANCEL;
		notifObject.setLatestEventInfo(context, from, message, contentIntent);
		// Posting with id 1 replaces any notification with id 1 from this app that is still
		// showing.
		nmObject.notify(1, notifObject);

	}


}
