/*
 * Formats and parses dates with SimpleDateFormat in the device's default locale and time zone. The
 * millisecond helpers wrap their value in a Date and format it, and the parse helpers report a
 * mismatch as null or -1 rather than throwing.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between dates, epoch milliseconds and their text in a given pattern.
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String date2String(Date date, String pattern) {
        // A new formatter is created on every call, so no formatter instance is shared between
        // callers or threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        return date2String(new Date(millis), pattern);
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date string2Date(String time, String pattern) {
        try {
            // Parsing starts at the beginning of the text and may stop before its end, so text
            // trailing a valid match is ignored.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * -1 when the text does not match the pattern.
     */
    public static long string2Millis(String time, String pattern) {
        Date date = string2Date(time, pattern);
        return date == null ? -1 : date.getTime();
    }

    public static String getNowTimeString() {
        // The current device time in the default "yyyy-MM-dd HH:mm:ss" pattern.
        return millis2String(System.currentTimeMillis());
    }
}
