package com.callator.mobile.soap.request;

/**
 * Registers the device's push token for a subscriber.
 */
public class CloudMessagingTokenRequest {

    private String clientId;
    private String subscriberId;
    private String token;

    public CloudMessagingTokenRequest(String clientId, String subscriberId, String token) {
        this.clientId = clientId;
        this.subscriberId = subscriberId;
        this.token = token;
    }
}
