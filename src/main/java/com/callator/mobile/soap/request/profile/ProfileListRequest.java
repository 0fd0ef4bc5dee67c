package com.callator.mobile.soap.request.profile;

/**
 * Asks for all named objects of the subscriber's profile.
 */
public class ProfileListRequest extends ProfileSubscriberRequest {
}
