/*
 * Registers Play services geofences for stored campaigns whose ads match trigger type 23, with one
 * circular fence for each trigger of each campaign. setGeofences checks that geofencing is enabled
 * and that fine location is granted. It then builds the request, removes any geofences bound to an
 * existing receiver PendingIntent and adds the new set. setGeofencesIfNotSet treats the existence
 * of that PendingIntent as the sign that geofences are already registered. The results of removal
 * and addition are only logged.
 */
package com.callator.mobile.sdk;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.model.Ad;
import com.callator.mobile.model.ad.trigger.AdTriggerType;
import com.callator.mobile.sdk.broadcast.GeofenceReceiver;
import com.callator.mobile.sdk.permissions.CallatorPermissionUtil;
import com.callator.mobile.utils.broadcast.BroadcastApisHolder;
import com.callator.mobile.utils.log.SdkLog;
import com.callator.sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeofenceHelper {

	protected static final String TAG = "GeofenceHelper";

	private static void resetGeofences(Context context) {
		// Arguments are evaluated left to right, so the NO_CREATE lookup runs before the
		// CANCEL_CURRENT one. A null lookup means there is nothing to remove, so only the add
		// runs.
		GeofenceManager.cancelAndSetGeofences(context, buildGeofencingRequest(context),
				getGeofencePendingIntent(context, PendingIntent.FLAG_NO_CREATE),
				getGeofencePendingIntent(context, PendingIntent.FLAG_CANCEL_CURRENT),
				createLogRunnable("cancelAndSetGeofences: Cancel: Success"),
				createLogRunnable("cancelAndSetGeofences: Cancel: Error"),
				createLogRunnable("cancelAndSetGeofences: Set: Success"),
				createLogRunnable("cancelAndSetGeofences: Set: Error"));
	}

	private static Object buildGeofencingRequest(Context context) {
		// Stays null when no campaign matches, and GeofenceManager then skips the add.
		Object geofencingRequest = null;

		// Trigger type 23 selects the geofence campaigns
		AdTriggerType geofenceTriggerType = new AdTriggerType(23);
		geofenceTriggerType.setIgnoreDailyLimit(true);
		List<Ad> mgLocationAds = new AdsDao().getAdsByTriggerType(geofenceTriggerType);
		if (mgLocationAds.size() > 0) {
			List<Object> geofenceList = new ArrayList<>();
			for (Ad campaign : mgLocationAds) {
				// The index restarts for each campaign, so ids read campaignId/index: campaign 42
				// with two triggers gives 42/0 and 42/1.
				int index = 0;
				for (AdTriggerType adTriggerType : campaign.getAdTriggerTypes()) {
					String key = String.format(Locale.US, "%d/%d", campaign.getCampaignId(), index++);
					geofenceList.add(GeofenceManager.createGeofence(
							key,
							adTriggerType.getGeofenceLat(),
							adTriggerType.getGeofenceLon(),
							adTriggerType.getGeofenceRad().floatValue(),
							adTriggerType.getGeofenceEnter(),
							adTriggerType.getGeofenceExit(),
							context.getResources().getInteger(R.integer.callator_geofence_loitering_delay_ms)
							));
				SdkLog.debug(TAG, String.format(Locale.US, "getGeofencingRequest: Adding Geofence %s", key));
				}
			}
			geofencingRequest = GeofenceManager.createGeofenceRequest(geofenceList);
		} else {
			SdkLog.debug(TAG, "getGeofencingRequest: No campaigns with geofences");
		}

		return geofencingRequest;
	}

	private static boolean isGeofencingSet(Context context) {
		// FLAG_NO_CREATE returns null instead of creating an intent, so a non-null result shows an
		// earlier registration.
		boolean geoFencingSet = getGeofencePendingIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
		SdkLog.debug(TAG, String.format(Locale.US, "isGeofencingSet returns %b", geoFencingSet));
		return geoFencingSet;
	}

	public static void setGeofences(Context context) {
		if (!GeofenceManager.isEnabled()){
			return;
		}
		if (CallatorPermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
			resetGeofences(context);
		} else {
			SdkLog.debug(TAG, "setGeofences: ACCESS_FINE_LOCATION not granted");
		}
	}

	public static void setGeofencesIfNotSet(Context context) {
		if (!GeofenceManager.isEnabled()){
			return;
		}
		if (!isGeofencingSet(context)) {
			SdkLog.debug(TAG, "setGeofencesIfNotSet: Setting Geofences");
			setGeofences(context);
		} else {
			SdkLog.debug(TAG, "setGeofencesIfNotSet: Already set");
		}
	}

	private static Runnable createLogRunnable(final String message) {
		return new Runnable() {
			@Override
			public void run() {
				SdkLog.debug(TAG, message);
			}
		};
	}

	private static PendingIntent getGeofencePendingIntent(Context context, int flag) {
		Intent intent = new Intent(context, GeofenceReceiver.class);
		// The receiver, request code 0 and intent are the same on each call, so every call
		// resolves to one shared PendingIntent.
		return PendingIntent.getBroadcast(context, 0, intent, BroadcastApisHolder.apis.adjustPendingFlags(flag));
	}
}
