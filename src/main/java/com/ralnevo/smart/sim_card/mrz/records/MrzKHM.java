/*
 * Parses a KHM_ID machine-readable zone into the inherited record fields. It reads the name,
 * nationality, document number, date of birth and sex from fixed ranges. For the document number
 * and date of birth it keeps the raw check-digit character next to each validity flag.
 */
package com.ralnevo.smart.sim_card.mrz.records;

import com.ralnevo.smart.sim_card.mrz.MrzParser;
import com.ralnevo.smart.sim_card.mrz.MrzRange;
import com.ralnevo.smart.sim_card.mrz.MrzRecord;
import com.ralnevo.smart.sim_card.mrz.types.MrzFormat;

public class MrzKHM extends MrzRecord {
	private static final long serialVersionUID = 1L;
	/**
	 * Personal number for the user.
	 */
	public String personalNumber;
	/**
	 * Holds the validity of the user's personal number.
	 */
	public boolean validPersonalNumber;

	public MrzKHM() {
		super(MrzFormat.KHM_ID);
	}
	
	@Override
	public void fromMrz(String mrz) {
		super.fromMrz(mrz);
		MrzParser parser = new MrzParser(mrz);
		
		// The name range spans from column 0 to the untrimmed length of the name part, on row 2.
		setName(parser.parseName(new MrzRange(0, getMrzName(mrz).length(), 2)));
		
		nationality = rePlaceNumericToAlphabet(parser.parseString(new MrzRange(2, 5, 0)));
		nationality_full = map_countries.get(nationality);
		
		// The number is read from (5, 14, 0), and the check digit at (14, 0) validates it.
		documentNumber = parser.parseString(new MrzRange(5, 14,0));
		validDocumentNumber = parser.checkDigit(14, 0, documentNumber, "identify number");
		// The check character is kept as text whether or not the number validated.
		checkDigitIDNum = parser.parseString(new MrzRange(14, 15, 0));
		if (validDocumentNumber == false) {
			// retry after replacing letters that were probably misread digits
			documentNumber = rePlaceAlphabetToNumeric(documentNumber);
			// The retry checks the same check digit as the first attempt, so the corrected number
			// alone decides the result.
			validDocumentNumber = parser.checkDigit(14, 0, documentNumber, "identify number");
		}
		
		dateOfBirth = parser.parseDate(new MrzRange(0, 6, 1));
		// Here validity rests on the check digit alone, with no date-range test.
		validDateOfBirth = parser.checkDigit(6, 1, new MrzRange(0, 6, 1), "date of birth");
		checkDigitDOB = parser.parseString(new MrzRange(6, 7,1));
		
		// Sex comes from the character right after the birth-date check digit.
		sex = parser.parseSex(7, 1);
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
