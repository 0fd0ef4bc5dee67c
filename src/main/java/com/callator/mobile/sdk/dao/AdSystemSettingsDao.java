package com.callator.mobile.sdk.dao;

import com.callator.mobile.sdk.exception.SettingsException;

/**
 * Cloud messaging (push) state: the token, its registration with the server, and the campaigns a
 * push message asked to download.
 */
public class AdSystemSettingsDao extends SettingsDao {

    public AdSystemSettingsDao() {
        super("callator_ad_system");
    }

    /** Set by a push message until the next ad download has been made. */
    public boolean getCloudMessagingAttemptDownload() throws SettingsException {
        return getPrefs().getBoolean("cm_attempt_download", false);
    }

    public String getCloudMessagingCampaignIds() throws SettingsException {
        return getPrefs().getString("cm_campaign_ids", null);
    }

    public String getCloudMessagingPushRef() throws SettingsException {
        return getPrefs().getString("cm_push_ref", null);
    }

    /** Stores what a push message asked for and marks a download to attempt. */
    public void setCloudMessagingPush(String campaignIds, String pushRef) throws SettingsException {
        getPrefs().edit().putString("cm_campaign_ids", campaignIds).putString("cm_push_ref", pushRef)
                .putBoolean("cm_attempt_download", true).apply();
    }

    public void clearCloudMessagingAttemptDownload() throws SettingsException {
        getPrefs().edit().remove("cm_campaign_ids").remove("cm_push_ref").remove("cm_attempt_download").apply();
    }

    public String getCloudMessagingRegistrationState() throws SettingsException {
        return getPrefs().getString("cm_registration_state", null);
    }

    public void setCloudMessagingRegistrationState(String state) throws SettingsException {
        getPrefs().edit().putString("cm_registration_state", state).apply();
    }

    public String getCloudMessagingToken() throws SettingsException {
        return getPrefs().getString("cm_token", null);
    }

    public void setCloudMessagingToken(String token) throws SettingsException {
        getPrefs().edit().putString("cm_token", token).apply();
    }
}
