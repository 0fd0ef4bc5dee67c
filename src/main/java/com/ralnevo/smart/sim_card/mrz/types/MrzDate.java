package com.ralnevo.smart.sim_card.mrz.types;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A YYMMDD date of the MRZ. toString gives "yyyy-MM-dd", or the raw text when it is not a date.
 */
public class MrzDate implements Serializable {
    private static final long serialVersionUID = 1L;

    public final int year;
    public final int month;
    public final int day;
    private final String mrz;

    /**
     * A two-digit year later than the current one is taken as 19yy, as for a birth date.
     */
    public MrzDate(String mrz) {
        this.mrz = mrz;
        int y = -1, m = -1, d = -1;
        if (mrz != null && mrz.matches("[0-9]{6}")) {
            y = Integer.parseInt(mrz.substring(0, 2));
            m = Integer.parseInt(mrz.substring(2, 4));
            d = Integer.parseInt(mrz.substring(4, 6));
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            y += y > thisYear % 100 ? 1900 : 2000;
        }
        this.year = y;
        this.month = m;
        this.day = d;
    }

    public boolean isDateValid() {
        if (year < 0 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        return day <= new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public String toString() {
        if (year < 0) {
            return mrz;
        }
        return String.format("%04d-%02d-%02d", year, month, day);
    }
}
