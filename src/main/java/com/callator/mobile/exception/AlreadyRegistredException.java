/*
 * Checked exception that carries only the message given to its constructor.
 */
package com.callator.mobile.exception;

public class AlreadyRegistredException extends Exception {

    public AlreadyRegistredException(String message) {
        super(message);
    }
}
