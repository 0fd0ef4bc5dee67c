/*
 * Asks ContextCompat whether the context's app currently holds the given permission, and returns
 * true only for PERMISSION_GRANTED.
 */
package com.callator.mobile.sdk.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class CallatorPermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
