/*
 * A checked exception with no message or cause.
 */
package com.callator.mobile.sdk.exception;

public class SimCardException extends Exception {

    public SimCardException() {
        super();
    }
}
