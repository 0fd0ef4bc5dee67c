package com.callator.mobile.sdk.exception;

/**
 * The request could not be completed; the message is the error code (e.g. an HTTP status).
 */
public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }
}
