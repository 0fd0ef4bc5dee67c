package com.callator.mobile.utils.screen;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.callator.mobile.obfclss.ScreenApi;
import com.callator.mobile.utils.log.SdkLog;

import java.util.Locale;

/**
 * The only ScreenApi variant here that queries KeyguardManager, so isDeviceLocked can return true.
 */
class LollipopMr1ScreenApis implements ScreenApi {
    private static final String TAG = "LollipopMr1ScreenApis";

    /**
     * @see Context#getSystemService(String)
     * @see KeyguardManager#isDeviceLocked()
     */
    @Override
    public boolean isDeviceLocked(Context context) {
        // The result comes straight from KeyguardManager.isDeviceLocked.
        KeyguardManager kgm = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return kgm.isDeviceLocked();
    }

    /**
     * "Note: You should never check whether the screen is on to decide whether to do work,
     * because the screen will turn off automatically if the user does not interact with the device."
     *
     * @see Context#getSystemService(String)
     * @see PowerManager#isInteractive()
     */
    @Override
    public boolean isInteractive(Context context) {
        // Interactivity comes from PowerManager.isInteractive and is logged at DEBUG.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isInteractive = powerManager.isInteractive();
        SdkLog.debug(TAG,
                String.format(Locale.US, "isInteractive returns %b", isInteractive));
        return isInteractive;
    }
}
