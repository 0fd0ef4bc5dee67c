/*
 * Thrown by SettingsDao.getPrefs while CallatorService.getContext returns null.
 */
package com.callator.mobile.sdk.exception;

public class SettingsException extends Exception {

    public SettingsException() {
        super();
    }
}
