// Stand-in for Play services location: keeps the added geofences and, on the device's fixes from LocationManager, sends their PendingIntent with the transition.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class GeofencingClient {

    /** One client per application, as the device keeps one set of geofences per app. */
    private static GeofencingClient current;

    /** The fences added with each PendingIntent, until removed. */
    private final Map<PendingIntent, Fences> fencesByIntent = new HashMap<>();

    private final Context context;

    private GeofencingClient(Context context) {
        this.context = context;
    }

    static synchronized GeofencingClient of(Context context) {
        Context application = context.getApplicationContext();
        if (current == null || current.context != application) {
            current = new GeofencingClient(application);
        }
        return current;
    }

    /** Adds (or replaces, by request id) the fences; fails when the device refuses location to the app. */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        synchronized (fencesByIntent) {
            Fences fences = fencesByIntent.get(pendingIntent);
            try {
                if (fences == null) {
                    fences = new Fences(pendingIntent, request.initialTrigger);
                    DeviceLocation.manager(context).requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, fences, Looper.getMainLooper());
                    fencesByIntent.put(pendingIntent, fences);
                }
            } catch (SecurityException e) {
                return Tasks.forException(e);
            }
            // Play services refuses more than 100 geofences per app; this stub keeps every fence
            // added, with no limit.
            for (Geofence geofence : request.geofences) {
                long expiresAt = geofence.expirationDuration < 0 ? Long.MAX_VALUE : SystemClock.elapsedRealtime() + geofence.expirationDuration;
                fences.expiry.put(geofence.requestId, expiresAt);
                fences.byId.put(geofence.requestId, geofence);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (fencesByIntent) {
            Fences fences = fencesByIntent.remove(pendingIntent);
            if (fences != null) {
                DeviceLocation.manager(context).removeUpdates(fences);
                fences.handler.removeCallbacksAndMessages(null);
            }
        }
        return Tasks.forResult(null);
    }

    /** One PendingIntent's fences, and whether the device was inside each at the last fix. */
    private final class Fences implements android.location.LocationListener {

        final PendingIntent pendingIntent;
        final int initialTrigger;
        final Map<String, Geofence> byId = new LinkedHashMap<>();
        final Map<String, Long> expiry = new HashMap<>();
        final Map<String, Long> enteredAt = new HashMap<>();
        final Handler handler = new Handler(Looper.getMainLooper());

        Fences(PendingIntent pendingIntent, int initialTrigger) {
            this.pendingIntent = pendingIntent;
            this.initialTrigger = initialTrigger;
        }

        @Override
        public void onLocationChanged(Location fix) {
            long now = SystemClock.elapsedRealtime();
            for (Geofence geofence : new ArrayList<>(byId.values())) {
                if (now > expiry.get(geofence.requestId)) {
                    byId.remove(geofence.requestId);
                    continue;
                }
                float[] distance = new float[1];
                Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), geofence.latitude, geofence.longitude, distance);
                boolean inside = distance[0] <= geofence.radius;
                boolean known = enteredAt.containsKey(geofence.requestId);
                boolean wasInside = known && enteredAt.get(geofence.requestId) != null;
                if (known && inside == wasInside) {
                    continue;
                }
                // The first fix reports only what the request's initial trigger asks for.
                int wanted = known ? geofence.transitionTypes : geofence.transitionTypes & initialTrigger;
                enteredAt.put(geofence.requestId, inside ? now : null);
                if (inside) {
                    send(geofence, Geofence.GEOFENCE_TRANSITION_ENTER, wanted);
                    if ((wanted & Geofence.GEOFENCE_TRANSITION_DWELL) != 0) {
                        handler.postDelayed(() -> {
                            Long since = enteredAt.get(geofence.requestId);
                            if (byId.get(geofence.requestId) == geofence && since != null && since == now) {
                                send(geofence, Geofence.GEOFENCE_TRANSITION_DWELL, wanted);
                            }
                        }, geofence.loiteringDelay);
                    }
                } else if (known) {
                    send(geofence, Geofence.GEOFENCE_TRANSITION_EXIT, wanted);
                }
            }
        }

        private void send(Geofence geofence, int transition, int wanted) {
            if ((wanted & transition) == 0) {
                return;
            }
            ArrayList<String> ids = new ArrayList<>();
            ids.add(geofence.requestId);
            Intent fillIn = new Intent().putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                    .putStringArrayListExtra(GeofencingEvent.EXTRA_IDS, ids);
            try {
                pendingIntent.send(context, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                removeGeofences(pendingIntent);
            }
        }
    }
}
