package com.callator.mobile.service;

import android.content.Context;

import com.callator.mobile.sdk.CallatorService;

/**
 * Base of the web service clients: the context and the host's client id.
 */
public abstract class BaseService {

    protected Context context;
    protected String clientId;

    public BaseService(Context context) {
        this.context = context;
        this.clientId = CallatorService.getClientIds().get("clientid1");
    }
}
