package com.callator.mobile.model.comparators;

import com.callator.mobile.model.Ad;
import com.callator.mobile.obfclss.IntegerComparator;

import java.util.Comparator;

/**
 * An ad with day parts sorts before one without. Two ads that both have day parts are compared by
 * how many they have.
 */
class AdDayPartCountComparator implements Comparator<Ad> {

	private IntegerComparator intComparator = new IntegerComparator();

	@Override
	public int compare(Ad lhsAd, Ad rhsAd) {
		// The size comparison runs only when both lists are non-empty. The empty cases are settled
		// by the branches below.
		if (!lhsAd.getDayParts().isEmpty() && !rhsAd.getDayParts().isEmpty()) {
			return intComparator.compare(Integer.valueOf(lhsAd.getDayParts().size()), Integer.valueOf(rhsAd.getDayParts().size()));
		} else if (lhsAd.getDayParts().isEmpty() && rhsAd.getDayParts().isEmpty()) {
			return 0;
		} else if(lhsAd.getDayParts().isEmpty()) {
			// AD with daily dayPart should be before AD
			// with no daily dayPart available
			return 1;
		} else {
			// AD with daily dayPart should be before AD
			// with no daily dayPart available
			return -1;
		}
	}
}
