/*
 * Posts the PUC-expiry notification whenever this receiver gets a broadcast. onReceive sends the
 * broadcast intent on to NotificationActivity, adds today's date parts and this receiver's name as
 * string extras, and shows it under notification id 1 with a PendingIntent that opens that screen.
 */
package com.obnotec.xuvrefresh;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class NotificationReceiver extends BroadcastReceiver 
{
	NotificationManager nmObject;
	Notification notifObject;
	String datePUCFromDB = null;
	String dateRetreive = null;

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		nmObject = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence from = "XUV";
	    CharSequence message = "PUC Expiring!";
	    // Sending the received intent itself on to NotificationActivity keeps any extras the
	    // broadcaster attached.
	    intent.setClass(context, NotificationActivity.class);
	    
	    Calendar objCalendar = Calendar.getInstance();
	    int Minutes = objCalendar.get(Calendar.MINUTE);
		int Year = objCalendar.get(Calendar.YEAR);
		int Month = objCalendar.get(Calendar.MONTH);
		int Date = objCalendar.get(Calendar.DATE);
		
		intent.putExtra("Year",Integer.toString(Year));
		intent.putExtra("Month",Integer.toString(Month));
		// Month comes from Calendar and is zero-based, and Date is sent as the day plus one, so on
		// the 20th the extra holds "21".
		intent.putExtra("Date",Integer.toString(Date+1));
		intent.putExtra("Minutes", Integer.toString(Minutes));
		// The same key as the insurance receiver, holding this receiver's name instead.
		intent.putExtra("Receiver", "NotificationReceiver");
		
		// Request code 0 differs from the insurance receiver's code 1. FLAG_UPDATE_CURRENT gives a
		// still pending notification of this receiver the new extras.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    notifObject = new Notification(R.drawable.xuvicon, "PUC Expiring!", System.currentTimeMillis());
				
		// Auto-cancel clears the notification from the bar when it is tapped.
		notifObject.flags |= Notification.FLAG_AUTO_CANCEL;
		notifObject.setLatestEventInfo(context, from, message, contentIntent);
		// Id 1 keeps this notice separate from the insurance one (id 0); a second PUC notice
		// replaces the first.
		nmObject.notify(1, notifObject);
	}
}
