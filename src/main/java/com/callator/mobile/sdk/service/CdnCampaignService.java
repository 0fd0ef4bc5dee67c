/*
 * Refreshes campaigns from queued work, and through fetchCampaigns from the scheduled job too.
 */
package com.callator.mobile.sdk.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.CallatorJobIntentServiceWrapper;

import com.callator.mobile.service.AdService;
import com.callator.mobile.utils.log.SdkLog;

/**
 * Fetches the campaigns due from the engine web service.
 */
public class CdnCampaignService extends CallatorJobIntentServiceWrapper {

    @Override
    protected void onHandleWork(Intent intent) {
        fetchCampaigns(this);
    }

    static void fetchCampaigns(Context context) {
        try {
            // refreshAds(false) skips the refresh when the last one is recent. Exceptions are
            // logged here and not rethrown.
            new AdService(context).refreshAds(false);
        } catch (Exception e) {
            SdkLog.logException(e);
        }
    }
}
