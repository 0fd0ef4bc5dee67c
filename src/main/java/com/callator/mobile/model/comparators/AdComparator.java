/*
 * Orders ads by a chain of comparators in which each later step runs only when every earlier step
 * returns 0. The chain is days left, then day-part count (only for equal getViewedToday values),
 * then view ratio, then two tie breakers. The first non-zero result decides, so the order of the
 * steps sets their priority.
 */
package com.callator.mobile.model.comparators;

import com.callator.mobile.model.Ad;
import com.callator.mobile.obfclss.CurrentDateProvider;

import java.util.Comparator;
import java.util.Objects;

public class AdComparator implements Comparator<Ad> {

    private CurrentDateProvider dateProvider;
    private AdDayPartCountComparator dayPartComparator;
    private AdViewRatioComparator viewRatioComparator;
    private com.callator.mobile.obfclss.AdTieBreakerComparator tieBreakerComparator;
    private com.callator.mobile.obfclss.AdLastTieBreakerComparator lastTieBreakerComparator;

    public AdComparator() {
    	dateProvider = new CurrentDateProvider();
    	dayPartComparator = new AdDayPartCountComparator();
    	viewRatioComparator = new AdViewRatioComparator();
    	tieBreakerComparator = new com.callator.mobile.obfclss.AdTieBreakerComparator();
    	lastTieBreakerComparator = new com.callator.mobile.obfclss.AdLastTieBreakerComparator();
    }

    @Override
    public int compare(Ad lhsAd, Ad rhsAd) {

        int res;

        // A new days-left comparator is built on each call, but it shares the one date provider
        // that the constructor created.
        res = new AdDaysLeftComparator(dateProvider).compare(lhsAd, rhsAd);
        if (res != 0) {
            return res;
        }

        // Day-part count is consulted only when both getViewedToday results are equal to each other.
        // Otherwise ranking goes straight to the view ratio.
        if (Objects.equals(lhsAd.getViewedToday(), rhsAd.getViewedToday())) {
	        res = dayPartComparator.compare(lhsAd, rhsAd);
	        if (res != 0) {
	            return res;
	        }
        }

        res = viewRatioComparator.compare(lhsAd, rhsAd);
        if (res != 0) {
            return res;
        }

        // Both tie breakers are reached only when days left, view ratio and, where it was
        // consulted, day-part count all returned 0.
        res = tieBreakerComparator.compare(lhsAd, rhsAd);
        if (res != 0) {
        	return res;
        }

        return lastTieBreakerComparator.compare(lhsAd, rhsAd);
    }
}
