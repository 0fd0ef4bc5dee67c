package com.callator.mobile.service;

import android.content.Context;

/**
 * Delivery bookkeeping of the ads shown on this device.
 */
public class AdDeliveryHelper {

    private static final String PREFS_NAME = "callator_ad_delivery";

    private final Context context;

    public AdDeliveryHelper(Context context) {
        this.context = context;
    }

    /** Forgets every delivery made so far. */
    public void reset() {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /** What an ad shows: OTHER is an image ad. */
    public enum AdCategory {
        OTHER, VIDEO
    }

    /** The resources of an ad, by the key the host reads them with. */
    public enum ResourceKey {
        IMAGE_FILE_KEY("image_file"), VIDEO_FILE_KEY("video_file");

        private final String key;

        ResourceKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
