// Stand-in for the Regula common library: the running application's context.
package com.regula.common.utils;

import android.content.Context;

public final class ApplicationUtil {

    private ApplicationUtil() {
    }

    /**
     * The application of this process, as Android's ActivityThread knows it; null if it cannot be had.
     */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }
}
