/*
 * Signed profile request; subscriberId and deviceId are both strings here and stay null until
 * their setters run.
 */
package com.callator.mobile.obfclss;

/**
 * Asks for the subscriber's profile.
 */
public class GetProfileRequest extends SignedRequest {

    private String subscriberId;
    private String deviceId;

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
