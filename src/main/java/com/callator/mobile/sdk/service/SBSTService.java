package com.callator.mobile.sdk.service;

import android.content.Context;

/**
 * Tracks the subscriber's registration state on the device: when it was last completed.
 */
public class SBSTService {

    private static final String PREFS_NAME = "callator_sbst";

    /** Called before an activation: the previous state no longer holds. */
    public static void clear(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /** Called when a registration is complete. */
    public static void track(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong("registered_at", System.currentTimeMillis()).apply();
    }
}
