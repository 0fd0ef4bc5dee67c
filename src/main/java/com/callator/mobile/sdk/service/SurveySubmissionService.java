package com.callator.mobile.sdk.service;

import android.content.Intent;

import androidx.core.app.CallatorJobIntentServiceWrapper;

/**
 * Sends the users' ratings of ads, which are kept with the ad logs.
 */
public class SurveySubmissionService extends CallatorJobIntentServiceWrapper {

    @Override
    protected void onHandleWork(Intent intent) {
        TrackingSubmissionService.submitLogs(this);
    }
}
