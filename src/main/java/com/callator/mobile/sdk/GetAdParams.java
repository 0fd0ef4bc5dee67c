package com.callator.mobile.sdk;

/**
 * Parameters of a host's ad request.
 */
public class GetAdParams {
}
