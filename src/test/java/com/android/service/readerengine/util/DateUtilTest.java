package com.android.service.readerengine.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class DateUtilTest {

    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
    }

    private static String fromNow(long minutes) {
        return DateUtil.formatDateToString(new Date(System.currentTimeMillis() + minutes * 60000L),
            DateUtil.formatDateString);
    }

    /** Sets the default zone so that the local clock reads the given hour of the day now. */
    private static Calendar atLocalHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 12 ? "-" + (24 - offset) : "+" + offset)));
        return Calendar.getInstance();
    }

    @Test
    public void formatsParsesAndComparesDates() {
        Date date = DateUtil.formatStringToDate("2026-12-12 08:30:00", DateUtil.formatDateString);
        assertEquals("2026-12-12 08:30:00", DateUtil.formatDateToString(date, DateUtil.formatDateString));
        assertEquals("2026/12/12", DateUtil.formatDateToString(date, "yyyy/MM/dd"));
        assertEquals("", DateUtil.formatDateToString(null, "yyyy"));
        assertNull(DateUtil.formatStringToDate("not a date", DateUtil.formatDateString));
        assertTrue(DateUtil.getToday().startsWith(DateUtil.getToday1() + " "));

        assertTrue(DateUtil.isDateNowInMinutes(fromNow(-9), 10));
        assertFalse(DateUtil.isDateNowInMinutes(fromNow(-11), 10));
        assertFalse(DateUtil.isDateNowInMinutes("", 10));
        assertTrue(DateUtil.isDateNowInHours(fromNow(-59), 1));
        assertFalse(DateUtil.isDateNowInHours(fromNow(-61), 1));

        assertTrue(DateUtil.isAfterNow(fromNow(5)));
        assertFalse(DateUtil.isAfterNow(fromNow(-5)));
        String future = fromNow(3 * 24 * 60);
        assertEquals(future, DateUtil.addDay(future, 0));
        assertTrue(DateUtil.addDay(future, 2).startsWith(fromNow(5 * 24 * 60).substring(0, 10)));
        assertTrue(DateUtil.addDay("2000-01-01 00:00:00", 1).startsWith(fromNow(24 * 60).substring(0, 10)));
    }

    @Test
    public void tellsTheHoursOfTheDay() {
        atLocalHour(3);
        assertTrue(DateUtil.isValidAmPmHour(3, Calendar.AM));
        assertFalse(DateUtil.isValidAmPmHour(3, Calendar.PM));
        assertFalse(DateUtil.isWorkTime());
        assertFalse(DateUtil.isPushAdTime());

        int day = atLocalHour(10).get(Calendar.DAY_OF_WEEK);
        assertEquals(day != Calendar.SATURDAY && day != Calendar.SUNDAY, DateUtil.isWorkTime());
        assertTrue(DateUtil.isPushAdTime());

        atLocalHour(20);
        assertFalse(DateUtil.isWorkTime());
        assertTrue(DateUtil.isPushAdTime());
    }
}
