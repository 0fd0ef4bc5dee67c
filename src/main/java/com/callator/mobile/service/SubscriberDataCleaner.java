package com.callator.mobile.service;

import android.app.job.JobScheduler;
import android.content.Context;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.utils.log.SdkLog;
import com.callator.sdk.R;

import java.io.File;

/**
 * Drops what the SDK holds for a subscriber when another subscriber takes the device over.
 */
public class SubscriberDataCleaner {

    /** Deletes the downloaded ad resources. */
    public static void clearCachedData() {
        Context context = CallatorService.getContext();
        if (context != null) {
            delete(new File(context.getFilesDir(), "callator_ads"));
        }
    }

    /** Cancels the SDK's scheduled jobs and drops the ad logs not yet sent. */
    public static void clearPendingData() {
        Context context = CallatorService.getContext();
        if (context == null) {
            return;
        }
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        if (jobScheduler != null) {
            int start = context.getResources().getInteger(R.integer.callator_job_id_start);
            for (int offset : new int[] {0, 10, 20, 43}) {
                jobScheduler.cancel(start + offset);
            }
        }
        try {
            AdsDao adsDao = new AdsDao();
            adsDao.deleteLogs(adsDao.getLogs());
        } catch (DbOpenException e) {
            SdkLog.logException(e);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
