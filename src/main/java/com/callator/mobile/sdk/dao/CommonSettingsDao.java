package com.callator.mobile.sdk.dao;

import android.content.SharedPreferences;

import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.soap.element.ClientUpgradeDetailsElement;

/**
 * Settings shared by the features, such as the client upgrade the server offers.
 */
public class CommonSettingsDao extends SettingsDao {

    public CommonSettingsDao() {
        super("callator_common");
    }

    /** Url and version are null while the server has offered no upgrade. */
    public ClientUpgradeDetailsElement getClientUpgradeDetials() throws SettingsException {
        SharedPreferences prefs = getPrefs();
        return new ClientUpgradeDetailsElement(prefs.getString("client_upgrade_url", null),
                prefs.getString("client_upgrade_version", null));
    }

    /** The upgrade the engine's last reply offered. */
    public void setClientUpgradeDetails(ClientUpgradeDetailsElement details) throws SettingsException {
        getPrefs().edit().putString("client_upgrade_url", details.getUrl())
                .putString("client_upgrade_version", details.getVersion()).apply();
    }
}
