/*
 * Signed request carrying a whole SubscriberProfile, fixed at construction, plus subscriber and
 * device ids set afterwards. Unlike ActivationRequest, the device id here is a string.
 */
package com.callator.mobile.obfclss;

import com.callator.mobile.sdk.model.SubscriberProfile;

/**
 * Sends the subscriber's changed profile.
 */
public class UpdateProfileRequest extends SignedRequest {

    private SubscriberProfile profile;
    private String subscriberId;
    private String deviceId;

    public UpdateProfileRequest(SubscriberProfile profile) {
        this.profile = profile;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
