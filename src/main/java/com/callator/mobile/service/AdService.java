package com.callator.mobile.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.exception.ServerException;
import com.callator.mobile.exception.SuspendedException;
import com.callator.mobile.model.Ad;
import com.callator.mobile.model.AdLog;
import com.callator.mobile.sdk.dao.AdSystemSettingsDao;
import com.callator.mobile.sdk.exception.ConnectionException;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.exception.SimCardException;
import com.callator.mobile.sdk.exception.TerminatedException;
import com.callator.mobile.sdk.service.CdnCampaignService;
import com.callator.mobile.soap.response.AdvertismentsMessageResponse;
import com.callator.mobile.utils.log.SdkLog;
import com.callator.mobile.utils.services.ServiceApiProvider;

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
     * download a push message asked for.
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
        BaseService2.checkStatus(response);
        adsDao.deleteLogs(logs);
        new AdSystemSettingsDao().clearCloudMessagingAttemptDownload();
        prefs.edit().putLong("last_refresh", now).apply();
        SdkLog.debug(TAG, "refreshAds: done");
    }

    /**
     * Resources come through the CDN campaign job; true once the ad no longer awaits them.
     */
    public boolean downloadResources(Ad ad) {
        synchronized (DOWNLOAD_LOCK) {
            ServiceApiProvider.apis.startService(context, CdnCampaignService.class);
            return !Boolean.TRUE.equals(ad.getAwaitingResources());
        }
    }
}
