package com.callator.mobile.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.model.Ad;
import com.callator.mobile.model.AdLog;
import com.callator.mobile.sdk.broadcast.CallStateReceiver;
import com.callator.mobile.sdk.dao.AdSystemSettingsDao;
import com.callator.mobile.sdk.dao.SubscriberSettingsDao;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.exception.TerminatedException;
import com.callator.mobile.sdk.service.LSService;
import com.callator.mobile.sdk.service.SurveySubmissionService;
import com.callator.mobile.sdk.service.TrackingSubmissionService;
import com.callator.mobile.sdk.service.ad.ShowAdService;
import com.callator.mobile.sdk.service.cloudmessaging.CloudMessagingRegistrationService;
import com.callator.mobile.service.AdDeliveryHelper;
import com.callator.mobile.service.AdService;
import com.callator.mobile.service.AutoRegistrar;
import com.callator.mobile.utils.alarm.AlarmScheduler;
import com.callator.mobile.utils.broadcast.BroadcastApisHolder;
import com.callator.mobile.utils.log.SdkLog;
import com.callator.mobile.utils.services.ServiceApiProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's entry point for the host application.
 */
public class CallatorService {

    private static final String TAG = "CallatorService";

    private static final String CLOSED_ADS_PREFS = "callator_closed_ads";

    /** Data keys that mark a push message as the SDK's. */
    public static final String PUSH_KEY_CAMPAIGN_IDS = "callator_campaign_ids";
    public static final String PUSH_KEY_PUSH_REF = "callator_push_ref";

    private static volatile Context context;
    private static volatile HostApplication hostApplication;
    private static String pendingPushToken;

    public enum AdLifecycle {
        DISPLAYED, CLICKED_BY_USER, CLOSED, RATED_BY_USER
    }

