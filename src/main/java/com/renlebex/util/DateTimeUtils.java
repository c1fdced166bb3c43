package com.renlebex.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Formats the date with a SimpleDateFormat pattern in the device's locale and time zone.
     * A null date gives null.
     */
    public static String format(String pattern, Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static boolean isInPast(Date date) {
        return date != null && date.getTime() < System.currentTimeMillis();
    }

    public static boolean isInFuture(Date date) {
        return date != null && date.getTime() > System.currentTimeMillis();
    }

    /**
     * True when the date falls in the current calendar year of the device's time zone.
     */
    public static boolean isThisYear(Date date) {
        if (date == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
    }
}
