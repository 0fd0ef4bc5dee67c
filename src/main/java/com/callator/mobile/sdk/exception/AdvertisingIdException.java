/*
 * A checked exception with no message or cause; callers must handle it.
 */
package com.callator.mobile.sdk.exception;

public class AdvertisingIdException extends Exception {

    public AdvertisingIdException() {
        super();
    }
}
