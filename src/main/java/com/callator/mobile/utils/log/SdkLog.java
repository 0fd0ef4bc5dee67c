/*
 * Static logging front end over android.util.Log. Each level method drops a null message, then
 * asks isLoggable, which checks global flags, runs the one-time initialize and compares the cached
 * configured level with the requested one. The log text then goes through appendMetadata, which
 * truncates it and appends a version, client and app-id suffix. isLoggable must run before
 * appendMetadata because only initialize creates the configuration that appendMetadata reads for
 * the app id.
 */
package com.callator.mobile.utils.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.callator.mobile.configuration.AppConfig;
import com.callator.mobile.configuration.ConfigFlags;
import com.callator.mobile.configuration.ConfigStore;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.utils.PackageManagerHelper;
import com.callator.mobile.sdk.utils.SdkConfiguration;

import java.util.Locale;

/** The main class for logging */
public class SdkLog {

    private static Context context;
    private static boolean initialized;
    private static SdkConfiguration configuration;
    private static String versionInfo;
    private static String packageInfo;
    /**
     * Read from ConfigStore on the first getLogLevel call and never reassigned afterwards, so
     * later config changes are not picked up in this process.
     */
    private static CallatorLogLevel logLevel;
    /**
     * Used as the tag only by error(Throwable); every other method takes its tag from the caller.
     */
    private static String tag = SdkLog.class.getSimpleName();
    /**
     * Messages of this length or longer are cut to exactly 3800 characters before the suffix is
     * added, so the logged string can still be longer.
     */
    private static final int MAX_MESSAGE_LENGTH = 3800;

    /**
     * Stores the given context.
     * @param ctx context
     */
    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void infoWithError(String tag, String message, Throwable tr) {
        if (message == null) {
            return;
        }
        if (!isLoggable(CallatorLogLevel.INFO)) return;
        Log.i(tag, appendMetadata(message), tr);
    }

    public static void info(String tag, String message) {
        if (message == null) {
            return;
        }
        if (!isLoggable(CallatorLogLevel.INFO)) return;
        Log.i(tag, appendMetadata(message));
    }

    public static void warning(String tag, String message) {
        if (message == null) {
            return;
        }
        if (!isLoggable(CallatorLogLevel.WARNING)) return;
        Log.w(tag, appendMetadata(message));
    }

    /**
     * Synchronized with a flag so the metadata is built once even when several threads log at the
     * same time; later callers return at once.
     */
    private static synchronized void initialize() {
        if (!initialized) {
            initialized = true;
            configuration = new SdkConfiguration();

            versionInfo = String.format(Locale.US,
                    "%s_%s_%s",
                    "7.1.0.1",
                    "release",
                    "Mon Jul 04 09:55:53 UTC 2022");

            // Client name and version are captured only on the first initialization, so later
            // AppConfig changes do not show in the suffix.
            packageInfo = String.format(Locale.US,
                    "%s_%s",
                    AppConfig.getInstance().getClientName(),
                    AppConfig.getInstance().getClientVersion());

        }
    }

    public static void error(String tag, String message) {
        if (message == null) {
            return;
        }
        if (!isLoggable(CallatorLogLevel.ERROR)) return;
        Log.e(tag, appendMetadata(message));
    }

    /**
     * String.valueOf turns a null throwable into the text "null" instead of throwing, and that
     * text is what gets logged.
     */
    public static void error(Throwable tr) {
        if (!isLoggable(CallatorLogLevel.ERROR)) return;
        Log.e(tag, appendMetadata(String.valueOf(tr)), tr);
    }

    public static void warningWithError(String tag, String message, Throwable tr) {
        if (message == null) {
            return;
        }
        if (!isLoggable(CallatorLogLevel.WARNING)) return;
        Log.w(tag, appendMetadata(message), tr);
    }

    private static String appendMetadata(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.length() >= MAX_MESSAGE_LENGTH) {
                message = message.substring(0,MAX_MESSAGE_LENGTH);
            }

            String appId = "APPID?";
            try {
                // If the app info is unavailable, the exception is ignored and the "APPID?"
                // placeholder stays in the suffix.
                appId = configuration.getAppId();
            } catch (PackageManagerHelper.ApplicationInfoNotAvailableException e) {
                // ignore
            }
            message = message + String.format(Locale.US,
                    " #:S_%s@C_%s@%s",
                    orPlaceholder(versionInfo),
                    orPlaceholder(packageInfo),
                    appId);
        }
        return message;
    }

    /**
     * Unlike the other methods, this checks the level first and logs "No message" in place of a
     * null message, so the throwable is still recorded.
     */
    public static void errorWithThrowable(String tag, String message, Throwable tr) {
        if (!isLoggable(CallatorLogLevel.ERROR)) return;
        if (message == null) {
            Log.e(tag, appendMetadata("No message"), tr);
        } else {
            Log.e(tag, appendMetadata(message), tr);
        }
    }

    public static void debug(String tag, String message) {
        if (message == null) {
            return;
        }
        if (!isLoggable(CallatorLogLevel.DEBUG)) return;
        Log.d(tag, appendMetadata(message));
    }

    private static CallatorLogLevel getLogLevel() {
        if (logLevel == null) {
            // Falls back to OFF, so with no stored level nothing is logged.
            logLevel = ConfigStore.getInstance().getLogLevel(CallatorLogLevel.OFF);
        }
        return logLevel;
    }

    private static String orPlaceholder(String str) {
        return TextUtils.isEmpty(str) ? "..." : str;
    }

    /**
     * A configured level of OFF always blocks. Otherwise the call is allowed when the configured
     * value is at least the requested one. For example, a configured WARNING (2) passes INFO (1)
     * and WARNING (2) but blocks ERROR (3) and DEBUG (4).
     */
    public static boolean isLoggable(CallatorLogLevel levels) {
        if (ConfigFlags.isLoggingDisabled()) {
            return false;
        }
        if (!CallatorService.isEnabled()) {
            return false;
        }

        initialize();
        if (CallatorLogLevel.OFF.equals(getLogLevel())) {
            return false;
        } else if (getLogLevel().isWiderScopeThan(levels)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Skips the level check and initialization entirely. Only the two global switches can suppress
     * the stack trace printed to standard error.
     */
    public static void logException(Exception e) {
        // console only
        if (ConfigFlags.isLoggingDisabled()) {
            return;
        }
        if (!CallatorService.isEnabled()) {
            return;
        }
        e.printStackTrace();
    }

}
