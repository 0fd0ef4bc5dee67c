// Stand-in for Play services location: the fused provider client, answering from the device's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** Completes with the newest known fix, or null when the device has none yet. */
    public Task<Location> getLastLocation() {
        return Tasks.forResult(DeviceLocation.lastLocation(context));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        DeviceLocation.requestUpdates(context, request, callback, looper);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        DeviceLocation.remove(context, callback);
        return Tasks.forResult(null);
    }
}
