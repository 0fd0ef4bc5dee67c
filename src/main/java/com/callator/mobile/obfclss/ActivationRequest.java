/*
 * Builds a signed account-status request whose action string is fixed by the factory chosen:
 * "activate", "suspend" or "deactivate".
 */
package com.callator.mobile.obfclss;

/**
 * Changes the subscriber's account status; the action says to which.
 */
public class ActivationRequest extends SignedRequest {

    private String action;
    private String subscriberId;
    private Long deviceId;

    /**
     * Private, so each instance comes from one of the three factories and its action cannot change
     * afterwards; subscriberId and deviceId stay null until set.
     */
    private ActivationRequest(String action) {
        this.action = action;
    }

    public static ActivationRequest createActivate() {
        return new ActivationRequest("activate");
    }

    public static ActivationRequest createSuspend() {
        return new ActivationRequest("suspend");
    }

    public static ActivationRequest createDeactivate() {
        return new ActivationRequest("deactivate");
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }
}
