package com.callator.mobile.soap.response;

/**
 * Reply of the engine web service to an ad request.
 */
public class AdvertismentsMessageResponse extends BaseSoapResponse {
}
