/*
 * Formats millisecond timestamps, passed as decimal strings, into display text in the device's
 * default time zone and locale, and counts whole calendar days between two such timestamps.
 * daysBetween uses formatDate and calculateDays together. Formatting to a day-level pattern and
 * parsing the result back drops the time of day before the difference is taken.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Example: 10:00 on one day and 09:00 two days later both become local midnight, so the result
     * is 2 rather than 1. A ParseException returns 0. A non-numeric string makes Long.valueOf in
     * formatDate throw NumberFormatException, which is not caught here.
     */
    public static int daysBetween(String startDate, String endDate) {
        int days = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
        try {
            Date d1 = sdf.parse(formatDate(startDate));
            Date d2 = sdf.parse(formatDate(endDate));
            days = calculateDays(d1, d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    public static String formatDate(String milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(milliSeconds));
        return formatter.format(calendar.getTime());
    }

    public static String formatShortDate(String milliSeconds) {
        // Day, abbreviated month name and year, separated by newlines.
        SimpleDateFormat formatter = new SimpleDateFormat("dd\nMMM\nyyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(milliSeconds));
        return formatter.format(calendar.getTime());
    }

    public static String formatTime(String milliSeconds) {
        // Uses a 12-hour clock: 14:05 gives "02", "05" and the locale's PM marker on three lines.
        SimpleDateFormat formatter = new SimpleDateFormat("hh\nmm\naa");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(milliSeconds));
        return formatter.format(calendar.getTime());
    }

    private static int calculateDays(Date startDate, Date endDate) {
        // The result is negative when endDate is earlier, which gives a negative day count.
        long diff = endDate.getTime() - startDate.getTime();
        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + diff);
        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        // Only this whole-day part is returned, rounded, since a day across a daylight-saving
        // change lasts 23 or 25 hours; the other parts are only printed.
        long diffDays = Math.round(diff / (24 * 60 * 60 * 1000.0));
        System.out.printf(
                "%d days, %d hours, %d minutes, %d seconds%n",
                diffDays,
                diffHours,
                diffMinutes,
                diffSeconds
        );
        return (int) diffDays;
    }
}
