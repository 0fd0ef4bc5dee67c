package com.callator.mobile.obfclss;

import java.util.Calendar;

/**
 * Gives the current date and time in the device's time zone.
 */
public class CurrentDateProvider {

    public Calendar getCurrentDate() {
        return Calendar.getInstance();
    }
}
