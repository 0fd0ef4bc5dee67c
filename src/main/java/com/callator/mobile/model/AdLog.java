package com.callator.mobile.model;

/**
 * One ad lifecycle event (displayed, clicked, closed, rated) waiting to be sent with the next ad
 * request.
 */
public class AdLog {

    private Long id;
    private Long campaignId;
    private String event;
    private long timestamp;
    private String detail;

    public AdLog(Long campaignId, String event, long timestamp, String detail) {
        this.campaignId = campaignId;
        this.event = event;
        this.timestamp = timestamp;
        this.detail = detail;
    }

    /** Row id in the local database; null until stored. */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public String getEvent() {
        return event;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** Event data such as the clicked resource key or the rating; may be null. */
    public String getDetail() {
        return detail;
    }
}
