// Stand-in for Play services location: the listener that FusedLocationApi.requestLocationUpdates calls with each new fix.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
