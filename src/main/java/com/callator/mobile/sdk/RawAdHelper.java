package com.callator.mobile.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.callator.mobile.sdk.exception.TerminatedException;
import com.callator.mobile.service.AdDeliveryHelper;
import com.callator.mobile.utils.log.SdkLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Process raw ads.
 */
public class RawAdHelper {

  /**
   * Check is the bundle has category value.
   * @param value category value
   * @param adCategory category value to match
   * @return true if value is equal adCategory value
   */
  protected static boolean categoryMatch(String value, AdDeliveryHelper.AdCategory adCategory) {
    // Names with no matching AdCategory constant are logged and treated as no match.
    if (value == null) {
      return false;
    }
    try {
      return AdDeliveryHelper.AdCategory.valueOf(value) == adCategory;
    } catch (IllegalArgumentException e) {
      SdkLog.logException(e);
    }
    return false;
  }

  /**
   * Request a new ad from CallatorService.
   * @param context application context
   * @param getAdParams ad request parameters
   * @param ad ad to fill the ad data
   * @param adId ad to fill the ad id
   * @return true if ad data is received
   */
  public static boolean getAd(Context context, GetAdParams getAdParams,
                              Bundle ad, Bundle adId) {
    try {
      Bundle bundle = CallatorService.getAd(context, getAdParams);
      if (bundle != null) {
        // Both bundles are cleared first so no keys from a previous ad remain. They are only
        // cleared when a new ad arrives, so on failure the caller's bundles keep their old
        // content.
        ad.clear();
        adId.clear();
        ad.putAll(bundle);
        // adId ends up holding only "id". It is 0 if the service bundle has no id.
        adId.putLong("id", ad.getLong("id"));
        return true;
      } else {
        return false;
      }
    } catch (TerminatedException e) {
      SdkLog.logException(e);
      return false;
    }
  }



  /**
   * Report that this ad was clicked by the user.
   * @param context application context
   * @param ad ad to report
   * @param resourceKey resource key clicked
   * @param isImmediate send the report immediately
   */
  public static Bundle reportAdClickedByUser(Context context, Bundle ad, AdDeliveryHelper.ResourceKey resourceKey, boolean isImmediate) {
    Bundle lifeCycleBundle = getLifeCycleBundle(ad, CallatorService.AdLifecycle.CLICKED_BY_USER);
    // resourceKey must be non-null, because getKey is called on it.
    lifeCycleBundle.putString("clicked_resource_key", resourceKey.getKey());
    return sendLifeCycleBundle(context, ad, lifeCycleBundle, isImmediate);
  }

  /**
   * Report that the user closed this ad.
   * @param context application context
   * @param ad ad to report
   * @param isImmediate send the report immediately
   */
  public static Bundle reportAdClosed(Context context, Bundle ad, boolean isImmediate) {
    return sendLifeCycleCommand(context, ad, CallatorService.AdLifecycle.CLOSED, isImmediate);
  }

  /**
   * Ad was displayed
   * @param context application context
   * @param ad ad to report
   * @param isImmediate send the report immediately
   */
  public static Bundle reportAdDisplayed(Context context, Bundle ad, boolean isImmediate) {
    return sendLifeCycleCommand(context, ad, CallatorService.AdLifecycle.DISPLAYED, isImmediate);
  }

  public static Bundle reportAdRatedByUser(Context context, Bundle ad, int userRating, boolean isImmediate) {
    Bundle lifeCycleBundle = getLifeCycleBundle(ad, CallatorService.AdLifecycle.RATED_BY_USER);
    lifeCycleBundle.putInt("rating", userRating);
    return sendLifeCycleBundle(context, ad, lifeCycleBundle, isImmediate);
  }



  /**
   * Extract ad hot key
   * @param ad ad to process
   * @return ad hot key value
   */
  public static String getAdHotKey(Bundle ad) {
    return ad.getString("hotkey");
  }


