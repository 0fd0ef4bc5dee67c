/*
 * Holds one process-wide ServiceApi, set in the static initializer; createApis always returns an
 * OreoServiceApis, so JobScheduler is used.
 */
package com.callator.mobile.utils.services;

import com.callator.mobile.obfclss.ServiceApi;

public class ServiceApiProvider {

    public static ServiceApi apis;

    static {
        apis = createApis();
    }

    private static ServiceApi createApis() {
        final ServiceApi result;

        result = (ServiceApi) new OreoServiceApis();

        return result;
    }
}
