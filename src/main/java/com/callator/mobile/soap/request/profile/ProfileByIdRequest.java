package com.callator.mobile.soap.request.profile;

/**
 * Asks for the named objects under one id.
 */
public class ProfileByIdRequest extends ProfileSubscriberRequest {

    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
