// Stand-in for Play services location: the legacy fused API on a GoogleApiClient, answering from the device's LocationManager.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /** The newest known fix, or null when the device has none yet. */
    public Location getLastLocation(GoogleApiClient client) {
        return DeviceLocation.lastLocation(client.getContext());
    }

    /** Fixes go to the listener on the client's looper. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        DeviceLocation.requestUpdates(client.getContext(), request, listener, client.getLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        DeviceLocation.remove(client.getContext(), listener);
    }
}
