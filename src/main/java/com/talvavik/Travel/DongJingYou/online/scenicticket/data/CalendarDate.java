/*
 * Models one bookable day of a ticket calendar. A CalendarDate pairs a nested Solar day with two
 * flags fixed at construction: whether the cell is in the month shown and whether it can be
 * selected. Solar's getDay builds the text key used to look up that day's data.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket.data;

import java.util.Locale;

/**
 * One cell of a month grid: its solar day, whether it belongs to the month shown and whether it
 * can be booked.
 */
public class CalendarDate {

    /**
     * False for the leading and trailing cells borrowed from the neighbouring months to fill the
     * grid.
     */
    private final boolean isInThisMonth;
    private final boolean isEnable;
    private final Solar solar;

    public CalendarDate(boolean isInThisMonth, boolean isEnable, Solar solar) {
        this.isInThisMonth = isInThisMonth;
        this.isEnable = isEnable;
        this.solar = solar;
    }

    public boolean isInThisMonth() {
        return isInThisMonth;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public Solar getSolar() {
        return solar;
    }

    /**
     * Plain public fields with no checks, so getDay formats whatever values were set, including
     * zero or out-of-range ones.
     */
    public static class Solar {
        public int solarYear;
        /** 1 to 12. */
        public int solarMonth;
        public int solarDay;
        /** Name of the solar term falling on this day, or null. */
        public String solar24Term;
        public String solarFestivalName;

        /** The day as "yyyy-MM-dd", the key the server's prices use. */
        public String getDay() {
            // Pads to four, two and two digits. Locale.US keeps the digits ASCII whatever the
            // device locale is, so the key always matches the server's text.
            return String.format(Locale.US, "%04d-%02d-%02d", solarYear, solarMonth, solarDay);
        }
    }
}
