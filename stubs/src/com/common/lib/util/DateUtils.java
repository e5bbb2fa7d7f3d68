// Stand-in for the outside date helper DateUtils, which the app imports under two package names
// to show a stored birthday; the jar is not available. Only the members the app calls.
package com.common.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/** Parses the stored form yyyyMMdd (as BirthdayDateSetListener builds it); null if it does not parse. */
	public static Date parseDate(String date) {
		if (date == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	/** The date in the given SimpleDateFormat pattern; a null date gives "". */
	public static String formatDate(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}
}
