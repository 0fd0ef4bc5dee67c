package com.callator.mobile.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class GeofenceManager {
	/**
	 * onEnter maps to DWELL, not ENTER. An enter only fires after the device stays inside for
	 * loiteringDelay ms. Fences never expire, so they stay until removed.
	 */
	public static Object createGeofence(String key, Double lat, Double lon, float rad, Boolean onEnter, Boolean onExit, int loiteringDelay) {
		return new Geofence.Builder()
				.setRequestId(key)
				.setCircularRegion(lat, lon, rad)
				.setExpirationDuration(Geofence.NEVER_EXPIRE)
				.setTransitionTypes(
						(onEnter ? Geofence.GEOFENCE_TRANSITION_DWELL : 0) |
								(onExit ? Geofence.GEOFENCE_TRANSITION_EXIT : 0))
				.setLoiteringDelay(loiteringDelay) //millis. Part of the DWELL option (not needed if not using DWELL)
				.build();
	}

	/**
	 * Creates a {@link GeofencingRequest} to specify what geofences we want to trigger an Intent
	 * on.
	 */
	public static Object createGeofenceRequest(List<Object> geofences) {
		GeofencingRequest.Builder object = new GeofencingRequest.Builder();
		object.setInitialTrigger(0); //Don't trigger if the user is already nearby
		object.addGeofences(generateGeofencesList(geofences));
		return object.build();
	}

	/**
	 * Returns the list of {@link Geofence}s to which the app should be listening.
	 */
	private static List<Geofence> generateGeofencesList(List<Object> geofenceList) {
		List<Geofence> list = new ArrayList<>();
		for (Object object : geofenceList) {
			list.add((Geofence) object);
		}
		return list;
	}

	/**
	 * Removes the geofences registered with the given intent, then adds the geofences of the
	 * request. This method should be called after the user has granted the location
	 * permission.
	 */
	public static void cancelAndSetGeofences(final Context context, final Object object, final PendingIntent pendingIntent, final PendingIntent addPendingIntent, final Runnable cancelSuccess, final Runnable cancelFailure, final Runnable addSuccess, final Runnable addFailure) {
		// The add runs after removal whether removal succeeds or fails, so a failed removal never
		// blocks the new set. With no registered intent, the add runs straight away and neither
		// cancel callback is called.
		final GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
		if (pendingIntent != null) {
			geofencingClient.removeGeofences(pendingIntent)
					.addOnSuccessListener(new OnSuccessListener<Void>() {
						@Override
						public void onSuccess(Void aVoid) {
							addGeofencingRequest((GeofencingRequest) object, geofencingClient, addPendingIntent, addSuccess, addFailure);
							// The cancel callback runs after the add has started, not after it
							// finishes.
							cancelSuccess.run();
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(Exception e) {
							addGeofencingRequest((GeofencingRequest) object, geofencingClient, addPendingIntent, addSuccess, addFailure);
							cancelFailure.run();
						}
					});
		} else {
			addGeofencingRequest((GeofencingRequest) object, geofencingClient, addPendingIntent, addSuccess, addFailure);
		}
	}

	/**
	 * Adds geofences. This method should be called after the user has granted the location
	 * permission.
	 */
	private static void addGeofencingRequest(GeofencingRequest geofencingRequest, GeofencingClient geofencingClient, PendingIntent pendingIntent, final Runnable success, final Runnable failure) {
		// A null request adds nothing, and neither success nor failure is called.
		if (geofencingRequest != null) {
			geofencingClient
					.addGeofences(geofencingRequest, pendingIntent)
					.addOnSuccessListener(new OnSuccessListener<Void>() {
						@Override
						public void onSuccess(Void aVoid) {
							success.run();
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(Exception e) {
							failure.run();
						}
					});
		}
	}

	/**
	 * The returned Object is meant for the helpers below. Each of them casts it to
	 * GeofencingEvent, so any other type throws ClassCastException.
	 */
	public static Object getGeofencingEvent(Intent intent) {
		return GeofencingEvent.fromIntent(intent);
	}

	public static boolean hasError(Object object) {
		return ((GeofencingEvent) object).hasError();
	}

	/**
	 * Matches the only transitions createGeofence registers. ENTER is never registered.
	 */
	public static boolean isTransitionDwellOrExit(Object object) {
		int geofenceTransition = ((GeofencingEvent) object).getGeofenceTransition();
		return geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT;
	}

	public static List<String> getTriggeringGeofenceIds(Object object) {
		List<Geofence> triggeringGeofences = ((GeofencingEvent) object).getTriggeringGeofences();
		List<String> list = new ArrayList<>();
		for (Geofence geofence : triggeringGeofences) {
			list.add(geofence.getRequestId());
		}
		return list;
	}

	public static int getGeoError(Object object) {
		return ((GeofencingEvent) object).getErrorCode();
	}

	/**
	 * Constant true. Both entry points in GeofenceHelper return early when this is false.
	 */
	public static boolean isEnabled() {
		return true;
	}
}
