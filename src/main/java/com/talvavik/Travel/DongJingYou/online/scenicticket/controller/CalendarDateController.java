/*
 * Builds the list of days for one month view of a booking calendar. It starts on the Sunday on or
 * before the 1st and walks day by day, tagging each date with its solar term and fixed festival
 * when one falls on it. It stops at the Sunday after the month ends, so the list always covers
 * whole weeks. Each entry also records whether it belongs to the requested month and whether it
 * lies on or after today.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket.controller;

import com.talvavik.Travel.DongJingYou.online.scenicticket.data.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds month grids for the calendar: whole weeks from Sunday to Saturday, padded with the days of
 * the months around. Days before today can not be booked.
 */
public class CalendarDateController {

    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    // 21st century constants of the term formula: day = [Y*0.2422+C] - [L/4].
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
            7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94};
    private static final String[] FESTIVALS = {"0101元旦", "0214情人节", "0308妇女节", "0312植树节", "0401愚人节", "0501劳动节",
            "0504青年节", "0601儿童节", "0701建党节", "0801建军节", "0910教师节", "1001国庆节", "1225圣诞节"};

    /**
     * @param month 1 to 12
     */
    public static List<CalendarDate> getCalendarDate(int year, int month) {
        // today is set to midnight and day is cloned from it, so both compare at day precision and
        // today itself counts as bookable.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar day = (Calendar) today.clone();
        day.set(year, month - 1, 1);
        // Steps back to the Sunday: if the 1st is a Wednesday (DAY_OF_WEEK 4), it adds 1 - 4 = -3
        // days, and a 1st on a Sunday adds 0.
        day.add(Calendar.DATE, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        List<CalendarDate> list = new ArrayList<>();
        do {
            CalendarDate.Solar solar = new CalendarDate.Solar();
            solar.solarYear = day.get(Calendar.YEAR);
            solar.solarMonth = day.get(Calendar.MONTH) + 1;
            solar.solarDay = day.get(Calendar.DATE);
            // Each month has two terms, the first falling before the 15th. For 4 February 2024, y
            // = 24 and term = 2. Then int(24*0.2422 + 3.87) = 9, minus (24-1)/4 = 5 for the first
            // four terms, gives 4, so that day is 立春.
            int y = solar.solarYear % 100, term = (solar.solarMonth - 1) * 2 + (solar.solarDay < 15 ? 0 : 1);
            if (solar.solarDay == (int) (y * 0.2422 + TERM_C[term]) - (term < 4 ? (y - 1) / 4 : y / 4)) {
                solar.solar24Term = TERMS[term];
            }
            // This MMDD key is matched against the first four characters of each festival entry,
            // and the rest of the entry is the name.
            String md = String.format("%02d%02d", solar.solarMonth, solar.solarDay);
            for (String festival : FESTIVALS) {
                if (festival.startsWith(md)) {
                    solar.solarFestivalName = festival.substring(4);
                }
            }
            list.add(new CalendarDate(solar.solarMonth == month, !day.before(today), solar));
            day.add(Calendar.DATE, 1);
        } while (day.get(Calendar.MONTH) == month - 1 || day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
        return list;
    }
}
