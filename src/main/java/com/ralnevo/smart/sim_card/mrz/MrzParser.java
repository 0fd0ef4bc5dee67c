package com.ralnevo.smart.sim_card.mrz;

import com.ralnevo.smart.sim_card.mrz.records.MRP;
import com.ralnevo.smart.sim_card.mrz.records.MrzKHM;
import com.ralnevo.smart.sim_card.mrz.types.MrzDate;
import com.ralnevo.smart.sim_card.mrz.types.MrzFormat;
import com.ralnevo.smart.sim_card.mrz.types.MrzSex;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

/**
 * Reads the fields of an MRZ text whose rows are separated by "\n". Check digits follow ICAO
 * 9303: weights 7, 3, 1 repeated, digits count their value, A to Z count 10 to 35, '<' counts 0.
 */
public class MrzParser {
    private static final char FILLER = '<';
    private final String[] rows;

    public MrzParser(String mrz) {
        this.rows = mrz.trim().split("\n");
    }

    private String rawValue(MrzRange range) {
        String row = rows[range.row];
        int to = Math.min(range.columnTo, row.length());
        return range.column < to ? row.substring(range.column, to) : "";
    }

    /**
     * The text of the range with the fillers turned into spaces and trimmed.
     */
    public String parseString(MrzRange range) {
        return rawValue(range).replace(FILLER, ' ').trim();
    }

    /**
     * The name of the range as {surname, given names}: "<<" separates them, a single "<" separates
     * the words of each.
     */
    public String[] parseName(MrzRange range) {
        String name = rawValue(range);
        int end = name.length();
        while (end > 0 && name.charAt(end - 1) == FILLER) {
            end--;
        }
        name = name.substring(0, end);
        int separator = name.indexOf("" + FILLER + FILLER);
        String surname = separator < 0 ? name : name.substring(0, separator);
        String givenNames = separator < 0 ? "" : name.substring(separator + 2);
        return new String[]{surname.replace(FILLER, ' ').trim(), givenNames.replace(FILLER, ' ').trim()};
    }

    public MrzDate parseDate(MrzRange range) {
        return new MrzDate(rawValue(range));
    }

    public MrzSex parseSex(int col, int row) {
        return MrzSex.fromMrz(rows[row].charAt(col));
    }

    /**
     * True when the check digit at (col, row) matches value.
     */
    public boolean checkDigit(int col, int row, String value, String fieldName) {
        char expected = rows[row].charAt(col);
        int digit = computeCheckDigit(value);
        boolean valid = expected == FILLER ? digit == 0 : expected == (char) ('0' + digit);
        if (!valid) {
            DebugUtil.logInfo(new Exception(), "test invalid check digit for " + fieldName + ": expected " + digit + " got " + expected);
        }
        return valid;
    }

    public boolean checkDigit(int col, int row, MrzRange range, String fieldName) {
        return checkDigit(col, row, rawValue(range), fieldName);
    }

    public static int computeCheckDigit(String value) {
        final int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < value.length(); i++) {
            sum += charValue(value.charAt(i)) * weights[i % 3];
        }
        return sum % 10;
    }

    private static int charValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'A' && c <= 'Z') {
            return c - 'A' + 10;
        }
        return 0;
    }

    /**
     * Picks the record type from the text's layout and parses it.
     */
    public static MrzRecord parse(String mrz) throws MrzParseException {
        if (mrz == null || mrz.trim().isEmpty()) {
            throw new MrzParseException("Empty MRZ");
        }
        MrzRecord record = MrzFormat.get(mrz) == MrzFormat.KHM_ID ? new MrzKHM() : new MRP();
        record.fromMrz(mrz);
        return record;
    }

    /**
     * The row cut or padded with fillers to the given width.
     */
    public static String toMrzRow(String row, int columns) {
        StringBuilder sb = new StringBuilder(row == null ? "" : row);
        if (sb.length() > columns) {
            sb.setLength(columns);
        }
        while (sb.length() < columns) {
            sb.append(FILLER);
        }
        return sb.toString();
    }
}
