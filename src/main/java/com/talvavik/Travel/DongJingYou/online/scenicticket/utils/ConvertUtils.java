/*
 * Turns a millisecond count into compact display text made of day, hour, minute, second and
 * millisecond parts. Units that come to zero are left out.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket.utils;

/**
 * Unit conversions for display.
 */
public class ConvertUtils {

    /**
     * UNITS and UNIT_MILLIS are parallel arrays ordered largest first, so index i names the unit
     * whose length is UNIT_MILLIS[i].
     */
    private static final String[] UNITS = {"天", "小时", "分钟", "秒", "毫秒"};
    private static final long[] UNIT_MILLIS = {86400000, 3600000, 60000, 1000, 1};

    /**
     * A duration as its non-zero units from days down, at most precision of them, e.g. 90061000 ms
     * with precision 4 gives "1天1小时1分钟1秒". Zero or less gives "".
     */
    public static String millis2FitTimeSpan(long millis, int precision) {
        StringBuilder sb = new StringBuilder();
        // Only units that are not zero use up precision. For example, 3600500 ms with precision 2
        // skips days, takes 1 hour (500 ms left), skips minutes and seconds, and ends as
        // "1小时500毫秒".
        for (int i = 0; i < UNITS.length && precision > 0; i++) {
            long n = millis / UNIT_MILLIS[i];
            if (n > 0) {
                millis -= n * UNIT_MILLIS[i];
                sb.append(n).append(UNITS[i]);
                precision--;
            }
        }
        return sb.toString();
    }
}
