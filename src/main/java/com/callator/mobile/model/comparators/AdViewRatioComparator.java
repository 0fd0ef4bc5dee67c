/*
 * Orders ads by views today divided by daily limit, so the lower ratio sorts first.
 */
package com.callator.mobile.model.comparators;

import com.callator.mobile.model.Ad;

import java.util.Comparator;

class AdViewRatioComparator implements Comparator<Ad> {

    @Override
    public int compare(Ad lhsAd, Ad rhsAd) {
    	// Converting to double keeps the fraction, so 3 of 4 gives 0.75.
    	double lhsRatio = lhsAd.getViewedToday().doubleValue() / lhsAd.getAdDailyLimit().doubleValue();
    	double rhsRatio = rhsAd.getViewedToday().doubleValue() / rhsAd.getAdDailyLimit().doubleValue();

        return Double.compare(lhsRatio, rhsRatio);
    }

}
