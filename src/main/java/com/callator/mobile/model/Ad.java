package com.callator.mobile.model;

import com.callator.mobile.model.ad.trigger.AdTriggerType;
import com.callator.mobile.model.eocrules.rules.EocRuleDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A stored campaign with its delivery limits and the triggers that show it.
 */
public class Ad {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private Long campaignId;
    private Integer adDailyLimit;
    private Integer viewedToday;
    private Date endDate;
    private List<String> dayParts;
    private Boolean awaitingResources;
    private Long deferralTimeout;
    private List<AdTriggerType> adTriggerTypes;
    private String imageUrl;
    private List<EocRuleDto> eocRules = new ArrayList<>();

    /** As the engine's reply gives it. */
    private Ad() {
        this(null, null, null, null, null, null, null, null);
    }

    /**
     * @param endDate last day of the campaign; null when it has none
     * @param dayParts the times of day it may show, as "HH:mm-HH:mm"; empty for the whole day
     * @param deferralTimeout seconds a late realtime ad may still wait to be shown
     */
    public Ad(Long campaignId, Integer adDailyLimit, Integer viewedToday, Date endDate, List<String> dayParts,
              Boolean awaitingResources, Long deferralTimeout, List<AdTriggerType> adTriggerTypes) {
        this.campaignId = campaignId;
        this.adDailyLimit = adDailyLimit;
        this.viewedToday = viewedToday;
        this.endDate = endDate;
        this.dayParts = dayParts != null ? dayParts : new ArrayList<String>();
        this.awaitingResources = awaitingResources;
        this.deferralTimeout = deferralTimeout;
        this.adTriggerTypes = adTriggerTypes != null ? adTriggerTypes : new ArrayList<AdTriggerType>();
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public Integer getAdDailyLimit() {
        return adDailyLimit;
    }

    public Integer getViewedToday() {
        return viewedToday;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Whole calendar days from now's day to the end date: 0 on the last day, negative after it.
     * A campaign without an end date has Integer.MAX_VALUE days left.
     */
    public int getAdDaysLeft(Calendar now) {
        if (endDate == null) {
            return Integer.MAX_VALUE;
        }
        Calendar end = (Calendar) now.clone();
        end.setTime(endDate);
        return (int) Math.round((startOfDay(end) - startOfDay((Calendar) now.clone())) / (double) DAY_MS);
    }

    private static long startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public List<String> getDayParts() {
        return dayParts;
    }

    /** True while a realtime campaign's resources are not downloaded yet. */
    public Boolean getAwaitingResources() {
        return awaitingResources;
    }

    public void setAwaitingResources(boolean awaitingResources) {
        this.awaitingResources = awaitingResources;
    }

    public Long getDeferralTimeout() {
        return deferralTimeout;
    }

    public List<AdTriggerType> getAdTriggerTypes() {
        return adTriggerTypes;
    }

    /** Where the ad's image is downloaded from; null for none. */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The end-of-call rules the campaign came with. */
    public List<EocRuleDto> getEocRules() {
        return eocRules;
    }
}
