package com.callator.mobile.exception;

import com.callator.mobile.soap.response.BaseSoapResponse;

/**
 * The server answered with an error status, or the reply could not be used.
 */
public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }

    /** The message is the reply's status code and message, e.g. "ER1019F: client blocked". */
    public ServerException(BaseSoapResponse response) {
        super(response.getStatus().getCode() + ": " + response.getStatus().getMessage());
    }

    public ServerException(Throwable cause) {
        super(cause);
    }
}
