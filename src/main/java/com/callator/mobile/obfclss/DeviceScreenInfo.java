/*
 * Snapshot of the display's pixel width and height, read once from the context's resources. The
 * values are final, so a later rotation or resize needs a new fromContext call.
 */
package com.callator.mobile.obfclss;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size of the device in pixels.
 */
public class DeviceScreenInfo {

    private final int width;
    private final int height;

    private DeviceScreenInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static DeviceScreenInfo fromContext(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DeviceScreenInfo(metrics.widthPixels, metrics.heightPixels);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
