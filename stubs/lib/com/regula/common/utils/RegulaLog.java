// Stand-in for the Regula common library: debug log of the face SDK.
package com.regula.common.utils;

import android.util.Log;

public final class RegulaLog {
    private static final String TAG = "Regula";

    private RegulaLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(Throwable throwable) {
        Log.d(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
