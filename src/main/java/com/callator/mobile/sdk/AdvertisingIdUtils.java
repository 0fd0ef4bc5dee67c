/*
 * Reads the Google Play advertising ID and returns a two-element array: the ID string, and whether
 * ad tracking is allowed.
 */
package com.callator.mobile.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Utility methods for dealing with Google Play advertising ID
 */
public class AdvertisingIdUtils {
  @SuppressWarnings("unused")
  private static final String TAG = "AdvertisingIdUtilsGMS";

  public static final Object[] getAdvertisingId(Context context) {
    try {
      AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
      return new Object[] { advertisingIdInfo.getId(), !advertisingIdInfo.isLimitAdTrackingEnabled() };
    } catch (Exception ex) {
      // Any exception from the lookup yields an empty ID, with tracking reported as not allowed.
      return new Object[] { "", false };
    }
  }
}
