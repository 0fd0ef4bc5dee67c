package com.callator.mobile.model;

/**
 * A campaign whose resources arrived too late to show it at once; it waits in the unlock trigger
 * queue until it is shown or its deferral timeout has passed.
 */
public class DeferredCampaignInfo {

    private Long campaignId;
    private long createdAt;
    private boolean displayed;
    private Long deferralTimeout;
    private int deferType;

    /**
     * @param createdAt when it was deferred, in ms since the epoch
     * @param deferralTimeout how long it may wait, in seconds; null means no limit
     * @param deferType the trigger type that deferred it
     */
    public DeferredCampaignInfo(Long campaignId, long createdAt, boolean displayed, Long deferralTimeout, int deferType) {
        this.campaignId = campaignId;
        this.createdAt = createdAt;
        this.displayed = displayed;
        this.deferralTimeout = deferralTimeout;
        this.deferType = deferType;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public Long getDeferralTimeout() {
        return deferralTimeout;
    }

    public int getDeferType() {
        return deferType;
    }
}
