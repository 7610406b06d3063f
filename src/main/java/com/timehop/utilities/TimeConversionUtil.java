/*
 * Converts between epoch milliseconds, Joda LocalDates and day-hash strings in the YYYYMMdd
 * pattern, all in the default time zone.
 */
package com.timehop.utilities;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class TimeConversionUtil {
    public static final DateTimeFormatter HASH_FORMAT = DateTimeFormat.forPattern("YYYYMMdd");

    /**
     * The day rolls over at 05:00 rather than midnight. At 04:59 this returns yesterday's hash,
     * and at 05:00 it returns today's.
     */
    public static String getTodaysHash() {
        final DateTime now = DateTime.now();
        // before 5 am the previous day still counts as today
        final DateTime todayOrYesterday = now.hourOfDay().get() < 5 ? now.minusDays(1) : now;
        return getDayHash(todayOrYesterday.getMillis());
    }

    /**
     * The last millisecond of today, local time.
     */
    public static long getEndOfCurrentDay() {
        return getEndOfDay(LocalDate.now());
    }

    /**
     * The last millisecond of the given day, local time.
     */
    public static long getEndOfDay(LocalDate date) {
        // Start of the next day minus 1 ms. Using toDateTimeAtStartOfDay also covers days that do
        // not begin at midnight.
        return date.plusDays(1).toDateTimeAtStartOfDay().getMillis() - 1;
    }

    public static String getDayHash(final long milliseconds) {
        return HASH_FORMAT.print(milliseconds);
    }

    /**
     * A null or malformed hash falls back to today's date instead of throwing.
     */
    public static LocalDate getDateFromHash(final String hash) {
        LocalDate date;
        try {
            date = HASH_FORMAT.parseLocalDate(hash);
        } catch(NullPointerException | IllegalArgumentException e) {
            date = new LocalDate();
        }
        return date;
    }

}
