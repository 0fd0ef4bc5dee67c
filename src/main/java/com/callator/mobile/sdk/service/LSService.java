package com.callator.mobile.sdk.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.CallatorJobIntentServiceWrapper;

import com.callator.mobile.sdk.GeofenceHelper;
import com.callator.mobile.utils.alarm.AlarmScheduler;

/**
 * Restores the SDK's local scheduling (alarms, geofences); needs no network and also runs after a
 * reboot.
 */
public class LSService extends CallatorJobIntentServiceWrapper {

    @Override
    protected void onHandleWork(Intent intent) {
        restore(this);
    }

    static void restore(Context context) {
        AlarmScheduler.configure(context.getResources());
        GeofenceHelper.setGeofencesIfNotSet(context);
    }
}
