package com.callator.mobile.soap.response;

/**
 * Reply of the subscriber web service to a profile request.
 */
public class GetProfileResponse extends BaseSoapResponse {
}
