package com.callator.mobile.sdk.model;

import java.util.List;

/**
 * The subscriber's profile as sent in an update.
 */
public class SubscriberProfile {

    private List<ProfileAttribute> attributes;

    public SubscriberProfile(List<ProfileAttribute> attributes) {
        this.attributes = attributes;
    }
}
