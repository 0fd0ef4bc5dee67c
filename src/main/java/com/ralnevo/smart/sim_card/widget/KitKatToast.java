/*
 * Builds the platform's toasts. The overload that takes a gravity also places the toast at that
 * gravity with zero x and y offsets; the other keeps the system's default placement.
 */
package com.ralnevo.smart.sim_card.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the app, optionally placed with a gravity.
 */
public class KitKatToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration, int gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        return toast;
    }
}
