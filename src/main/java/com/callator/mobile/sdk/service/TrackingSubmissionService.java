package com.callator.mobile.sdk.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.CallatorJobIntentServiceWrapper;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.service.AdService;
import com.callator.mobile.utils.log.SdkLog;

/**
 * Sends the ad logs (displayed, clicked, closed, rated) not sent yet.
 */
public class TrackingSubmissionService extends CallatorJobIntentServiceWrapper {

    @Override
    protected void onHandleWork(Intent intent) {
        submitLogs(this);
    }

    /** The logs go with an ad request, which AdService makes when there are any. */
    static void submitLogs(Context context) {
        try {
            if (!new AdsDao().getLogs().isEmpty()) {
                new AdService(context).refreshAds(true);
            }
        } catch (Exception e) {
            SdkLog.logException(e);
        }
    }
}
