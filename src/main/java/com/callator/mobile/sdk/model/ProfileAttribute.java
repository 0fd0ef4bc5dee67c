package com.callator.mobile.sdk.model;

/**
 * An attribute of the subscriber's profile, as the server lists it.
 */
public class ProfileAttribute {

    private String name;
    private String value;
    private boolean requried;

    public void setRequried(boolean requried) {
        this.requried = requried;
    }
}
