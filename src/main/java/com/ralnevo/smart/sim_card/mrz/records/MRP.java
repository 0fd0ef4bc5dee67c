/*
 * Parses a passport machine-readable zone into the inherited record fields. fromMrz first runs the
 * base parse, then uses an MrzParser over the same text to fill the name, document number,
 * nationality, date of birth and sex. The document number and date of birth each get a validity
 * flag from a check digit.
 */
package com.ralnevo.smart.sim_card.mrz.records;

import com.ralnevo.smart.sim_card.mrz.MrzParser;
import com.ralnevo.smart.sim_card.mrz.MrzRange;
import com.ralnevo.smart.sim_card.mrz.MrzRecord;
import com.ralnevo.smart.sim_card.mrz.types.MrzFormat;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class MRP extends MrzRecord {
	private static final long serialVersionUID = 1L;

	/**
	 * Personal number for the user.
	 */
	public String personalNumber;
	/**
	 * Holds the validity of the user's personal number.
	 */
	public boolean validPersonalNumber;

	/**
	 * Fixes the record format to PASSPORT, so callers only need to supply the text through
	 * fromMrz.
	 */
	public MRP() {
		super(MrzFormat.PASSPORT);
	}

	@Override
	public void fromMrz(String mrz) {
		super.fromMrz(mrz);
		MrzParser parser = new MrzParser(mrz);

		// The name range starts at 5 on row 0 and ends at the trimmed length of the name part, so
		// trailing spaces do not widen it.
		int length = getMrzName(mrz).trim().length();
		setName(parser.parseName(new MrzRange(5, length, 0)));

		// The number comes from range (0, 9, 1) and is checked against the digit at (9, 1).
		documentNumber = parser.parseString(new MrzRange(0, 9, 1));
		validDocumentNumber = parser.checkDigit(9, 1, documentNumber, "passport number");
		if (validDocumentNumber == false) {
			// retry after replacing letters that were probably misread digits
			documentNumber = rePlaceAlphabetToNumeric(documentNumber);
			validDocumentNumber = parser.checkDigit(9, 1, documentNumber, "passport number");
		}
		
		// Digits in the three-character code are turned into letters before the country lookup.
		nationality = rePlaceNumericToAlphabet(parser.parseString(new MrzRange(2, 5, 0)));
		nationality_full = map_countries.get(nationality);
		DebugUtil.logInfo(new Exception(), "test nationality="+nationality+"\t nationality_full="+nationality_full);
		
		dateOfBirth = parser.parseDate(new MrzRange(13, 19, 1));
		// Both tests must pass, and && skips isDateValid when the check digit already fails.
		validDateOfBirth = parser.checkDigit(19, 1, new MrzRange(13, 19, 1), "date of birth")
				&& dateOfBirth.isDateValid();
		
		sex = parser.parseSex(20, 1);
	}

	@Override
	public String toString() {
		
		return "MRP{" + super.toString() + ", personalNumber=" + personalNumber + "}";
	}

	@Override
	public String toMrz() {
		return "\n";
	}
}
