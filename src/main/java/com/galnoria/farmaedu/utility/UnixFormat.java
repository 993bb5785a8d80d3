/*
 * Converts server date strings into epoch milliseconds, reformatted dates and Indonesian
 * relative-time text. Strings in "yyyy-MM-dd HH:mm:ss" form are parsed and compared with the
 * current time in whole days or smaller units. The result is a clock time, "kemarin", a count with
 * a unit, or a formatted date. Several methods hand back the input unchanged when parsing fails.
 * The relative methods parse in GMT+7, while getUnix, changeFormat and hourFormat's output use the
 * device's default zone.
 */
package com.galnoria.farmaedu.utility;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class UnixFormat {
    /**
     * Current time in milliseconds since the epoch.
     */
    public static long getTimestamp() {
        Date date = new Date();

        return date.getTime();
    }

    /**
     * Returns epoch milliseconds as a decimal string, parsed in the device's default zone; null,
     * empty or unparseable input gives null.
     */
    public static String getUnix(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date stringDate = null;
        try {
            if (dateString != null && !TextUtils.isEmpty(dateString)) {
                stringDate = format.parse(dateString);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return stringDate != null ? (stringDate.getTime() + "") : null;
    }

    public static String toTimeAgo(String timestamp) {
        // The input is epoch seconds, so "90" becomes 90000 ms; non-numeric input throws
        // NumberFormatException.
        Long timestampInMillis = Long.parseLong(timestamp) * 1000L;

        return DateUtils.getRelativeTimeSpanString(timestampInMillis, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS).toString();
    }

    public static String changeFormat(String string) {

        SimpleDateFormat originDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat expectedDate = new SimpleDateFormat("dd MMM yyyy");
        String newDateString;

        try {
            // The month abbreviation follows the device locale, and input that does not match
            // "yyyy-MM-dd" is returned as is.
            newDateString = expectedDate.format(originDate.parse(string));
        } catch (ParseException e) {
            newDateString = string;
        }

        return newDateString;
    }

    public static String hourFormat(String string) {

        SimpleDateFormat originDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat expectedHour = new SimpleDateFormat("HH:mm");
        SimpleDateFormat expectedDay = new SimpleDateFormat("dd/MM/yyyy");

        try {
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            from.setTimeZone(TimeZone.getTimeZone("GMT+7"));
            Date date = from.parse(string);

            Date now = new Date(); //java.util.currentdate
            long diff = now.getTime() - date.getTime(); //time hasil (dalam msn dan minus bila di ke masa depan)

            // toDays truncates, so 23 hours ago gives 0 and the clock time, 30 hours gives 1 and
            // "kemarin", and 50 hours gives the dd/MM/yyyy date.
            long duration  = TimeUnit.MILLISECONDS.toDays(diff);

            if (duration == 0) {
                // Parsing and formatting again in the default zone keeps the hour digits of the
                // input string.
                return expectedHour.format(originDate.parse(string));
            } else if (duration == 1) {
                return "kemarin";
            } else {
                return expectedDay.format(originDate.parse(string));
            }

        } catch (ParseException e) {
            return string;
        }

    }

    /**
     * Parses leniently and then checks the round trip. With format "MM", the value "13" parses as
     * a rolled-over month but formats back as "01", and "5" formats back as "05", so both return
     * false.
     */
    public static boolean isValidFormat(String format, String value) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date = sdf.parse(value);
            if (!value.equals(sdf.format(date))) {
                date = null;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // A parse failure leaves date null, so it also returns false.
        return date != null;
    }

    /**
     * Picks the largest nonzero unit of elapsed time. Under a day it falls through hours, minutes,
     * seconds and milliseconds, so 90 minutes gives "1 jam yang lalu". One day gives "kemarin", 2
     * to 6 days give "N hari yang lalu", and 7 or more give the changeFormat date.
     */
    public static String getRelativeTimeSpanString(String rawDate) {

        try {
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            from.setTimeZone(TimeZone.getTimeZone("GMT+7"));
            Date date = from.parse(rawDate);

            Date now = new Date(); //java.util.currentdate
            long diff = now.getTime() - date.getTime(); //time hasil (dalam msn dan minus bila di ke masa depan)

            long duration  = TimeUnit.MILLISECONDS.toDays(diff); //lebih dari 7 ga ngaruh

            if (duration == 0) {
                duration  = TimeUnit.MILLISECONDS.toHours(now.getTime() - date.getTime());
                if (duration == 0) {
                    duration  = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - date.getTime());
                    if (duration == 0) {
                        duration  = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - date.getTime());
                        if (duration == 0) {
                            // toMillis on a millisecond value is the difference itself, so only an
                            // exact 0 ms difference returns the raw string.
                            duration  = TimeUnit.MILLISECONDS.toMillis(now.getTime() - date.getTime());
                            if (duration == 0) {
                                return rawDate;
                            } else {
                                return duration + " mili detik yang lalu";
                            }
                        } else {
                            return duration + " detik yang lalu";
                        }
                    } else {
                        return duration + " menit yang lalu";
                    }
                } else {
                    return duration + " jam yang lalu";
                }
            } else if (duration < 7){
                if (duration == 1) {
                    return "kemarin";
                } else {
                    return duration + " hari yang lalu";
                }
            } else {
                return changeFormat(rawDate);
            }

        } catch (Exception e) {
            // Any failure, including a null or unparseable string, returns the input.
            return rawDate;
        }
    }

    /**
     * The date-only string is parsed as midnight GMT+7, so for past dates the whole days elapsed
     * match the calendar-day difference in that zone. The same day gives "hari ini", the day
     * before gives "kemarin", and older dates give the changeFormat text.
     */
    public static String lastSeenTimeAgo(String rawDate) {

        try {
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd");
            from.setTimeZone(TimeZone.getTimeZone("GMT+7"));
            Date date = from.parse(rawDate);

            Date now = new Date(); //java.util.currentdate
            long diff = now.getTime() - date.getTime(); //time hasil (dalam msn dan minus bila di ke masa depan)

            long duration  = TimeUnit.MILLISECONDS.toDays(diff);

            if (duration == 0) {
                return "hari ini";
            } else if(duration == 1) {
                return "kemarin";
            } else {
                return changeFormat(rawDate);
            }

        } catch (Exception e) {
            return rawDate;
        }
    }
}
