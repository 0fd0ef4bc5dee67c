package com.callator.mobile.utils;

/**
 * Client state that lasts while the process runs.
 */
public class RuntimeUtils {

    /** The server's answer to a client it no longer serves. */
    private static final String CLIENT_BLOCKED_CODE = "ER1019F";

    private static volatile boolean clientBlocked = false;

    public static boolean isClientBlocked() {
        return clientBlocked;
    }

    public static boolean isBlockingErrorCode(String code) {
        return CLIENT_BLOCKED_CODE.equals(code);
    }

    /** Until the process ends, registration is refused without asking the server. */
    public static void blockClient() {
        clientBlocked = true;
    }
}
