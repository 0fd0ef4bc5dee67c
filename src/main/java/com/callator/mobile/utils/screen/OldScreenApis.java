package com.callator.mobile.utils.screen;

import android.content.Context;
import android.os.PowerManager;

import com.callator.mobile.obfclss.ScreenApi;
import com.callator.mobile.utils.log.SdkLog;

import java.util.Locale;

/**
 * Uses the deprecated PowerManager.isScreenOn for interactivity and never reports the device as
 * locked.
 */
class OldScreenApis implements ScreenApi {
    private static final String TAG = "OldScreenApis";

    /**
     * "Note: You should never check whether the screen is on to decide whether to do work,
     * because the screen will turn off automatically if the user does not interact with the device."
     *
     * @see Context#getSystemService(String)
     * @see PowerManager#isScreenOn()
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean isInteractive(Context context) {
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        final boolean isScreenOn = powerManager.isScreenOn();
        SdkLog.debug(TAG, String.format(Locale.US, "isInteractive returns %b", isScreenOn));
        return isScreenOn;
    }

    /**
     * Always false, because this variant does not query the lock state.
     */
    @Override
    public boolean isDeviceLocked(Context context) {
        return false;
    }
}
