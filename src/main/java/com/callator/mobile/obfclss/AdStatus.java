package com.callator.mobile.obfclss;

import java.util.List;

/**
 * What the client holds: the campaigns it has stored and those that failed.
 */
public class AdStatus {

    private List<Long> storedAds;
    private List<Long> errorIds;

    public void setStoredAds(List<Long> storedAds) {
        this.storedAds = storedAds;
    }

    public void setErrorIds(List<Long> errorIds) {
        this.errorIds = errorIds;
    }
}
