package com.callator.mobile.obfclss;

import android.content.Context;

/**
 * Starting of the SDK's background services, implemented in utils.services.
 */
public interface ServiceApi {

    void startService(Context context, Class<?> serviceClass);

    boolean hasPendingJob(Context context, int[] jobIds);
}
