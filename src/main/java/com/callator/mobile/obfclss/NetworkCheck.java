package com.callator.mobile.obfclss;

/**
 * Whether the SDK needs a network connection: it does, as it talks to its web services.
 */
public class NetworkCheck {

    public static boolean isRequired() {
        return true;
    }

    /** Same flag, as read by the job scheduling. */
    public static boolean isNetworkRequired() {
        return isRequired();
    }
}
