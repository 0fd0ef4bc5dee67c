package com.callator.mobile.sdk;

import android.app.Activity;

/**
 * The SDK's screens.
 */
public class UiHelper {

    /** Shows the page given in the "extra_url_to_load" string extra. */
    public static Class<? extends Activity> getWebViewActivityClass() {
        return WebViewActivity.class;
    }
}
