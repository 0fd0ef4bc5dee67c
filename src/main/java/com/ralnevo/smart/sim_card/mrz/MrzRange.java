package com.ralnevo.smart.sim_card.mrz;

/**
 * Columns column (inclusive) to columnTo (exclusive) of one MRZ row.
 */
public class MrzRange {
    public final int column;
    public final int columnTo;
    public final int row;

    public MrzRange(int column, int columnTo, int row) {
        this.column = column;
        this.columnTo = columnTo;
        this.row = row;
    }

    @Override
    public String toString() {
        return "" + column + "-" + columnTo + "," + row;
    }
}
