package com.callator.mobile.utils.screen;

import android.content.Context;
import android.os.PowerManager;

import com.callator.mobile.obfclss.ScreenApi;
import com.callator.mobile.utils.log.SdkLog;

import java.util.Locale;

/**
 * Reads interactivity from PowerManager.isInteractive and never reports the device as locked.
 */
class KitKatScreenApis implements ScreenApi {
    private static final String TAG = "KitKatWatchScreenApis";

    /**
     * "Note: You should never check whether the screen is on to decide whether to do work,
     * because the screen will turn off automatically if the user does not interact with the device."
     *
     * @see Context#getSystemService(String)
     * @see PowerManager#isInteractive()
     */
    @Override
    public boolean isInteractive(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isInteractive = powerManager.isInteractive();
        SdkLog.debug(TAG,
                String.format(Locale.US, "isInteractive returns %b", isInteractive));
        return isInteractive;
    }

    /**
     * Always false, because this variant does not query the lock state.
     */
    @Override
    public boolean isDeviceLocked(Context context) {
        return false;
    }
}
