/*
 * Shared app values: language codes and their preference key, a Khmer locale, date patterns,
 * preference keys for latest send and get and for check digits, and manufacturer names.
 */
package com.ralnevo.smart.sim_card.constants;

import android.os.Build;

import java.util.Locale;

public class Constants {
    static public  String KM="km";
    static public  String EN ="en";
    static public  String KEY_SETTING_LANGUAGE ="KEY_SETTING_LANGUAGE";
    /**
     * Built from a three-letter language code and the country KH, unlike the two-letter KM code
     * above.
     */
    public final static Locale KHM = new Locale("khm", "KH");

    public static final int VERSION_SUPPORT_KH_UNICODE = Build.VERSION_CODES.JELLY_BEAN;
    /**
     * A quoted space separates date and time, and HH is the 24-hour clock.
     */
    public static final String PATTERN_DATETIME_FORMAT = "yyyy-MM-dd' 'HH:mm:ss";
    public static final String PATTERN_DATE_DISPLAY_FORMAT = "dd' 'MMMM' 'yyyy";
    public static final String LATEST_SEND_FILE = "LATEST_SEND_FILE";
    public static final String LATEST_SEND_DATA = "LATEST_SEND_DATA";
    public static final String LATEST_GET_DATA = "LATEST_GET_DATA";

    public static final String CHECK_DIGIT_ID_NUMBER = "CHECK_DIGIT_ID_NUMBER";
    public static final String CHECK_DIGIT_BIRTHDAY = "CHECK_DIGIT_BIRTHDAY";

    public static String MANUFACTURER_SAMSUNG = "samsung";
    public static String MANUFACTURER_HUAWEI = "huawei";
}
