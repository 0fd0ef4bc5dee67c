package com.callator.mobile.obfclss;

/**
 * Base of the requests that carry a header and an auth token.
 */
public abstract class SignedRequest {

    private RequestHeader header = new RequestHeader();
    private String authToken;

    public RequestHeader getHeader() {
        return header;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
