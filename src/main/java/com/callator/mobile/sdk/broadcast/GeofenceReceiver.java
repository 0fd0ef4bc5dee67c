/*
 * Turns geofence dwell and exit events into one geofence-trigger ad request carrying the campaign
 * ids of every triggering fence; errors are only logged and other transitions are ignored.
 */
package com.callator.mobile.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callator.mobile.sdk.GeofenceManager;
import com.callator.mobile.sdk.service.ad.ShowAdService;
import com.callator.mobile.utils.log.SdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Receives the geofence transitions GeofenceHelper registers. Fence ids are "campaignId/index": the
 * best of the triggering campaigns is shown.
 */
public class GeofenceReceiver extends BroadcastReceiver {

    private static final String TAG = "GeofenceReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object event = GeofenceManager.getGeofencingEvent(intent);
        // No event could be read from this intent.
        if (event == null) {
            return;
        }
        if (GeofenceManager.hasError(event)) {
            SdkLog.debug(TAG, String.format(Locale.US, "Geofencing error %d", GeofenceManager.getGeoError(event)));
        } else if (GeofenceManager.isTransitionDwellOrExit(event)) {
            List<Long> campaignIds = new ArrayList<>();
            for (String id : GeofenceManager.getTriggeringGeofenceIds(event)) {
                // Each id must contain '/', and the part before it must parse as a long: "42/3"
                // gives 42. A campaign with several triggering fences appears once per fence.
                campaignIds.add(Long.valueOf(id.substring(0, id.indexOf('/'))));
            }
            SdkLog.debug(TAG, "Triggered: " + campaignIds);
            ShowAdService.showAdForTrigger(context, ShowAdService.TRIGGER_GEOFENCE, campaignIds);
        }
    }
}
