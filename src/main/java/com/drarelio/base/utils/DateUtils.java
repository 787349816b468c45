package com.drarelio.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the backend's "yyyy-MM-dd HH:mm:ss" times into display forms and epoch milliseconds.
 */
public class DateUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** "2000-01-02 08:30:00" -> "2000-01-02"; null or empty gives "", an unreadable text is returned as it is. */
    public static String getDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** "2021-05-06 08:30:15" -> "2021-05-06 08:30"; null or empty gives "", an unreadable text is returned as it is. */
    public static String getDateTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd HH:mm:ss" in the device's time zone -> epoch milliseconds; 0 when null or unreadable. */
    public static long getStringToDate(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    private static String format(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return "";
        Date date = parse(time);
        return date == null ? time : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) return null;
        try {
            return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
