/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * only the members this project calls.
 */
package com.talrarex.ecm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NabiDateUtil {

	/**
	 * Day of the year of a "yyyy-MM-dd" date, as text: "2016-05-26" gives "147".
	 */
	public static String convertToDayOfYear(String date) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(format.parse(date));
		return String.valueOf(calendar.get(Calendar.DAY_OF_YEAR));
	}

	/**
	 * Now as "yyyy-MM-dd HH:mm:ss", the form of the WHEN* columns.
	 */
	public static String getCurrentDate2() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
