// Stand-in for Play services location: the callback that FusedLocationProviderClient.requestLocationUpdates calls.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public abstract void onLocationResult(LocationResult locationResult);
}
