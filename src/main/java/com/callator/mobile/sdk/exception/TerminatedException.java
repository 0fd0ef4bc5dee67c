/*
 * A checked exception carrying neither message nor cause.
 */
package com.callator.mobile.sdk.exception;

public class TerminatedException extends Exception {

    public TerminatedException() {
        super();
    }
}
