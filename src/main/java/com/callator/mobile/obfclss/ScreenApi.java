package com.callator.mobile.obfclss;

import android.content.Context;

/**
 * Screen state queries, implemented per Android version in utils.screen.
 */
public interface ScreenApi {

    boolean isInteractive(Context context);

    boolean isDeviceLocked(Context context);
}
