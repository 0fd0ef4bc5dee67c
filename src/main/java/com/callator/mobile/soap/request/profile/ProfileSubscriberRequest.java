/*
 * Holds the client and subscriber ids the profile requests inherit; ApiRequest writes them before
 * any subclass field.
 */
package com.callator.mobile.soap.request.profile;

/**
 * Asks for the subscriber's profile attributes.
 */
public class ProfileSubscriberRequest {

    private String clientId;
    private String subscriberId;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }
}
