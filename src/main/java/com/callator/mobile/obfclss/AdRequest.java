/*
 * Signed ad request assembled through setters. Every field except adStatus and maxDownload stays
 * null until its setter runs, and maxDownload stays zero.
 */
package com.callator.mobile.obfclss;

import com.callator.mobile.model.AdLog;
import com.callator.mobile.model.AdvertisingInfo;

import java.util.List;

/**
 * Asks the engine for campaigns, reporting the client's stored campaigns and its ad logs.
 */
public class AdRequest extends SignedRequest {

    private AdvertisingInfo advertisingInfo;
    private String appUuid;
    private LocationInfo location;
    private int maxDownload;
    /**
     * Boxed, so an unset count stays null; nothing here keeps it equal to the size of adLogs.
     */
    private Integer adLogCount;
    private List<AdLog> adLogs;
    /**
     * Created with the request and given no setter, so callers fill the returned AdStatus in place
     * through getAdStatus.
     */
    private AdStatus adStatus = new AdStatus();

    public void setAdvertisingInfo(AdvertisingInfo advertisingInfo) {
        this.advertisingInfo = advertisingInfo;
    }

    public void setAppUuid(String appUuid) {
        this.appUuid = appUuid;
    }

    public void setLocation(LocationInfo location) {
        this.location = location;
    }

    public void setMaxDownload(int maxDownload) {
        this.maxDownload = maxDownload;
    }

    public void setAdLogCount(int adLogCount) {
        this.adLogCount = adLogCount;
    }

    public void setAdLogs(List<AdLog> adLogs) {
        this.adLogs = adLogs;
    }

    public AdStatus getAdStatus() {
        return adStatus;
    }
}
