/*
 * Checks DateUtil pattern formatting of strings, SQL dates, timestamps and calendars, and its
 * error messages. It also covers Julian day numbers, stepping to a later weekday, and the helpers
 * that read today's date.
 */
package com.syroria.jdf.util;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class DateUtilTest {

    @Test
    void formatsDates() throws Exception {
        assertEquals("2005/03/01", DateUtil.getFmtDateString("2005-03-01", "YYYY/MM/DD"));
        // YY gives two year digits, while single M and D print without padding.
        assertEquals("05.3.1", DateUtil.getFmtDateString("2005-03-01", "YY.M.D"));
        assertEquals("MARCH TUESDAY", DateUtil.getFmtDateString("2005-03-01", "MMMM DDDD"));
        // JJJ is the day of the year padded to three digits: 31 + 28 + 1 = 60 for 1 March 2005.
        assertEquals("MAR TUE 060", DateUtil.getFmtDateString("2005-03-01", "MMM DDD JJJ"));
        assertEquals("2005년 화요일", DateUtil.getFmtDateString("2005-03-01", "YYYY년 DDDDKR"));
        assertEquals("(화)", DateUtil.getFmtDateString("2005-03-01", "(DDDKR)"));
        // In the three-argument form the second pattern describes the input and the third the
        // output, as the missing-hour error shows.
        assertEquals("20050301", DateUtil.getFmtDateString("20050301", "YYYYMMDD", "YYYYMMDD"));
        assertEquals("2005-12-11", DateUtil.getFmtDateString(java.sql.Date.valueOf("2005-12-11"), "YYYY-MM-DD"));

        Timestamp ts = Timestamp.valueOf("2005-03-01 15:04:05");
        assertEquals("15:04:05", DateUtil.getFmtDateString(ts, "HH24:MI:SS"));
        assertEquals("03:04 PM", DateUtil.getFmtDateString(ts, "HH:MI AM/PM"));
        // The twelve-hour form shows noon as 12 PM and half past midnight as 12:30 AM.
        assertEquals("12:04 PM", DateUtil.getFmtDateString(Timestamp.valueOf("2005-03-01 12:04:05"), "HH:MI AM/PM"));
        assertEquals("12:30 AM", DateUtil.getFmtDateString(Timestamp.valueOf("2005-03-01 00:30:05"), "HH:MI AM/PM"));
        assertEquals("2005-03-01 09:08:07",
                DateUtil.getFmtDateString(new GregorianCalendar(2005, 2, 1, 9, 8, 7), "YYYY-MM-DD HH24:MI:SS"));
    }

    @Test
    void badInputThrowsOrGivesEmpty() throws Exception {
        Exception e = assertThrows(Exception.class, () -> DateUtil.getFmtDateString("2005-13-01", "YYYY"));
        assertEquals("Month must be a number between 1 and 12.", e.getMessage());
        e = assertThrows(Exception.class, () -> DateUtil.getFmtDateString("2005-03-01", "YYYY-MM-DD", "HH24"));
        assertEquals("Input Data has not Hour value.", e.getMessage());
        // An empty input returns an empty string instead of throwing.
        assertEquals("", DateUtil.getFmtDateString("", "YYYY"));
    }

    @Test
    void julianDaysAndWeekdays() throws Exception {
        // 2451545 is the Julian Day Number of 1 January 2000.
        assertEquals(2451545, DateUtil.getJullianDate(2000, 1, 1));
        assertEquals(2451545, DateUtil.getJullianDate(new GregorianCalendar(2000, 0, 1)));
        assertEquals("2000/01/01", DateUtil.getGregorianCalendarInfo(2451545).getDateString());
        // Sixty days after 1 January 2000 is 1 March, since 31 + 29 = 60 in that leap year.
        Calendar c = DateUtil.getGregorianCalendar(2451545 + 60);
        assertEquals("2000-03-01", new CalendarInfo(c).getDateString("-"));

        Calendar tue = new GregorianCalendar(2005, 2, 1);
        // From Tuesday 1 March 2005 the first Friday is the 4th; the first Monday is the 7th, so
        // the second is the 14th.
        assertEquals("2005-03-04", new CalendarInfo(DateUtil.getNextWeekDay(tue, 1, Calendar.FRIDAY)).getDateString("-"));
        assertEquals("2005-03-14", new CalendarInfo(DateUtil.getNextWeekDay(tue, 2, Calendar.MONDAY)).getDateString("-"));
    }

    @Test
    void todayAndNextMonth() throws Exception {
        LocalDate now = LocalDate.now();
        assertEquals(now.toString(), DateUtil.today("-"));
        assertEquals(now.toString(), DateUtil.getCurrDateString());
        assertEquals(now.toString(), DateUtil.getCurrDate().toString());
        assertTrue(DateUtil.getCurrTimeString().startsWith(now.toString() + " "));
        // nextMonth is expected to add the given months to today and join the parts with the
        // separator.
        assertEquals(now.plusMonths(14).toString().replace('-', '/'), DateUtil.nextMonth(14, "/"));
    }
}
