/*
 * Formats a millisecond epoch timestamp as a full date-time string with Arabic (Egypt) day and
 * month names, in the device's default time zone.
 */
package com.oblerex.almasryalyoum.components;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateInArabic {
	public DateInArabic() {
	}
	public static String ChangeDate(long milliseconds ) {
		String dateString ;
		// A new formatter is created on every call, so concurrent callers never share one
		// SimpleDateFormat.
		SimpleDateFormat dateFormatCN = new SimpleDateFormat(
				"EEE, dd MMM yyyy HH:mm:ss zzz", new Locale("ar", "EG"));
		dateString = dateFormatCN.format(new Date( milliseconds));
				
		return dateString;
}
}
