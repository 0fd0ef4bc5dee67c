/*
 * Reads the host app's PackageInfo and ApplicationInfo through the SDK's stored context. Both
 * methods turn a missing context or a failed lookup into their own checked exceptions, so callers
 * handle a single case.
 */
package com.callator.mobile.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.callator.mobile.sdk.CallatorService;

/**
 * Package data of the host application, read through the SDK's context.
 */
public class PackageManagerHelper {

    public static PackageInfo getPackageInfo() throws PackageInfoNotAvailableException {
        Context context = CallatorService.getContext();
        if (context == null) {
            throw new PackageInfoNotAvailableException();
        }
        try {
            // Flags 0 asks for the basic package data only. The lookup uses the package's own
            // name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new PackageInfoNotAvailableException();
        }
    }

    public static ApplicationInfo getApplicationInfo() throws ApplicationInfoNotAvailableException {
        Context context = CallatorService.getContext();
        // ApplicationInfo is read twice: once to check it for null and once to return it.
        if (context == null || context.getApplicationInfo() == null) {
            throw new ApplicationInfoNotAvailableException();
        }
        return context.getApplicationInfo();
    }

    public static class PackageInfoNotAvailableException extends Exception {
    }

    public static class ApplicationInfoNotAvailableException extends Exception {
    }
}
