package com.callator.mobile.sdk.permissions;

/**
 * Outcome of a permission request.
 */
public class CallatorPermissionResponse {

    private final boolean granted;

    CallatorPermissionResponse(boolean granted) {
        this.granted = granted;
    }

    /** True when every requested permission was granted. */
    public boolean isGranted() {
        return granted;
    }
}
