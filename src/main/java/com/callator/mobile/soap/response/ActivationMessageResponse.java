package com.callator.mobile.soap.response;

/**
 * Reply to an activation: the subscriber's id and the credentials the client signs its requests
 * with.
 */
public class ActivationMessageResponse extends BaseSoapResponse {

    private String subscriberId;
    private String clientToken;
    private Long deviceId;

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getClientToken() {
        return clientToken;
    }

    public Long getDeviceId() {
        return deviceId;
    }
}
