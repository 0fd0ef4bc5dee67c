package com.callator.mobile.sdk.service;

import android.content.Context;

/**
 * Scheduled run of {@link SurveySubmissionService}'s work.
 */
public class SurveySubmissionJobService extends SdkJobService {

    @Override
    void doWork(Context context) {
        TrackingSubmissionService.submitLogs(context);
    }
}
