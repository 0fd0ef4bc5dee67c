/*
 * Reports disabled exactly when the service's enabled check returns false.
 */
package com.callator.mobile.utils;

import com.callator.mobile.sdk.CallatorService;

public class SdkStatus {

    public static boolean isDisabled() {
        return !CallatorService.isEnabled();
    }
}
