/*
 * Stores the advertising id and the tracking-allowed flag of the last registered identity in
 * private preferences. Nothing is stored while the SDK has no context.
 */
package com.callator.mobile.sdk.utils;

import android.content.Context;

import com.callator.mobile.model.AdvertisingInfo;
import com.callator.mobile.sdk.CallatorService;

/**
 * Keeps the identity the device last registered with.
 */
public class PersistanceService {

    public void setLoggedUser(AdvertisingInfo advertisingInfo) {
        Context context = CallatorService.getContext();
        if (context != null) {
            // apply() writes to disk in the background, and the values can be read back at once.
            context.getSharedPreferences("callator_persistence", Context.MODE_PRIVATE).edit()
                    .putString("logged_user_ad_id", advertisingInfo.getAdId())
                    .putBoolean("logged_user_tracking_allowed", advertisingInfo.isTrackingAllowed())
                    .apply();
        }
    }
}
