// Stand-in for Play services location: the legacy settings check, answering from the device's LocationManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {

    SettingsApi() {
    }

    /**
     * SUCCESS when the provider of every request is on; RESOLUTION_REQUIRED, resolved by the device's location
     * settings screen, when one is off; SETTINGS_CHANGE_UNAVAILABLE when the device lacks one. The callback runs
     * on the main looper.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        Context context = client.getContext();
        LocationManager manager = DeviceLocation.manager(context);
        Status status = Status.RESULT_SUCCESS;
        for (LocationRequest locationRequest : request.requests) {
            String provider = DeviceLocation.provider(locationRequest);
            if (!manager.getAllProviders().contains(provider)) {
                status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
                break;
            }
            if (!manager.isProviderEnabled(provider)) {
                Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, provider + " is off",
                        PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE));
            }
        }
        return PendingResults.immediatePendingResult(new LocationSettingsResult(status));
    }
}
