package com.callator.mobile.model;

/**
 * The Google advertising id and whether the user allows ad tracking.
 */
public class AdvertisingInfo {

    private String adId;
    private boolean trackingAllowed;

    /**
     * @param idAndTracking {String id, Boolean trackingAllowed}, as AdvertisingIdUtils.getAdvertisingId returns it
     */
    public AdvertisingInfo(Object[] idAndTracking) {
        this.adId = (String) idAndTracking[0];
        this.trackingAllowed = (Boolean) idAndTracking[1];
    }

    public String getAdId() {
        return adId;
    }

    public boolean isTrackingAllowed() {
        return trackingAllowed;
    }
}
