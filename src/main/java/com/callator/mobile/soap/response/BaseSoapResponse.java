package com.callator.mobile.soap.response;

import com.callator.mobile.soap.element.StatusElement;

/**
 * Reply of every SOAP call. The status is never null.
 */
public class BaseSoapResponse {

    private StatusElement status = new StatusElement();

    public StatusElement getStatus() {
        return status;
    }
}
