/*
 * Offers several logging entry points that all end in log(String, Exception, Object, String),
 * passing the TAG constant and a type name from DEBUG_TYPE. That method reads the exception's
 * first stack frame to build a "Class.method:line" string, so callers pass a new Exception()
 * created at the call site.
 */
package com.ralnevo.smart.sim_card.utils;

public class DebugUtil {
    public static final String TAG = "Smart Dealer";
    public static final boolean DEBUG = false;

    public static enum DEBUG_TYPE {
        Info, Warning, Error, Debug
    }

    public static void log(Exception ex) {
        log(TAG, ex, "", DEBUG_TYPE.Debug.toString());
    }

    public static void logError(Exception ex, Object message) {
        log(TAG, ex, message, DEBUG_TYPE.Error.toString());
    }

    public static void logWarning(Exception ex, Object message) {
        log(TAG, ex, message, DEBUG_TYPE.Warning.toString());
    }

    public static void logInfo(Exception ex, Object message) {
        log(TAG, ex, message, DEBUG_TYPE.Info.toString());
    }

    public static void logDebug(Exception ex, Object message) {
        log(TAG, ex, message, DEBUG_TYPE.Debug.toString());
    }

    public static void log(Exception ex, Object message) {
        log(TAG, ex, message, DEBUG_TYPE.Debug.toString());
    }

    /**
     * The third argument is passed on as the type, and the tag is always TAG.
     */
    public static void log(Exception ex, Object message, String tag) {
        log(TAG, ex, message, tag);
    }

    public static void log(String TAG, Exception ex, Object message, String type) {
        String caller = ex.getStackTrace()[0].getClassName() + "." + ex.getStackTrace()[0].getMethodName() + ":" + ex.getStackTrace()[0].getLineNumber();
    }
}
