package com.callator.mobile.features.callinfo;

/**
 * The phone call that triggered an end-of-call or start-of-call rule.
 */
public class CallInfo {

    private final String number;

    public CallInfo(String number) {
        this.number = number;
    }

    /** The other party's number; may be null when the system did not report it. */
    public String getNumber() {
        return number;
    }
}
