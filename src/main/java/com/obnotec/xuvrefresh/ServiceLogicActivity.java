/*
 * Estimates the next service date from odometer readings and schedules a reminder, all inside
 * onCreate with no layout of its own. It reads yyyyMMdd dates and kilometre readings from the
 * extras and picks the next service milestone above the last reading. It then derives kilometres
 * per day over the dated span and projects the days left to that milestone from the last date. A
 * future date sets a one-shot alarm and forwards the date and milestone to FuelEfficiencyActivity;
 * a past date shows an alert first. Readings of 100000 km or more, or a zero daily average, go to
 * that screen with no extras.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ServiceLogicActivity extends Activity {
	/**
	 * These defaults apply only when the intent carries no extras. If it carries any, a missing
	 * key gives a null date or 0 km.
	 */
	private String startDate = "20120101";
	private String lastDate = "20120126";
	private Date startD,lastD,nextSD,curDate;
	private Integer nextServiceKM=3000;
	private Integer lastKM=2000;
	private Integer startKM=0;
	private Integer noOfDays=0;
	private Integer leftKM=0,perDayKM=0,totalKM=0;
	private Intent intent;
	private AlarmManager am;
	private PendingIntent pendingIntent;
	private Calendar objCalendar,cal;
	String nextSDate;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getIntent().getExtras()!=null){
			Bundle b=getIntent().getExtras();
			startDate=b.getString("STARTDATE");
			lastDate=b.getString("LASTDATE");
			lastKM=b.getInt("LASTKM");
			startKM=b.getInt("STARTKM");
		}
		
		
		//vehicle exact next service km
		if(!lastKM.equals(startKM)){
            // Stays 0 when both readings are equal, which later yields a zero daily average.
            totalKM=lastKM-startKM;
		}
		// Milestones are 5000 and then each next multiple of 10000 up to 100000: 4999 km gives
		// 5000 and 12500 km gives 20000.
		if(lastKM<5000)
			nextServiceKM=5000;
		else if(lastKM>=5000&&lastKM<10000){
			nextServiceKM=10000;
		}
		else if(lastKM>=10000&&lastKM<20000){
			nextServiceKM=20000;
		}
		else if(lastKM>=20000&&lastKM<30000){
			nextServiceKM=30000;
		}
		else if(lastKM>=30000&&lastKM<40000){
			nextServiceKM=40000;
		}
		else if(lastKM>=40000&&lastKM<50000){
			nextServiceKM=50000;
		}
		else if(lastKM>=50000&&lastKM<60000){
			nextServiceKM=60000;
		}
		else if(lastKM>=60000&&lastKM<70000){
			nextServiceKM=70000;
		}
		else if(lastKM>=70000&&lastKM<80000){
			nextServiceKM=80000;
		}
		else if(lastKM>=80000&&lastKM<90000){
			nextServiceKM=90000;
		}
		else if(lastKM>=90000&&lastKM<100000){
			nextServiceKM=100000;
		}
		else if(lastKM>=100000){
			Intent intent=new Intent(ServiceLogicActivity.this,FuelEfficiencyActivity.class);
			startActivity(intent);
			finish();
			return;
		}


        //Average daily kms
		cal=Calendar.getInstance();
		startD=convertStringDate(startDate);
		lastD=convertStringDate(lastDate);
		curDate=cal.getTime();

		// Equal dates count as one day so the division below has a non-zero divisor.
		if(startD.equals(lastD)){
			noOfDays=1;
		}
		else{
			noOfDays=daysBetween(startD, lastD);
		}

		if(!noOfDays.equals(0)){
			// Integer division drops the remainder: 2000 km over 26 days gives 76 km per day. A
			// last date before the start gives 0 days, leaving perDayKM at 0.
			perDayKM=totalKM/noOfDays;
		}
		
		if(perDayKM==0){
			Intent intent=new Intent(ServiceLogicActivity.this,FuelEfficiencyActivity.class);
			startActivity(intent);
			finish();
			return;
		}

		//no of days left for service
		leftKM=nextServiceKM-lastKM;
		if(!noOfDays.equals(0)){
			// With the last reading at 2000 km and a milestone of 5000, 3000 km left at 76 km per
			// day gives 39 days after the last date.
			noOfDays=leftKM/perDayKM;
		}

		//next service date
		cal.setTime(lastD);
		cal.add(Calendar.DATE, noOfDays);

		nextSD=cal.getTime();
		// Date's getters use 0-based months and years counted from 1900, hence the +1 and +1900: 5
		// March 2012 becomes "5/3/2012".
		nextSDate=nextSD.getDate()+"/"+(nextSD.getMonth()+1)+"/"+(nextSD.getYear()+1900);
		
		// nextSD falls at midnight because the parsed dates carry no time, so a due date of today
		// already counts as passed and takes the alert path.
		if(nextSD.after(curDate)){
			am=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
			objCalendar=Calendar.getInstance();

			objCalendar.setTime(nextSD);

			intent=new Intent(this,ServiceNotificationReceiver.class);
			pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

			// RTC_WAKEUP fires the receiver once at that midnight, waking the device if needed.
			am.set(AlarmManager.RTC_WAKEUP, objCalendar.getTimeInMillis(), pendingIntent);
			
			Intent intent=new Intent(ServiceLogicActivity.this,FuelEfficiencyActivity.class);
			Bundle b=new Bundle();
			b.putString("NEXTSD", nextSDate);
			b.putInt("NEXTSKM", nextServiceKM);
			intent.putExtras(b);
			
			startActivity(intent);
			finish();
		}
		else{
			//display alert box
			final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Vehicle Service");
			alertDialog.setMessage("Service Due Date (Tentative) Passed on "+nextSDate+".");
			// Navigation waits for the Ok press, then passes the same extras as the future-date
			// path.
			alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {
					dialog.cancel();

					//navigate user to fuel efficiency screen on click of ok button
					Intent intent=new Intent(ServiceLogicActivity.this,FuelEfficiencyActivity.class);
					Bundle b=new Bundle();
					b.putString("NEXTSD", nextSDate);
					b.putInt("NEXTSKM", nextServiceKM);
					intent.putExtras(b);
					
					startActivity(intent);
					finish();

				}
			});
			alertDialog.show();
		}
	}

	//converting string date in to Date format
	public Date convertStringDate(String date1) {
		SimpleDateFormat form = new SimpleDateFormat("yyyyMMdd");

		Date d1 = null;
		try {
			// A failed parse is logged and the method returns null.
			d1 = form.parse(date1);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return d1;
	}

	/**
	 * Steps one day at a time from the start's midnight until it is no longer before the end's
	 * midnight. The result is the whole-day gap, or 0 when the end is not after the start, and the
	 * loop grows with the gap.
	 */
	public static int daysBetween(Date startDate, Date endDate) {
		Calendar sDate = getDatePart(startDate);
		Calendar eDate = getDatePart(endDate);

		int daysBetween = 0;
		while (sDate.before(eDate)) {
			sDate.add(Calendar.DATE, 1);
			daysBetween++;
		}
		return daysBetween;
	}

	/**
	 * Truncating to midnight in the default time zone makes the day count ignore the time of day.
	 */
	private static Calendar getDatePart(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

}
