package com.callator.mobile.exception;

/**
 * The server reports the subscriber account as suspended.
 */
public class SuspendedException extends Exception {

    public SuspendedException() {
        super();
    }
}
