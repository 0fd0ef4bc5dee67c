package com.callator.mobile.sdk.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.exception.SettingsException;

/**
 * Base of the settings DAOs: each keeps its values in its own preferences file.
 */
abstract class SettingsDao {

    static final String[] ALL_PREFS = {"callator_subscriber", "callator_ad_system", "callator_common"};

    private final String prefsName;

    SettingsDao(String prefsName) {
        this.prefsName = prefsName;
    }

    /** Throws while the SDK has no context (not started). */
    SharedPreferences getPrefs() throws SettingsException {
        return getPrefs(prefsName);
    }

    static SharedPreferences getPrefs(String name) throws SettingsException {
        Context context = CallatorService.getContext();
        if (context == null) {
            throw new SettingsException();
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
