package com.callator.mobile.sdk.service;

import android.content.Context;

/**
 * Scheduled run of {@link TrackingSubmissionService}'s work.
 */
public class TrackingSubmissionJobService extends SdkJobService {

    @Override
    void doWork(Context context) {
        TrackingSubmissionService.submitLogs(context);
    }
}
