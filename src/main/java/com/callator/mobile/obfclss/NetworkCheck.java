package com.callator.mobile.obfclss;

import android.net.Uri;

import com.callator.mobile.configuration.AppConfig;

/**
 * Whether the SDK needs a network connection: it does unless its web services are on this device.
 */
public class NetworkCheck {

    public static boolean isRequired() {
        String url = AppConfig.getInstance().getValue("url_engine_ws");
        String host = url == null ? null : Uri.parse(url).getHost();
        return !("localhost".equals(host) || "127.0.0.1".equals(host));
    }

    /** Same flag, as read by the job scheduling. */
    public static boolean isNetworkRequired() {
        return isRequired();
    }
}
