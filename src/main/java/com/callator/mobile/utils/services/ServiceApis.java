/*
 * ServiceApi that starts the given class directly through Context.startService with an explicit
 * Intent. hasPendingJob reports false for any ids, because this class schedules no jobs.
 */
package com.callator.mobile.utils.services;

import android.content.Context;
import android.content.Intent;

import com.callator.mobile.obfclss.ServiceApi;

class ServiceApis implements ServiceApi {

    private static final String TAG = "ServiceApis";

    @Override
    public void startService(Context context, Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    @Override
    public boolean hasPendingJob(Context context, int[] jobIds) {
        return false;
    }

}
