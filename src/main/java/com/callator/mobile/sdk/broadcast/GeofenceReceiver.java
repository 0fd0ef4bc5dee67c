package com.callator.mobile.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callator.mobile.sdk.GeofenceManager;
import com.callator.mobile.sdk.service.ad.ShowAdService;
import com.callator.mobile.utils.log.SdkLog;

import java.util.Locale;

/**
 * Receives the geofence transitions GeofenceHelper registers. Fence ids are "campaignId/index".
 */
public class GeofenceReceiver extends BroadcastReceiver {

    private static final String TAG = "GeofenceReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object event = GeofenceManager.getGeofencingEvent(intent);
        if (event == null) {
            return;
        }
        if (GeofenceManager.hasError(event)) {
            SdkLog.debug(TAG, String.format(Locale.US, "Geofencing error %d", GeofenceManager.getGeoError(event)));
        } else if (GeofenceManager.isTransitionDwellOrExit(event)) {
            SdkLog.debug(TAG, "Triggered: " + GeofenceManager.getTriggeringGeofenceIds(event));
            ShowAdService.showAdForTrigger(context, ShowAdService.TRIGGER_GEOFENCE);
        }
    }
}
