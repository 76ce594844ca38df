/*
 * Plain JUnit tests of DateValidator, with no Android runtime. validate accepts a day/month/year
 * with slashes only when the day exists in that month, leap years included. ChangeDateFormat
 * rewrites a date between the listed pairs of formats.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class DateRulesTest {

	@Test
	public void validatesDaysOfTheMonth() {
		DateValidator validator = new DateValidator();
		// April and November have 30 days. 2012 is a leap year, so 29 February passes there and
		// fails for 2013.
		assertFalse(validator.validate("31/04/2012"));
		assertFalse(validator.validate("31/11/2012"));
		assertTrue(validator.validate("31/05/2012"));
		assertTrue(validator.validate("29/02/2012"));
		assertFalse(validator.validate("29/02/2013"));
		assertFalse(validator.validate("30/2/2012"));
		// A single-digit day and month are accepted, but dashes are not.
		assertFalse(validator.validate("5-6-2012"));
		assertTrue(validator.validate("5/6/2012"));
	}

	@Test
	public void changesTheDateFormatsTheScreensUse() {
		assertEquals("05/06/2012", DateValidator.ChangeDateFormat("20120605", "YYYYMMDD", "DD/MM/YYYY"));
		assertEquals("20120605", DateValidator.ChangeDateFormat("05/06/2012", "DD/MM/YYYY", "YYYYMMDD"));
		assertEquals("20120605", DateValidator.ChangeDateFormat("05-06-2012", "DD-MM-YYYY", "YYYYMMDD"));
		// a value that does not fit the old format comes back as it is
		assertEquals("20120605", DateValidator.ChangeDateFormat("20120605", "DD/MM/YYYY", "YYYYMMDD"));
		// A mixed separator doesn't match the old pattern either, so the input comes back
		// unchanged.
		assertEquals("05/06-2012", DateValidator.ChangeDateFormat("05/06-2012", "DD/MM/YYYY", "YYYYMMDD"));
		Calendar c = Calendar.getInstance();
		// Today is expected as zero-padded DD/MM/YYYY; 1 is added because Calendar.MONTH counts
		// from 0.
		assertEquals(String.format("%02d/%02d/%04d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.YEAR)), DateValidator.getTodayDate());
	}

	@Test
	public void changesEveryOtherListedPairOfFormats() {
		assertEquals("05/06/2012", DateValidator.ChangeDateFormat("2012/06/05", "YYYY/MM/DD", "DD/MM/YYYY"));
		assertEquals("05062012", DateValidator.ChangeDateFormat("2012/06/05", "YYYY/MM/DD", "DDMMYYYY"));
		assertEquals("05062012", DateValidator.ChangeDateFormat("2012-06-05", "YYYY-MM-DD", "DDMMYYYY"));
		assertEquals("2012/06/05", DateValidator.ChangeDateFormat("05-06-2012", "DD-MM-YYYY", "YYYY/MM/DD"));
		assertEquals("20120605", DateValidator.ChangeDateFormat("05062012", "DDMMYYYY", "YYYYMMDD"));
		assertEquals("2012/06/05", DateValidator.ChangeDateFormat("05062012", "DDMMYYYY", "YYYY/MM/DD"));
		// Lower-case format names give the same result as upper-case ones.
		assertEquals("2012-06-05", DateValidator.ChangeDateFormat("05062012", "ddmmyyyy", "yyyy-mm-dd"));
	}
}
