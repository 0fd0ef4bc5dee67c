package com.callator.mobile.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.utils.log.CallatorLogLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime configuration values, kept in the "callator_config" preferences, with built-in defaults.
 * It never logs: SdkLog reads its level from here.
 */
public class ConfigStore {

    private static final String PREFS_NAME = "callator_config";

    private static ConfigStore instance;

    private final Map<String, String> defaults = new HashMap<>();

    private ConfigStore() {
        defaults.put("realtime_campaign_display_tolerance_secs", "5");
    }

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    private String getString(String key) {
        Context context = CallatorService.getContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (prefs.contains(key)) {
                return prefs.getString(key, null);
            }
        }
        return defaults.get(key);
    }

    /** 0 when the key has no value or the value is not a number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The "log_level" value (e.g. "DEBUG"), or def when it is unset or unknown. */
    public CallatorLogLevel getLogLevel(CallatorLogLevel def) {
        return CallatorLogLevel.valueOf(getString("log_level"), def);
    }
}
