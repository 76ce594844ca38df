/*
 * Checks that a string is a dd/mm/yyyy date with a real day for its month, including leap-year
 * February, and offers static helpers that reorder date strings between fixed layouts and build
 * today's date as dd/mm/yyyy. validate first matches the whole string with the regex, then reads
 * day, month and year from its groups to apply the per-month day limits. The pattern is compiled
 * once per instance, and each validate call replaces the stored matcher, so calls on one instance
 * share that field. ChangeDateFormat works only by slicing characters at fixed positions, and it
 * returns the trimmed input unchanged when it does not know the pair of layouts.
 */
package com.obnotec.xuvrefresh;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateValidator {  
/**
 * Group 1 is the day (1 to 31, optional leading zero), group 2 the month (1 to 12, optional
 * leading zero), group 3 the four-digit year from 1900 to 2099; slashes are the only separators
 * allowed.
 */
private static final String DATE_PATTERN = 
			"(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)";
    
    private Pattern pattern;
    private Matcher matcher;
 
    public DateValidator(){
	   pattern = Pattern.compile(DATE_PATTERN);
    }
 
    /**
     * Validate date format with regular expression
     * @param date date string for validation
     * @return true valid date format, false invalid date format
     */
    public boolean validate(final String date){
	   
  	  boolean bval=false;	  
  	  matcher = pattern.matcher(date);
  	  if(matcher.matches())
  	  {
  		 
		  // reset() rewinds the matcher so that find() scans again from the start; the groups read
		  // below come from that find.
		  matcher.reset();
		  if(matcher.find())
		  {
			  String day = matcher.group(1);
			  String month = matcher.group(2);
			  int year = Integer.parseInt(matcher.group(3));
			  // Day 31 is rejected for months 4, 6, 9 and 11, written with or without a leading
			  // zero ("11" has no zero-padded form).
			  if (day.equals("31") && (month.equals("4") || month
					       .equals("6") || month.equals("9") ||
					       month.equals("11") || month.equals("04") 
					       || month.equals("06") || month.equals("09"))) {
					       return false; // only 1,3,5,7,8,10,12 has 31 days
			  } else if (month.equals("2") || month.equals("02")) {
					       //leap year
					if(year % 4==0 && (year % 100!=0 || year % 400==0)){
					  // A leap year allows day 29, so 29/2/2012 and 29/2/2000 pass while 29/2/2013
					  // and 29/2/1900 fail.
					  if(day.equals("30") || day.equals("31")){
						   return false;
					  }else{
						   return true;
					     }
					}else{
						// In a non-leap year February ends at 28, so days 29, 30 and 31 are
						// rejected.
						if(day.equals("29")||day.equals("30")||day.equals("31")){
							return false;
				           }else{
									       return true;
								  }
				          }
			          }else{
							       // Any other month accepts every day from 1 to 31 that the
							       // pattern allows.
							       return true;
					}
					
		 }else{
					       return false;
	       }
  	  }else{
  		  
  		  return false;
  	  }
}
	/**
	 * Reorders a date string from one layout to another by character position. It returns the
	 * trimmed input unchanged for an unknown layout pair, for equal or empty layouts, and when a
	 * caught exception occurs after trimming; a null input returns null.
	 */
	public static String ChangeDateFormat(String txtValue,String strOldFormat,String strNewformat)
	{
		String strOutValue = txtValue;
		try
		{
			strOutValue = txtValue.trim();
	
			String strOriginalformat = strOldFormat.trim();
			String strRequiredformat = strNewformat.trim();
	
			// execute only when there is some value in following parameters and both are different
	     	if (strOriginalformat.length() != 0 && strRequiredformat.length() != 0 && !(strOriginalformat.equals(strRequiredformat)))
	        {
	     		String strUpperCaseTemplateFilter = "";
	
				boolean boolHypenPresent = true;
				boolean boolSlashPresent = true;
				// check which separators the input value contains
	     		if(txtValue.indexOf('/') == -1)	boolSlashPresent = false;
	     		if(txtValue.indexOf('-') == -1)  boolHypenPresent = false;
	
				// A value containing both '/' and '-' is returned unchanged.
				if(!(boolSlashPresent && boolHypenPresent))    // continue only when there is no mixed format
				{
					// The value and both layouts must each be 8 or 10 characters long, which rules
					// out dates without leading zeros such as "5/3/2013".
					if ((strOutValue.length() == 8 || strOutValue.length() == 10) && (strOriginalformat.length() == 8 || strOriginalformat.length() == 10)
						     && (strRequiredformat.length() == 8 || strRequiredformat.length() == 10))
					{
						// Both layouts are upper-cased, so "dd/mm/yyyy" matches the same branches
						// as "DD/MM/YYYY".
						strUpperCaseTemplateFilter = strOriginalformat.toUpperCase();
						strRequiredformat = strRequiredformat.toUpperCase();
	
	     				if(boolHypenPresent && (strUpperCaseTemplateFilter.equals("YYYY-MM-DD")) && (strRequiredformat.equals("YYYYMMDD")))
	     				{
	     					// Only fixed positions are read; the characters at positions 4 and 7
	     					// are dropped without checking that they are separators.
	     					strOutValue = strOutValue.substring(0,4) + strOutValue.substring(5,7) + strOutValue.substring(8,10);
	     				}
	     				else if(boolSlashPresent && (strUpperCaseTemplateFilter.equals("YYYY/MM/DD")) && (strRequiredformat.equals("YYYYMMDD")))
	     				{
	     					strOutValue = strOutValue.substring(0,4) + strOutValue.substring(5,7) + strOutValue.substring(8,10);
	     				}
	     				else if(boolSlashPresent && (strUpperCaseTemplateFilter.equals("DD/MM/YYYY")) && (strRequiredformat.equals("YYYY/MM/DD")))
	     				{
	     					// "25/12/2013" gives substring(6,10)="2013", (3,5)="12", (0,2)="25",
	     					// so the result is "2013/12/25".
	     					strOutValue = strOutValue.substring(6,10) + "/" + strOutValue.substring(3,5) + "/" + strOutValue.substring(0,2);
	     				}
	     				else if(boolSlashPresent && (strUpperCaseTemplateFilter.equals("YYYY/MM/DD")) && (strRequiredformat.equals("DD/MM/YYYY")))
	     				{
	     					strOutValue = strOutValue.substring(8,10) + "/" + strOutValue.substring(5,7) + "/" + strOutValue.substring(0,4);
	     				}
	     				else if(boolSlashPresent && (strUpperCaseTemplateFilter.equals("DD/MM/YYYY")) && (strRequiredformat.equals("YYYYMMDD")))
	     				{
	     					strOutValue = strOutValue.substring(6,10) + strOutValue.substring(3,5) + strOutValue.substring(0,2);
	     				}
	     				else if(boolSlashPresent && (strUpperCaseTemplateFilter.equals("YYYY/MM/DD")) && (strRequiredformat.equals("DDMMYYYY")))
	     				{
	     					strOutValue = strOutValue.substring(8,10) + strOutValue.substring(5,7) + strOutValue.substring(0,4);
	     				}
	     				else if(boolHypenPresent && (strUpperCaseTemplateFilter.equals("DD-MM-YYYY")) && (strRequiredformat.equals("YYYYMMDD")))
	     				{
	     					strOutValue = strOutValue.substring(6,10) + strOutValue.substring(3,5) + strOutValue.substring(0,2);
	     				}
	     				else if(boolHypenPresent && (strUpperCaseTemplateFilter.equals("YYYY-MM-DD")) && (strRequiredformat.equals("DDMMYYYY")))
	     				{
	     					strOutValue = strOutValue.substring(8,10) + strOutValue.substring(5,7) + strOutValue.substring(0,4);
	     				}
	     				else if(boolHypenPresent && (strUpperCaseTemplateFilter.equals("DD-MM-YYYY")) && (strRequiredformat.equals("YYYY/MM/DD")))
	     				{
	     					strOutValue = strOutValue.substring(6,10) + "/" + strOutValue.substring(3,5) + "/" + strOutValue.substring(0,2);
	     				}
	     				else if(boolHypenPresent && (strUpperCaseTemplateFilter.equals("YYYY-MM-DD")) && (strRequiredformat.equals("DD/MM/YYYY")))
	     				{
	     					strOutValue = strOutValue.substring(8,10) + "/" + strOutValue.substring(5,7) + "/" + strOutValue.substring(0,4);
	     				}
	     				else if(boolSlashPresent && (strUpperCaseTemplateFilter.equals("DD/MM/YYYY")) && (strRequiredformat.equals("YYYY-MM-DD")))
	     				{
	     					strOutValue = strOutValue.substring(6,10) + "-" + strOutValue.substring(3,5) + "-" + strOutValue.substring(0,2);
	     				}

	     			 	// plain format
	
	     				else if(!(boolSlashPresent || boolHypenPresent) && (strUpperCaseTemplateFilter.equals("YYYYMMDD")) && (strRequiredformat.equals("DDMMYYYY")))
	     				{
	     					// "20131225" gives (6,8)="25", (4,6)="12", (0,4)="2013", so the result
	     					// is "25122013".
	     					strOutValue = strOutValue.substring(6,8) + strOutValue.substring(4,6) + strOutValue.substring(0,4);
	     				}
	     				else if(!(boolSlashPresent || boolHypenPresent) && (strUpperCaseTemplateFilter.equals("YYYYMMDD")) && (strRequiredformat.equals("DD/MM/YYYY")))
	     				{
	     					strOutValue = strOutValue.substring(6,8) + "/" + strOutValue.substring(4,6) + "/" + strOutValue.substring(0,4);
	     				}
	     				else if(!(boolSlashPresent || boolHypenPresent) && (strUpperCaseTemplateFilter.equals("YYYYMMDD")) && (strRequiredformat.equals("DD-MM-YYYY")))
	     				{
	     					strOutValue = strOutValue.substring(6,8) + "-" + strOutValue.substring(4,6) + "-" + strOutValue.substring(0,4);
	     				}
	     				else if(!(boolSlashPresent || boolHypenPresent) && (strUpperCaseTemplateFilter.equals("DDMMYYYY")) && (strRequiredformat.equals("YYYYMMDD")))
	     				{
	     					// "25122013" gives (4,8)="2013", (2,4)="12", (0,2)="25", so the result
	     					// is "20131225".
	     					strOutValue = strOutValue.substring(4,8) + strOutValue.substring(2,4) + strOutValue.substring(0,2);
	     				}
	     				else if(!(boolSlashPresent || boolHypenPresent) && (strUpperCaseTemplateFilter.equals("DDMMYYYY")) && (strRequiredformat.equals("YYYY/MM/DD")))
	     				{
	     					strOutValue = strOutValue.substring(4,8) + "/" + strOutValue.substring(2,4) + "/" + strOutValue.substring(0,2);
	     				}
	     				else if(!(boolSlashPresent || boolHypenPresent) && (strUpperCaseTemplateFilter.equals("DDMMYYYY")) && (strRequiredformat.equals("YYYY-MM-DD")))
	     				{
	     					strOutValue = strOutValue.substring(4,8) + "-" + strOutValue.substring(2,4) + "-" + strOutValue.substring(0,2);
	     				}
	     			}
	     		}
	     	}

		}
		catch(Exception ex)
		{
		}
     	return strOutValue;
	}


	public static String getTodayDate()
	 {
		// Uses the device's default time zone and locale.
		Calendar calCurDate = Calendar.getInstance();
		String strDate="";
		int year = calCurDate.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to get months 1 to 12.
		int month = calCurDate.get(Calendar.MONTH)+1;
		int day=calCurDate.get(Calendar.DAY_OF_MONTH);
		String strMonth="";
		// Day and month are padded to two digits, so day 5 of month 3 becomes "05/03/" followed by
		// the year.
		if(month<10)
			strMonth="0"+String.valueOf(month);
		else
			strMonth= String.valueOf(month);
	
		String strDay="";
		if(day<10)
			strDay="0"+String.valueOf(day);
		else
			strDay=String.valueOf(day);
		
		strDate = strDay+"/"+strMonth+"/"+String.valueOf(year);		
				
		return strDate;
	}

 
}
