/*
 * Checks CalendarInfo built from dashed or plain date strings, from year, month and day with
 * January as 1, or from a Calendar. It covers the field and weekday getters, month length, leap
 * years, date strings, getValue for shifting a date or counting whole units, and the exceptions
 * for malformed strings.
 */
package com.syroria.jdf.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class CalendarInfoTest {

    private static String ymd(Calendar c) {
        // Calendar months are zero-based, so one is added for the yyyyMMdd form.
        return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
    }

    @Test
    void fieldsWeekdaysAndMonthLength() throws Exception {
        CalendarInfo ci = new CalendarInfo("2024-02-29");
        assertEquals(2024, ci.getYear());
        assertEquals(2, ci.getMonth());
        assertEquals(29, ci.getDate());
        assertEquals("목요일", ci.getDayofWeek());
        assertEquals("THU", ci.getDayofWeek("EN"));
        assertEquals(4, ci.getDayofWeekNum());
        assertEquals(29, ci.getMaxDate());
        assertTrue(ci.isLeapYear());
        // The expected values fit the weekday of the month's first day, counted from Sunday as 0.
        // February 2024 starts on a Thursday, giving 4 and ceil((4 + 29) / 7) = 5 weeks. September
        // 2018 starts on a Saturday, giving 6 and ceil((6 + 30) / 7) = 6.
        assertEquals(4, ci.getWeekDay());
        assertEquals(5, ci.getMonthWeekCount());
        assertEquals("2024/02/29", ci.getDateString());
        assertEquals("2024.02.29", ci.getDateString("."));
        assertEquals(java.sql.Date.valueOf("2024-02-29"), ci.getDateYmd());

        CalendarInfo sept = new CalendarInfo(2018, 9, 30);
        assertEquals(6, sept.getWeekDay());
        assertEquals(6, sept.getMonthWeekCount());
        assertEquals(30, sept.getMaxDate());
        assertEquals("2018-09-30", sept.getDateString(new GregorianCalendar(2018, 8, 30), "-"));
        // 1900 is a century year not divisible by 400, so February has 28 days; 2000 is divisible
        // by 400 and is a leap year.
        assertEquals(28, new CalendarInfo("19000201").getMaxDate());
        assertTrue(new CalendarInfo("20000101").isLeapYear());
        assertEquals("2024/02/29", new CalendarInfo(new GregorianCalendar(2024, 1, 29)).getDateString());
    }

    @Test
    void getValueAddsAndCounts() throws Exception {
        CalendarInfo jan31 = new CalendarInfo("20240131");
        // Adding a month to 31 January clamps to 29 February in 2024.
        assertEquals("20240229", ymd(jan31.getValue(jan31.MONTH, 1)));
        assertEquals("20230131", ymd(jan31.getValue(jan31.MONTH, -12)));
        assertEquals("20250131", ymd(jan31.getValue(jan31.MONTH, 12)));
        assertEquals("20240131", ymd(jan31.getValue(jan31.YEAR, 5)));
        // Thirty days after 31 January 2024 is 1 March, because February has 29 days.
        assertEquals("20240301", ymd(jan31.getValue(jan31.DAY, 30)));

        CalendarInfo from = new CalendarInfo("20200315");
        // Whole years count only once the anniversary is reached: 14 March 2024 gives 3, and 15
        // March gives 4.
        assertEquals(3, from.getValue(from.YEAR, new CalendarInfo("20240314")));
        assertEquals(4, from.getValue(from.YEAR, new CalendarInfo("20240315")));
        assertEquals(1, jan31.getValue(jan31.MONTH, new CalendarInfo("20240229")));
        assertEquals(0, from.getValue(from.MONTH, new CalendarInfo("20200414")));
        assertEquals(365, new CalendarInfo("20240101").getValue(3, new GregorianCalendar(2024, 11, 31)));
    }

    @Test
    void badStringsThrow() {
        assertThrows(CalendarInfoException.class, () -> new CalendarInfo("2024021"));
        CalendarInfoException e = assertThrows(CalendarInfoException.class, () -> new CalendarInfo("2024AB01"));
        assertTrue(e.getMessage().startsWith("NumberFormatException"));
    }
}
