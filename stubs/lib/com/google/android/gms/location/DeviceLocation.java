// Stand-in for Play services location: answers the fused provider's calls from Android's LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
final class DeviceLocation {

    /** LocationManager listeners by the caller's listener or callback, so any client can remove them. */
    private static final Map<Object, android.location.LocationListener> LISTENERS = new HashMap<>();

    private DeviceLocation() {
    }

    static LocationManager manager(Context context) {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The provider a request needs: GPS for high accuracy, else the network. */
    static String provider(LocationRequest request) {
        return request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    /** The newest fix any enabled provider holds, or null when none has one yet. */
    static Location lastLocation(Context context) {
        LocationManager manager = manager(context);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** Starts fixes from the request's provider on the looper; they go to the caller's callback or listener. */
    static void requestUpdates(Context context, LocationRequest request, Object key, Looper looper) {
        remove(context, key);
        android.location.LocationListener listener = location -> {
            if (key instanceof LocationCallback) {
                ((LocationCallback) key).onLocationResult(new LocationResult(Collections.singletonList(location)));
            } else {
                ((LocationListener) key).onLocationChanged(location);
            }
        };
        synchronized (LISTENERS) {
            LISTENERS.put(key, listener);
        }
        // LocationManager takes one rate: the fastest the request allows.
        manager(context).requestLocationUpdates(provider(request), Math.min(request.interval, request.fastestInterval),
                request.smallestDisplacement, listener, looper);
    }

    static void remove(Context context, Object key) {
        android.location.LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(key);
        }
        if (listener != null) {
            manager(context).removeUpdates(listener);
        }
    }
}
