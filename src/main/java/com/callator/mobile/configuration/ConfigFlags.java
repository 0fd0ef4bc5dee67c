package com.callator.mobile.configuration;

/**
 * Build-wide switches.
 */
public class ConfigFlags {

    /** Set the system property "callator.logging.disabled" to true to silence all SDK logging. */
    public static boolean isLoggingDisabled() {
        return Boolean.getBoolean("callator.logging.disabled");
    }
}
