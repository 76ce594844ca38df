/*
 * Posts the insurance-expiry notification whenever this receiver gets a broadcast. onReceive sends
 * the incoming intent on to NotificationActivity, adds the current date parts and this receiver's
 * name as string extras, wraps it in a PendingIntent and shows it under notification id 0.
 */
package com.obnotec.xuvrefresh;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class InsuranceNotificationReceiver extends BroadcastReceiver {
	String datePUCFromDB;
	String dateRetreive;
	NotificationManager nm;
	Notification notif;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence from = "XUV";
	    CharSequence message = "Insurance Expiring!";
	    // The broadcast intent is reused rather than copied, so any extras its sender added still
	    // reach NotificationActivity.
	    intent.setClass(context, NotificationActivity.class);
	    
	    Calendar objCalendar = Calendar.getInstance();
	    int Minutes = objCalendar.get(Calendar.MINUTE);
		int Year = objCalendar.get(Calendar.YEAR);
		int Month = objCalendar.get(Calendar.MONTH);
		int Date = objCalendar.get(Calendar.DATE);
		
		intent.putExtra("Year",Integer.toString(Year));
		intent.putExtra("Month",Integer.toString(Month));
		// Every extra is a string. Month is Calendar's zero-based month, and Date is today's day
		// plus one, so on the 9th the extra reads "10".
		intent.putExtra("Date",Integer.toString(Date+1));
		intent.putExtra("Minutes", Integer.toString(Minutes));
		intent.putExtra("Receiver", "InsuranceNotificationReceiver");
		
		// Request code 1 keeps this PendingIntent apart from NotificationReceiver's code 0. Both
		// target NotificationActivity, and FLAG_UPDATE_CURRENT gives a still pending one the new
		// extras.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    notif = new Notification(R.drawable.xuvicon, "Insurance Expiring!", System.currentTimeMillis());
				
		// Auto-cancel removes the notification from the bar once it is tapped.
		notif.flags |= Notification.FLAG_AUTO_CANCEL;
		notif.setLatestEventInfo(context, from, message, contentIntent);
		// Id 0 differs from the PUC receiver's id 1, so both notices can show together, while a
		// later insurance notice replaces an earlier one still on screen.
		nm.notify(0, notif);
	}
}
