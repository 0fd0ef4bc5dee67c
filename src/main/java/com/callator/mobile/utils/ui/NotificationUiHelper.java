package com.callator.mobile.utils.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.callator.mobile.sdk.CallatorService;

/**
 * The SDK's notifications, told apart from the host app's by their tag.
 */
public class NotificationUiHelper {

    /** Tag of every notification the SDK posts. */
    public static final String NOTIFICATION_TAG = "callator";

    /** Removes the SDK's notifications; the host app's stay. */
    public static void clearNotifications() {
        NotificationManager manager = (NotificationManager) CallatorService.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (NOTIFICATION_TAG.equals(notification.getTag())) {
                manager.cancel(NOTIFICATION_TAG, notification.getId());
            }
        }
    }
}