  /**
   * Extract ad id
   * @param ad ad to process
   * @return ad id value
   */
  public static Long getAdId(Bundle ad) {
    // Bundle.getLong returns 0 when "id" is absent, so this never returns null despite the Long
    // type.
    return ad.getLong("id");
  }

  /**
   * The caller's ad is not modified. The result is a copy of every ad key plus "ad_lifecycle",
   * e.g. "CLOSED".
   */
  protected static Bundle getLifeCycleBundle(Bundle ad, CallatorService.AdLifecycle adLifecycle) {
    Bundle bundle = new Bundle();
    bundle.putAll(ad);
    bundle.putString("ad_lifecycle", adLifecycle.toString());
    return bundle;
  }

  /**
   * Extract ad resources
   * @param ad ad to process
   * @return ad resource map
   */
  public static Map<String, Uri> getAdResourceMap(Bundle ad) {
    Map<String, Uri> map = new HashMap<>();
    String[] keys = ad.getStringArray("resource_keys");
    String[] uris = ad.getStringArray("resource_uris");

    // If either array is missing, the result is an empty map. Entries pair up by position.
    if (keys != null && uris != null) {
      for (int i = 0; i < keys.length; i++) {
        try {
          // If uris is shorter than keys, the extra keys throw and are logged one by one. A
          // repeated key keeps the last uri.
          map.put(keys[i], Uri.parse(uris[i]));
        } catch (Exception e) {
          SdkLog.logException(e);
        }
      }
    }
    return map;
  }

  /**
   * Check is the ad has been already closed
   * @param ad ad to process
   * @return true - ad has been closed, otherwise - false
   */
  public static boolean isAdClosed(Bundle ad) {
    // An ad without the flag counts as not closed.
    return ad.getBoolean("ad_ever_closed", false);
  }

  /**
   * Check is the ad is image ad.
   * @param ad ad to process
   * @return true - ad is image, otherwise - false
   */
  public static boolean isImageAd(Bundle ad) {
    // Image ads are stored with category OTHER.
    return categoryMatch(ad.getString("category"), AdDeliveryHelper.AdCategory.OTHER);
  }

  /**
   * Check is the ad is video ad
   * @param ad ad to process
   * @return true - ad is video, otherwise - false
   */
  public static boolean isVideoAd(Bundle ad) {
    return categoryMatch(ad.getString("category"), AdDeliveryHelper.AdCategory.VIDEO);
  }

  /**
   * Sends lifecycle Bundle to Callator Ads Service.
   * @param context application context
   * @param ad original ad Bundle
   * @param lifeCycleBundle processed Bundle
   * @param isImmediate send Bundle immediately
   * @return lifecycle bundle
   */
  protected static Bundle sendLifeCycleBundle(Context context, Bundle ad, Bundle lifeCycleBundle, boolean isImmediate) {
    try {
      return CallatorService.adLifeCycle(context, lifeCycleBundle, isImmediate);
    } catch (TerminatedException e) {
      SdkLog.logException(e);
    }
    // When the service call is terminated, the original ad comes back rather than the lifecycle
    // bundle.
    return ad;
  }

  /**
   * Processes ad Bundle according defined parameters and sends it to Callator Ads Service.
   */
  protected static Bundle sendLifeCycleCommand(Context context, Bundle ad, CallatorService.AdLifecycle adLifecycle, boolean isImmediate) {
    return sendLifeCycleBundle(context, ad, getLifeCycleBundle(ad, adLifecycle), isImmediate);
  }

  /**
   * Reference to CallaTor Ad resources.
   */
  public interface AdResourceContract {
    interface ImageAd {
      AdDeliveryHelper.ResourceKey key = AdDeliveryHelper.ResourceKey.IMAGE_FILE_KEY;
    }
    /**
     * VideoAd.key hides the inherited ImageAd.key, so each interface resolves to its own resource.
     */
    interface VideoAd extends ImageAd{
      AdDeliveryHelper.ResourceKey key = AdDeliveryHelper.ResourceKey.VIDEO_FILE_KEY;
    }
  }

}
