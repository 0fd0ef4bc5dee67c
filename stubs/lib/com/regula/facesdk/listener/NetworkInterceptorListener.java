// Stand-in for the Regula Face SDK: lets the app adjust a face request's connection before it is sent.
package com.regula.facesdk.listener;

import java.net.HttpURLConnection;

public interface NetworkInterceptorListener {
    void onPrepareRequest(HttpURLConnection connection);
}
