/*
 * Receives the outcome of a permission request once it completes.
 */
package com.callator.mobile.sdk.permissions;

public interface CallatorPermissionResultCallback {

    void onComplete(CallatorPermissionResponse response);
}
