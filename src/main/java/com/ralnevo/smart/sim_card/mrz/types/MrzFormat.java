package com.ralnevo.smart.sim_card.mrz.types;

import com.ralnevo.smart.sim_card.mrz.MrzParseException;

/**
 * The MRZ layouts the app reads: the Cambodian ID card (3 rows of 30) and the passport (2 rows of
 * 44).
 */
public enum MrzFormat {
    KHM_ID(3, 30),
    PASSPORT(2, 44);

    public final int rows;
    public final int columns;

    MrzFormat(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    private boolean hasWidth(String[] rows) {
        for (String row : rows) {
            if (row.length() != columns) {
                return false;
            }
        }
        return true;
    }

    /**
     * The format whose row count and row width the text has; rows are separated by "\n".
     */
    public static MrzFormat get(String mrz) {
        String[] rows = mrz.trim().split("\n");
        for (MrzFormat format : values()) {
            if (format.rows == rows.length && format.hasWidth(rows)) {
                return format;
            }
        }
        throw new MrzParseException("Unknown MRZ format: " + rows.length + " rows of " + rows[0].length());
    }
}
