package com.callator.mobile.obfclss;

import java.util.Date;

/**
 * Header of the signed requests. The timestamp is the time the request was made; the auth token
 * is computed over it.
 */
public class RequestHeader {

    private String versionName;
    private Date timestamp = new Date();
    private String clientId;

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
