package com.callator.mobile.obfclss;

import com.callator.mobile.model.Ad;

import java.util.Comparator;

/**
 * Last tie-breaker: the older campaign (lower campaign id) goes first, so the order is always
 * fixed.
 */
public class AdLastTieBreakerComparator implements Comparator<Ad> {

    @Override
    public int compare(Ad lhsAd, Ad rhsAd) {
        return lhsAd.getCampaignId().compareTo(rhsAd.getCampaignId());
    }
}
