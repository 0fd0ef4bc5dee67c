package com.callator.mobile.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.exception.ServerException;
import com.callator.mobile.exception.SuspendedException;
import com.callator.mobile.model.Ad;
import com.callator.mobile.model.AdLog;
import com.callator.mobile.sdk.GeofenceHelper;
import com.callator.mobile.sdk.broadcast.AdRefreshReceiver;
import com.callator.mobile.sdk.dao.AdSystemSettingsDao;
import com.callator.mobile.sdk.dao.CommonSettingsDao;
import com.callator.mobile.sdk.exception.ConnectionException;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.exception.SimCardException;
import com.callator.mobile.sdk.exception.TerminatedException;
import com.callator.mobile.soap.Transport;
import com.callator.mobile.soap.response.AdvertismentsMessageResponse;
import com.callator.mobile.utils.alarm.AlarmScheduler;
import com.callator.mobile.utils.broadcast.BroadcastApisHolder;
import com.callator.mobile.utils.log.SdkLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Keeps the device's campaigns up to date with the engine web service.
 */
public class AdService {

    private static final String TAG = "AdService";

    /** Held while resources are downloaded, so only one download runs at a time. */
    public static final Object DOWNLOAD_LOCK = new Object();

    private static final int MAX_DOWNLOAD = 10;
    private static final long REFRESH_INTERVAL_MS = 6 * 60 * 60 * 1000L;

    private final Context context;

    public AdService(Context context) {
        this.context = context;
    }

    /**
     * Asks the engine for campaigns, sending the ad logs not sent yet; without force, only when
     * the last refresh is older than six hours. A successful reply drops the sent logs and ends a
     * download a push message asked for; its campaigns are stored with their resources, the
     * geofences set again and the next refresh scheduled.
     */
    public void refreshAds(boolean force) throws ConnectionException, ServerException, TerminatedException,
            SuspendedException, SettingsException, DbOpenException {
        SharedPreferences prefs = context.getSharedPreferences("callator_ad_service", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (!force && now - prefs.getLong("last_refresh", 0) < REFRESH_INTERVAL_MS) {
            return;
        }
        AdsDao adsDao = new AdsDao();
        List<AdLog> logs = adsDao.getLogs();
        AdvertismentsMessageResponse response;
        try {
            response = new AdDownloadService(context).downloadAds(MAX_DOWNLOAD, logs, null, null);
        } catch (SimCardException e) {
            throw new ConnectionException("Error PKG");
        }
        BaseRegistrationService.checkStatus(response);
        adsDao.deleteLogs(logs);
        new AdSystemSettingsDao().clearCloudMessagingAttemptDownload();
        prefs.edit().putLong("last_refresh", now).apply();
        for (Ad ad : response.getAds()) {
            ad.setAwaitingResources(ad.getImageUrl() != null);
            adsDao.save(ad);
            downloadResources(ad);
        }
        if (response.getClientUpgradeDetails() != null) {
            new CommonSettingsDao().setClientUpgradeDetails(response.getClientUpgradeDetails());
        }
        GeofenceHelper.setGeofences(context);
        PendingIntent refresh = PendingIntent.getBroadcast(context, 0, new Intent(context, AdRefreshReceiver.class),
                BroadcastApisHolder.apis.adjustPendingFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        AlarmScheduler.alarmApis.scheduleInexactAlarm((AlarmManager) context.getSystemService(Context.ALARM_SERVICE),
                AlarmManager.RTC, now + REFRESH_INTERVAL_MS, refresh);
        SdkLog.debug(TAG, "refreshAds: done");
    }

    /**
     * Downloads the ad's image into {@link #getResourceFile}; true once the ad no longer awaits
     * its resources.
     */
    public boolean downloadResources(Ad ad) {
        synchronized (DOWNLOAD_LOCK) {
            if (!Boolean.TRUE.equals(ad.getAwaitingResources())) {
                return true;
            }
            try {
                Transport.TransportResponse response = new Transport(context).execute(null, ad.getImageUrl(), null, null,
                        "GET", true, null);
                if (response.getStatusCode() != 200) {
                    SdkLog.debug(TAG, "downloadResources: HTTP " + response.getStatusCode());
                    return false;
                }
                File file = getResourceFile(context, ad.getCampaignId());
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(response.getBody());
                } finally {
                    out.close();
                }
                new AdsDao().setResourcesDownloaded(ad.getCampaignId());
                ad.setAwaitingResources(false);
                return true;
            } catch (Exception e) {
                SdkLog.logException(e);
                return false;
            }
        }
    }

    /** Where the campaign's image is kept once downloaded. */
    public static File getResourceFile(Context context, Long campaignId) {
        return new File(context.getFilesDir(), "callator_ads/" + campaignId);
    }
}
