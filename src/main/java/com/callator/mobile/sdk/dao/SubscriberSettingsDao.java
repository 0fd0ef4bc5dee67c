/*
 * Reads and writes the subscriber's ids, credentials, account status and registration token in the
 * "callator_subscriber" preferences file, and can wipe all three SDK preference files. Writes use
 * apply, so they reach disk asynchronously while later reads in the process already see them.
 * Every method throws SettingsException while the SDK has no context.
 */
package com.callator.mobile.sdk.dao;

import android.content.SharedPreferences;

import com.callator.mobile.model.AdvertisingInfo;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.model.NamedObject;
import com.callator.mobile.soap.response.ActivationMessageResponse;

import java.util.UUID;

/**
 * The registered subscriber: ids, credentials and account state.
 */
public class SubscriberSettingsDao extends SettingsDao {

    public SubscriberSettingsDao() {
        super("callator_subscriber");
    }

    public String getClientToken() throws SettingsException {
        return getPrefs().getString("client_token", null);
    }

    /** Created on first use and kept until the settings are cleared. */
    public String getAppUuid() throws SettingsException {
        SharedPreferences prefs = getPrefs();
        // A random (version 4) UUID string, generated only when none is stored.
        String appUuid = prefs.getString("app_uuid", null);
        if (appUuid == null) {
            appUuid = UUID.randomUUID().toString();
            prefs.edit().putString("app_uuid", appUuid).apply();
        }
        return appUuid;
    }

    public String getSubscriberId() throws SettingsException {
        return getPrefs().getString("subscriber_id", null);
    }

    public void setSubscriberId(String subscriberId) throws SettingsException {
        getPrefs().edit().putString("subscriber_id", subscriberId).apply();
    }

    public String getDeviceId() throws SettingsException {
        return getPrefs().getString("device_id", null);
    }

    /** 0 = unknown, 1 = deactivated, 2 = suspended or just activated, 3 = active. */
    public int getAccountStatus() throws SettingsException {
        // 0 while no status has been stored.
        return getPrefs().getInt("account_status", 0);
    }

    public void setAccountStatus(int accountStatus) throws SettingsException {
        getPrefs().edit().putInt("account_status", accountStatus).apply();
    }

    public boolean isProfileUpdated() throws SettingsException {
        return getPrefs().getBoolean("profile_updated", false);
    }

    public void setProfileUpdated(boolean profileUpdated) throws SettingsException {
        getPrefs().edit().putBoolean("profile_updated", profileUpdated).apply();
    }

    public NamedObject getRegistraionToken() throws SettingsException {
        SharedPreferences prefs = getPrefs();
        // The name key decides whether a token exists; a stored value or id alone is not enough.
        if (!prefs.contains("registration_token_name")) {
            return null;
        }
        // Preferences cannot hold a null long, so the id is null only when its key is absent
        // rather than read as 0.
        return new NamedObject(prefs.contains("registration_token_id") ? prefs.getLong("registration_token_id", 0) : null,
                prefs.getString("registration_token_name", null), prefs.getString("registration_token_value", null));
    }

    /** A null token removes the stored one. */
    public void saveRegistraionId(NamedObject token) throws SettingsException {
        // All three keys are cleared first, so saving a token without an id does not leave the
        // previous token's id behind.
        SharedPreferences.Editor editor = getPrefs().edit()
                .remove("registration_token_id").remove("registration_token_name").remove("registration_token_value");
        if (token != null) {
            if (token.getId() != null) {
                editor.putLong("registration_token_id", token.getId());
            }
            editor.putString("registration_token_name", token.getName()).putString("registration_token_value", token.getValue());
        }
        editor.apply();
    }

    public void saveSubscriber(ActivationMessageResponse response) throws SettingsException {
        // A null device id removes the stored one, since putting a null string equals removing the
        // key; otherwise the number is kept as its decimal string.
        getPrefs().edit()
                .putString("subscriber_id", response.getSubscriberId())
                .putString("client_token", response.getClientToken())
                .putString("device_id", response.getDeviceId() != null ? String.valueOf(response.getDeviceId()) : null)
                .apply();
    }

    /** The advertising id the device registered with. */
    public void setRegistrationAdvertisingId(AdvertisingInfo advertisingInfo) throws SettingsException {
        // advertisingInfo must be non-null; a null ad id removes the key.
        getPrefs().edit().putString("registration_advertising_id", advertisingInfo.getAdId()).apply();
    }

    /** Clears the subscriber, ad system and common settings. */
    public void clearAllSettingsForAllSettingsClasses() throws SettingsException {
        for (String name : ALL_PREFS) {
            // Uses the static lookup by name, so each file is cleared regardless of which DAO owns
            // it; each clear is applied asynchronously.
            getPrefs(name).edit().clear().apply();
        }
    }
}
