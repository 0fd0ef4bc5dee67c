package com.callator.mobile.sdk.service;

import android.content.Context;

/**
 * Scheduled run of {@link LSService}'s work.
 */
public class LSJobService extends SdkJobService {

    @Override
    void doWork(Context context) {
        LSService.restore(context);
    }
}
