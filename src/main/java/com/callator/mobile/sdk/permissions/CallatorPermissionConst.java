package com.callator.mobile.sdk.permissions;

import android.Manifest;

/**
 * The runtime permissions the SDK's features use: location for geofence campaigns, phone state for
 * call rules.
 */
public class CallatorPermissionConst {

    public static String[] getAllPermissions() {
        return new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    }
}
