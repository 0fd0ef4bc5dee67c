/*
 * Holds one process-wide ScreenApi, set in the static initializer; createApis always returns a
 * LollipopMr1ScreenApis instance.
 */
package com.callator.mobile.utils.screen;

import com.callator.mobile.obfclss.ScreenApi;

public class ScreenApiProvider {

    public static ScreenApi apis;

    static {
        apis = createApis();
    }

    private static ScreenApi createApis() {
        final ScreenApi result;
        result = (ScreenApi) new LollipopMr1ScreenApis();
        return result;
    }
}
