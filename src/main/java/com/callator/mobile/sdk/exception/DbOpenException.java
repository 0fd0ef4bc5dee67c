/*
 * Checked, message-less; CallStateReceiver logs it and still shows the standard ad.
 */
package com.callator.mobile.sdk.exception;

public class DbOpenException extends Exception {

    public DbOpenException() {
        super();
    }
}
