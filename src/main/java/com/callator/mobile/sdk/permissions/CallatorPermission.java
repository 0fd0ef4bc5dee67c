/*
 * Checks a set of runtime permissions and either answers the callback at once or parks it in a
 * static map under the request code and starts a permission activity. The activity's result
 * reaches the callback through deliver, which removes it, so each parked callback is answered at
 * most once.
 */
package com.callator.mobile.sdk.permissions;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;

/**
 * A request for runtime permissions from any context: when some are missing, a transparent
 * activity asks the user and the callback gets the answer.
 */
public class CallatorPermission {

    /**
     * Shared by all requests; a second request with the same code replaces the first's callback
     * before it is answered.
     */
    private static final SparseArray<CallatorPermissionResultCallback> pending = new SparseArray<>();

    private final Context context;
    private final String[] permissions;
    private final int requestCode;
    private final String title;
    private final String message;

    private CallatorPermission(Context context, String[] permissions, int requestCode, String title, String message) {
        this.context = context;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.title = title;
        this.message = message;
    }

    /** Title and message, when not empty, explain the request to the user first. */
    public static CallatorPermission getPermission(Context context, String[] permissions, int requestCode, String title, String message) {
        return new CallatorPermission(context, permissions, requestCode, title, message);
    }

    /** Answers at once when all permissions are held (always below Android 6). */
    public void enqueue(CallatorPermissionResultCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            // The non-short-circuit &= still checks every permission; an empty array counts as
            // granted.
            granted &= CallatorPermissionUtil.hasPermission(context, permission);
        }
        if (granted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onComplete(new CallatorPermissionResponse(true));
            return;
        }
        synchronized (pending) {
            pending.put(requestCode, callback);
        }
        // NEW_TASK lets a non-activity context, such as a service or receiver, start the activity.
        Intent intent = new Intent(context, CallatorPermissionActivity.class)
                .putExtra(CallatorPermissionActivity.EXTRA_PERMISSIONS, permissions)
                .putExtra(CallatorPermissionActivity.EXTRA_REQUEST_CODE, requestCode)
                .putExtra(CallatorPermissionActivity.EXTRA_TITLE, title)
                .putExtra(CallatorPermissionActivity.EXTRA_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void deliver(int requestCode, boolean granted) {
        CallatorPermissionResultCallback callback;
        synchronized (pending) {
            callback = pending.get(requestCode);
            // Removing under the same lock as the read means an answer for an unknown or already
            // answered code does nothing.
            pending.remove(requestCode);
        }
        if (callback != null) {
            callback.onComplete(new CallatorPermissionResponse(granted));
        }
    }
}
