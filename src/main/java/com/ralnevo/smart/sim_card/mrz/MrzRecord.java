package com.ralnevo.smart.sim_card.mrz;

import com.ralnevo.smart.sim_card.mrz.types.MrzDate;
import com.ralnevo.smart.sim_card.mrz.types.MrzFormat;
import com.ralnevo.smart.sim_card.mrz.types.MrzSex;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The fields common to the MRZ records; subclasses read them for their own layout in fromMrz.
 */
public abstract class MrzRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * ISO 3166 alpha-3 code (as used in the MRZ) to English country name.
     */
    public static final Map<String, String> map_countries = new HashMap<>();

    static {
        for (String country : Locale.getISOCountries()) {
            Locale locale = new Locale("", country);
            map_countries.put(locale.getISO3Country(), locale.getDisplayCountry(Locale.ENGLISH));
        }
        // Germany is written "D" in the MRZ.
        map_countries.put("D", Locale.GERMANY.getDisplayCountry(Locale.ENGLISH));
    }

    public final MrzFormat format;
    public String documentNumber;
    public boolean validDocumentNumber;
    /**
     * The 3-letter code; nationality_full is its country name.
     */
    public String nationality;
    public String nationality_full;
    public MrzDate dateOfBirth;
    public boolean validDateOfBirth;
    public MrzSex sex;
    public String surname;
    public String givenNames;
    public String checkDigitIDNum;
    public String checkDigitDOB;

    protected MrzRecord(MrzFormat format) {
        this.format = format;
    }

    /**
     * Checks that the text has this record's layout; subclasses then read their fields.
     */
    public void fromMrz(String mrz) {
        if (MrzFormat.get(mrz) != format) {
            throw new MrzParseException("Not a " + format + " MRZ");
        }
    }

    public abstract String toMrz();

    public void setName(String[] name) {
        surname = name[0];
        givenNames = name[1];
    }

    /**
     * The row holding the name (the first row of a passport, the last of an ID card) without its
     * trailing fillers.
     */
    public String getMrzName(String mrz) {
        String[] rows = mrz.trim().split("\n");
        String row = rows[format == MrzFormat.PASSPORT ? 0 : rows.length - 1];
        int end = row.length();
        while (end > 0 && row.charAt(end - 1) == '<') {
            end--;
        }
        return row.substring(0, end);
    }

    /**
     * Letters that OCR gives for digits turned back into those digits.
     */
    public String rePlaceAlphabetToNumeric(String value) {
        if (value == null) {
            return null;
        }
        return value.replace('O', '0').replace('Q', '0').replace('D', '0').replace('I', '1').replace('L', '1')
                .replace('Z', '2').replace('S', '5').replace('G', '6').replace('B', '8');
    }

    /**
     * Digits that OCR gives for letters turned back into those letters.
     */
    public String rePlaceNumericToAlphabet(String value) {
        if (value == null) {
            return null;
        }
        return value.replace('0', 'O').replace('1', 'I').replace('2', 'Z').replace('5', 'S').replace('6', 'G')
                .replace('8', 'B');
    }

    @Override
    public String toString() {
        return "documentNumber=" + documentNumber + ", validDocumentNumber=" + validDocumentNumber
                + ", surname=" + surname + ", givenNames=" + givenNames + ", nationality=" + nationality
                + ", dateOfBirth=" + dateOfBirth + ", validDateOfBirth=" + validDateOfBirth + ", sex=" + sex;
    }
}
