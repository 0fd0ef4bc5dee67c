package com.callator.mobile.sdk.utils;

/**
 * Identity of the host application the SDK runs in. It must not log: SdkLog uses it.
 */
public class SdkConfiguration {

    /** The host's package name. */
    public String getAppId() throws PackageManagerHelper.ApplicationInfoNotAvailableException {
        return PackageManagerHelper.getApplicationInfo().packageName;
    }
}
