/*
 * Formats, parses and converts dates with SimpleDateFormat and Joda-Time, taking the pattern
 * constants as format arguments. Helpers that go through getSimpleDateFormatUS use Locale.US with
 * a fresh formatter per call. FormatDate and getTimeStam use the device's default locale. Each
 * helper reports failure in its own way: an empty string, null, the current date, false, -1 or a
 * thrown exception.
 */
package com.ralnevo.smart.sim_card.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

public class DateTimeUtil {
    public static String DATE_FORMAT_MMddyyyy = "MM/dd/yyyy";
    /**
     * F is the day-of-week-in-month number in SimpleDateFormat, so the output starts with a count
     * such as 2 for the second such weekday of the month.
     */
    public static String DATE_FORMAT_FddMMyyyy = "F/dd/MM/yyyy";
    public static String DATE_FORMAT_yyyyMMdd = "yyyy-MM-dd";
    public static String DATE_FORMAT_mmmmYYY = "MMM yyyy";
    public static String DATE_FORMAT_mmmmmYYY = "MMMM yyyy";
    public static String DATE_FORMAT_dd_MM_yyyy = "dd.MM.yyyy";
    public static String DATE_FORMAT_dd__MM__yyyy = "dd-MM-yyyy";
    public static String DATE_FORMAT_dd_MM_yyyyy_HH_mm_ss = "dd-MM-yyyy HH:mm:ss";
    public static String DATE_FORMAT_ddMMMyyyyHHmmss = "dd/MMM/yyyy HH:mm:ss";
    public static String DATE_FORMAT_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static String DATE_FORMAT_yyyyMMdd_HHMMSSS = "yyyy-MM-dd HH:mm:ss.SSS";
    public static String DATE_FORMAT_dd_MM_yyyy_HHmmss = "dd.MM.yyyy HH:mm";
    public static String DATE_FORMAT_EEddMMyyyyHHmm = "EE dd MM yyyy HH:mm";
    public static String DATE_FORMAT_ddMMyyyy = "dd/MM/yyyy";
    public static String DATE_FORMAT_ddMMyyyyHHmmss = "dd/MM/yyyy HH:mm";
    /**
     * SS prints milliseconds with at least two digits: 5 ms gives "05" but 123 ms gives "123", so
     * the result is 16 or 17 characters long.
     */
    public static String DATE_FORMAT_yyyyMMddHHmmssSS = "yyyyMMddHHmmssSS";

    /**
     * Convert to zone 0
     */
    public static java.util.Date getDateFromZoneZero(java.util.Date date) {
        java.util.GregorianCalendar calendar = new java.util.GregorianCalendar();
        calendar.setTime(date);
        java.util.GregorianCalendar calendar2 = new java.util.GregorianCalendar();
        // Adds the default zone's raw offset, which ignores daylight saving; in a zone at UTC+7
        // the instant moves forward by 25,200,000 ms.
        DateTime d = new DateTime(calendar.getTimeInMillis() + calendar2.getTimeZone().getRawOffset());
        return d.toDate();
    }

    /**
     * Convert to zone 0
     */
    public static org.joda.time.DateTime getDateFromZoneZero(org.joda.time.DateTime date) {
        java.util.GregorianCalendar calendar = new java.util.GregorianCalendar();
        calendar.setTime(date.toDate());
        java.util.GregorianCalendar calendar2 = new java.util.GregorianCalendar();
        return new DateTime(calendar.getTimeInMillis() + calendar2.getTimeZone().getRawOffset());
    }

    /**
     * Get age from born date
     */
    public static Integer getAge(java.util.Date bornDate) {
        org.joda.time.DateTime now = new DateTime();
        org.joda.time.DateTime born = new DateTime(bornDate);
        // Counts whole years elapsed. Born on 31 Dec, the age on 1 Jan of the next year is 0.
        return org.joda.time.Years.yearsBetween(born, now).getYears();
    }

    public static String getTimeNow() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_yyyyMMddHHmmssSS, Locale.US);
        Date date = new Date();
        return sdf.format(date);
    }

    public static String getTimeNow(String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Parses and formats with the default locale, so month names follow the device; a parse
     * failure yields an empty string.
     */
    public static String FormatDate(String dateFormatIn, String dateFormatOut, String value) {
        SimpleDateFormat sdfOld = new SimpleDateFormat(dateFormatIn);
        SimpleDateFormat sdfNew = new SimpleDateFormat(dateFormatOut);
        Date d;
        try {
            d = sdfOld.parse(value);
        } catch (ParseException e) {

            return "";
        }

        return sdfNew.format(d);
    }

    public static String getStringFromDate(java.util.Date date, String dateFormat) {
        // A null date gives an empty string here but null from getDateToString.
        return date != null ? getSimpleDateFormatUS(dateFormat).format(date) : "";
    }

    public static String getDateToString(java.util.Date date, String dateFormat) {
        if (date == null)
            return null;
        return getSimpleDateFormatUS(dateFormat).format(date);
    }

    public static java.util.Date getStringToDate(String dateFormat, String date) {
        try {
            return getSimpleDateFormatUS(dateFormat).parse(date);
        } catch (ParseException e) {
            // A parse failure yields the current time, so getStringToString returns today
            // formatted instead of signalling the bad input; getStringToDate_2 returns null
            // instead.
            return new java.util.Date();
        }
    }

    public static java.util.Date getStringToDate_2(String dateFormat, String date) {
        try {
            return getSimpleDateFormatUS(dateFormat).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isValidStringToDate(String dateFormat, String date) {
        try {
            // parse may stop before the end of the text and the formatter is lenient, so trailing
            // characters and an out-of-range day still count as valid.
            getSimpleDateFormatUS(dateFormat).parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public static String getStringToString(String dateFormatFrom, String dateFormatTo, String date) {
        return getDateToString(getStringToDate(dateFormatFrom, date), dateFormatTo);
    }

    public static String getStringToString_2(String dateFormatFrom, String dateFormatTo, String date) {
        return getDateToString(getStringToDate_2(dateFormatFrom, date), dateFormatTo);
    }

    private static SimpleDateFormat getSimpleDateFormatUS(String dateFormat) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat(dateFormat, Locale.US);
    }

    public static Calendar toCalendar(java.util.Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    public static long getTimeStam(String dateLog, String pattern) {
        // Stays -1 when parsing fails.
        long timestamp = -1;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date date = format.parse(dateLog);
            timestamp = date.getTime();
        } catch (ParseException e) {
        }
        return timestamp;
    }

    public static long getTimeStamISO(String dateISO) {
        // Requires the full ISO form with milliseconds and offset, as in
        // yyyy-MM-dd'T'HH:mm:ss.SSSZZ; other input makes Joda throw IllegalArgumentException.
        return org.joda.time.format.ISODateTimeFormat.dateTime().parseDateTime(dateISO).getMillis();
    }
}