    /**
     * Starts the SDK for the host: registers the runtime receivers, alarms and geofences, asks the
     * host for a push token it holds, and registers the device when it has no subscriber yet (or
     * else refreshes its campaigns).
     */
    public static void start(Context ctx, HostApplication host) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        hostApplication = host;
        SdkLog.setContext(context);
        AlarmScheduler.configure(context.getResources());
        BroadcastApisHolder.apis.registerReceivers(context);
        CallStateReceiver.register(context);
        GeofenceHelper.setGeofencesIfNotSet(context);
        // the persisted LS job restores alarms and geofences after a reboot
        ServiceApiProvider.apis.startService(context, LSService.class);
        host.onExistingPushTokenRequired();
        String token;
        synchronized (CallatorService.class) {
            token = pendingPushToken;
            pendingPushToken = null;
        }
        if (token != null) {
            registerPushToken(token);
        }
        String subscriberId = null;
        try {
            subscriberId = new SubscriberSettingsDao().getSubscriberId();
        } catch (SettingsException e) {
            SdkLog.logException(e);
        }
        if (TextUtils.isEmpty(subscriberId)) {
            new AutoRegistrar().register(context);
        } else {
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        new AdService(context).refreshAds(false);
                    } catch (Exception e) {
                        SdkLog.logException(e);
                    }
                }
            });
        }
    }

    /** Null until {@link #start}. */
    public static Context getContext() {
        return context;
    }

    public static HostApplication getHostApplication() {
        return hostApplication;
    }

    /** True once started. It must not log: SdkLog asks it. */
    public static boolean isEnabled() {
        return context != null;
    }

    /** The host's client ids; empty without a host. */
    public static Map<String, String> getClientIds() {
        Map<String, String> ids = new HashMap<>();
        HostApplication host = hostApplication;
        if (host != null && host.onSupplyClientIds() != null) {
            ids.putAll(host.onSupplyClientIds());
        }
        return ids;
    }

    /**
     * The best stored campaign for the host to show, or null when there is none. A deactivated
     * account throws.
     */
    public static Bundle getAd(Context ctx, GetAdParams getAdParams) throws TerminatedException {
        checkNotTerminated();
        Ad ad;
        try {
            ad = ShowAdService.selectAd(new AdsDao().getAll());
        } catch (Exception e) {
            SdkLog.logException(e);
            return null;
        }
        if (ad == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("id", ad.getCampaignId());
        bundle.putString("category", AdDeliveryHelper.AdCategory.OTHER.name());
        File file = AdService.getResourceFile(ctx, ad.getCampaignId());
        if (file.exists()) {
            bundle.putStringArray("resource_keys", new String[]{AdDeliveryHelper.ResourceKey.IMAGE_FILE_KEY.getKey()});
            bundle.putStringArray("resource_uris", new String[]{Uri.fromFile(file).toString()});
        }
        bundle.putBoolean("ad_ever_closed", ctx.getSharedPreferences(CLOSED_ADS_PREFS, Context.MODE_PRIVATE)
                .getBoolean(String.valueOf(ad.getCampaignId()), false));
        return bundle;
    }

    /**
     * Logs the lifecycle event of an ad for the next request to the engine (a rating for the
     * survey submission), and sends it at once when isImmediate is set. Returns the ad, marked
     * closed after a CLOSED event.
     */
    public static Bundle adLifeCycle(Context ctx, Bundle lifecycle, boolean isImmediate) throws TerminatedException {
        checkNotTerminated();
        String state = lifecycle.getString("ad_lifecycle");
        boolean rating = AdLifecycle.RATED_BY_USER.toString().equals(state);
        long id = lifecycle.getLong("id");
        String detail = rating ? String.valueOf(lifecycle.getInt("rating")) : lifecycle.getString("clicked_resource_key");
        try {
            new AdsDao().addLog(new AdLog(id, state, System.currentTimeMillis(), detail));
        } catch (DbOpenException e) {
            SdkLog.logException(e);
        }
        Bundle result = new Bundle(lifecycle);
        if (AdLifecycle.CLOSED.toString().equals(state)) {
            ctx.getSharedPreferences(CLOSED_ADS_PREFS, Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(id), true).apply();
            result.putBoolean("ad_ever_closed", true);
        }
        if (isImmediate) {
            ServiceApiProvider.apis.startService(ctx, rating ? SurveySubmissionService.class : TrackingSubmissionService.class);
        }
        return result;
    }

    private static void checkNotTerminated() throws TerminatedException {
        try {
            if (new SubscriberSettingsDao().getAccountStatus() == 1) {
                throw new TerminatedException();
            }
        } catch (SettingsException e) {
            SdkLog.logException(e);
        }
    }

    /**
     * Stores the host's push token and registers it with the server once the device is
     * registered. Before start the token is kept until start.
     */
    public static void registerPushToken(final String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        synchronized (CallatorService.class) {
            if (context == null) {
                pendingPushToken = token;
                return;
            }
        }
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    AdSystemSettingsDao dao = new AdSystemSettingsDao();
                    if (!token.equals(dao.getCloudMessagingToken())) {
                        dao.setCloudMessagingToken(token);
                        dao.setCloudMessagingRegistrationState(null);
                    }
                    CloudMessagingRegistrationService.finalizeRegistrationIfNeeded(context, dao);
                } catch (SettingsException e) {
                    SdkLog.logException(e);
                }
            }
        });
    }

    /**
     * Takes the SDK's own push messages (those with a campaign ids or push ref key): stores what
     * they ask for and downloads the campaigns. Returns false for the host's messages.
     */
    public static boolean processPushMessage(Map<String, String> data) {
        if (data == null || !data.containsKey(PUSH_KEY_CAMPAIGN_IDS) && !data.containsKey(PUSH_KEY_PUSH_REF)) {
            return false;
        }
        if (context == null) {
            SdkLog.debug(TAG, "Push message before start, dropped");
            return true;
        }
        try {
            new AdSystemSettingsDao().setCloudMessagingPush(data.get(PUSH_KEY_CAMPAIGN_IDS), data.get(PUSH_KEY_PUSH_REF));
        } catch (SettingsException e) {
            SdkLog.logException(e);
            return true;
        }
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    new AdService(context).refreshAds(true);
                } catch (Exception e) {
                    SdkLog.logException(e);
                }
            }
        });
        return true;
    }

    private static void runInBackground(Runnable runnable) {
        new Thread(runnable, TAG).start();
    }
}
