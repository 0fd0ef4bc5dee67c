/*
 * Runs SDK services as JobScheduler jobs. startService fills the shared jobSpecs table on first
 * use, looks up the spec registered for the requested service class and hands it to scheduleJob.
 * scheduleJob turns the spec into a JobInfo with network, timing, backoff and persistence settings
 * and submits it. hasPendingJob asks the scheduler whether any of the given job ids is still
 * waiting.
 */
package com.callator.mobile.utils.services;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.callator.mobile.obfclss.NetworkCheck;
import com.callator.mobile.obfclss.ServiceApi;
import com.callator.mobile.sdk.service.CdnCampaignJobService;
import com.callator.mobile.sdk.service.CdnCampaignService;
import com.callator.mobile.sdk.service.LSJobService;
import com.callator.mobile.sdk.service.LSService;
import com.callator.mobile.sdk.service.SurveySubmissionJobService;
import com.callator.mobile.sdk.service.SurveySubmissionService;
import com.callator.mobile.sdk.service.TrackingSubmissionJobService;
import com.callator.mobile.sdk.service.TrackingSubmissionService;
import com.callator.mobile.utils.log.SdkLog;
import com.callator.sdk.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OreoServiceApis implements ServiceApi {
    private static final String TAG = "OreoServiceApis";

    /**
     * Static, so every instance shares one table. It is keyed by the requested service class, and
     * each value names the JobService that actually runs.
     */
    private static final Map<Class<?>, JobSpec> jobSpecs = new HashMap<>();

    @Override
    public void startService(Context context, Class<?> serviceClass) {
        registerJobSpecs(context);

        final JobSpec jobSpec = jobSpecs.get(serviceClass);

        scheduleJob(context, jobSpec);
    }

    private void registerJobSpecs(Context context) {
        final Map<Class<?>, JobSpec> map = jobSpecs;

        // The emptiness check is inside the lock, so concurrent first calls fill the table only
        // once. The network requirement is decided once, at that first fill.
        synchronized (map) {
        if (map.isEmpty()) {
            final int networkType;

            if (NetworkCheck.isNetworkRequired()) {
                networkType = JobInfo.NETWORK_TYPE_ANY;
            } else {
                networkType = JobInfo.NETWORK_TYPE_NONE;
            }
            // Job ids are offsets from an app resource integer. For example, with a start value of
            // 1000 the ids are 1000, 1010, 1020 and 1043.
            final int start = context.getResources().getInteger(R.integer.callator_job_id_start);
            // This job never needs a network, whatever NetworkCheck says, and is the only one
            // persisted across reboots.
            final JobSpec spec0 = new JobSpec(start + 0, LSJobService.class, JobInfo.NETWORK_TYPE_NONE, true, 0, -1);
            map.put(LSService.class, spec0);

            final JobSpec spec10 = new JobSpec(start + 10, TrackingSubmissionJobService.class, networkType, false, 0, -1);
            map.put(TrackingSubmissionService.class, spec10);

            final JobSpec spec20 = new JobSpec(start + 20, SurveySubmissionJobService.class, networkType, false, 0, -1);
            map.put(SurveySubmissionService.class, spec20);

            final JobSpec spec43 = new JobSpec(start + 43, CdnCampaignJobService.class, networkType, false, 0, -1);
            map.put(CdnCampaignService.class, spec43);
        }
        }
    }

    @Override
    public boolean hasPendingJob(Context context, int[] jobIds) {
        final JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);

        boolean jobFound = false;

        // Stops at the first id with a pending job. An empty array returns false.
        for (int jobId : jobIds) {
            final JobInfo pendingJob = jobScheduler.getPendingJob(jobId);

            if (pendingJob != null) {
                jobFound = true;

                SdkLog.debug(TAG, String.format(Locale.US, "Pending job found with id=%d", jobId));

                break;
            }
        }

        return jobFound;
    }

    public void scheduleJob(Context context, JobSpec spec) {
        final Class<?> serviceClass = spec.serviceClass;

        final ComponentName serviceComponent = new ComponentName(context, serviceClass);

        // Scheduling a job with an id that is already in use replaces the earlier job with that
        // id.
        final JobInfo.Builder builder = new JobInfo.Builder(spec.jobId, serviceComponent);

        builder.setRequiredNetworkType(spec.networkType);

        // A value of 0 passes this check, so every registered spec gets an override deadline of 0,
        // while their minimum latency of -1 is skipped.
        if (spec.deadlineMillis >= 0) {
            builder.setOverrideDeadline(spec.deadlineMillis);
        }

        if (spec.minLatencyMillis >= 0) {
            builder.setMinimumLatency(spec.minLatencyMillis);
        }

        // Retries start 5000 ms after a failure, and the delay grows exponentially on each further
        // failure.
        builder.setBackoffCriteria(5000, JobInfo.BACKOFF_POLICY_EXPONENTIAL);

        // Persisting a job across reboots requires the app to hold the RECEIVE_BOOT_COMPLETED
        // permission.
        builder.setPersisted(spec.persisted);

        // Submit the job to the job scheduler
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);

        try {
            jobScheduler.schedule(builder.build());
        } catch (Exception e) {
        }
    }

    /**
     * Immutable description of one job, read field by field in scheduleJob.
     */
    public static class JobSpec {

        final int jobId;
        final Class<?> serviceClass;
        final boolean persisted;
        /** Maximum delay in milliseconds before the job runs. If < 0, it's ignored. */
        final long deadlineMillis;
        /** Milliseconds that must elapse before the job runs. If < 0, it's ignored. */
        final long minLatencyMillis;
        /** See {@link JobInfo.Builder#setRequiredNetworkType(int)}. */
        final int networkType;

        public JobSpec(int jobId, Class<?> serviceClass, int networkType, boolean isPersisted, long deadlineMillis, long minLatencyMillis) {
            this.jobId = jobId;
            this.serviceClass = serviceClass;
            this.networkType = networkType;
            this.persisted = isPersisted;
            this.deadlineMillis = deadlineMillis;
            this.minLatencyMillis = minLatencyMillis;
        }

    }

}
