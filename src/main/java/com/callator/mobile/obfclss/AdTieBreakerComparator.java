package com.callator.mobile.obfclss;

import com.callator.mobile.model.Ad;

import java.util.Comparator;

/**
 * First tie-breaker after the view ratio: the ad viewed fewer times today goes first (e.g. 1 of 2
 * before 2 of 4).
 */
public class AdTieBreakerComparator implements Comparator<Ad> {

    private IntegerComparator intComparator = new IntegerComparator();

    @Override
    public int compare(Ad lhsAd, Ad rhsAd) {
        return intComparator.compare(lhsAd.getViewedToday(), rhsAd.getViewedToday());
    }
}
