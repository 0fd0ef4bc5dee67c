package com.callator.mobile.sdk.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

/**
 * Base of the SDK's scheduled jobs: runs the work on its own thread, then finishes the job.
 */
abstract class SdkJobService extends JobService {

    abstract void doWork(Context context);

    @Override
    public boolean onStartJob(final JobParameters params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doWork(getApplicationContext());
                jobFinished(params, false);
            }
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
