/*
 * Reads one country's id and name from the current row of a cursor over address_countries.
 */
package com.ralnevo.smart.sim_card.model;

import android.database.Cursor;

/**
 * Row model for the countries table (nationality list).
 */
public class Country extends AbstractModel {

    private static final long serialVersionUID = 1L;
    public static final String TABLE_COUNTRIES = "address_countries";
    public static final String COLUMN_COUNTRY_ID = "id";
    public static final String COLUMN_COUNTRY_NAME = "name";

    private int id;
    private String name;

    public Country(Cursor c) {
        super();
        // A null cursor, or an exception from either read, leaves the defaults (id 0, name null).
        // Unlike HistorySummary, this constructor does not close the cursor, so the caller keeps
        // it.
        if (c != null) {
            try {
                this.id = c.getInt(c.getColumnIndex(COLUMN_COUNTRY_ID));
                this.name = c.getString(c.getColumnIndex(COLUMN_COUNTRY_NAME));
            } catch (Exception ignored) {
            }
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
