package com.callator.mobile.sdk.service.ad;

import android.content.Context;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.features.callinfo.CallInfo;
import com.callator.mobile.model.Ad;
import com.callator.mobile.model.ad.trigger.AdTriggerType;
import com.callator.mobile.model.comparators.AdComparator;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.service.RealtimeAdHelper;
import com.callator.mobile.utils.log.SdkLog;
import com.callator.mobile.utils.screen.ScreenApiProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Picks the campaign to show when a trigger fires.
 */
public class ShowAdService {

    private static final String TAG = "ShowAdService";

    public static final int TRIGGER_LOCK_SCREEN = 1;
    public static final int TRIGGER_POWER_CONNECTION = 2;
    public static final int TRIGGER_AIRPLANE_MODE = 3;
    public static final int TRIGGER_WIFI = 4;
    public static final int TRIGGER_WIFI_AVAILABLE = 5;
    public static final int TRIGGER_ROAMING = 6;
    public static final int TRIGGER_PACKAGE_REMOVAL = 7;
    public static final int TRIGGER_UNLOCK = 8;
    public static final int TRIGGER_END_OF_CALL = 9;
    public static final int TRIGGER_START_CALL = 10;
    public static final int TRIGGER_GEOFENCE = 23;

    public static void showAdAfterEoc(Context context, CallInfo callInfo) {
        showAdForTrigger(context, TRIGGER_END_OF_CALL);
    }

    public static void showAdAfterStartCall(Context context, CallInfo callInfo) {
        showAdForTrigger(context, TRIGGER_START_CALL);
    }

    /**
     * Off the caller's thread: takes the best campaign for the trigger and, while the screen is
     * interactive, waits for its resources.
     */
    public static void showAdForTrigger(final Context context, final int triggerType) {
        if (!CallatorService.isEnabled()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Ad ad = selectAd(new AdsDao().getAdsByTriggerType(new AdTriggerType(triggerType)));
                if (ad == null) {
                    SdkLog.debug(TAG, String.format(Locale.US, "No campaign for trigger %d", triggerType));
                } else if (!ScreenApiProvider.apis.isInteractive(context)) {
                    SdkLog.debug(TAG, String.format(Locale.US, "Screen off, campaign %d not shown", ad.getCampaignId()));
                } else if (RealtimeAdHelper.awaitResources(ad, triggerType)) {
                    SdkLog.debug(TAG, String.format(Locale.US, "Campaign %d ready for trigger %d", ad.getCampaignId(), triggerType));
                }
            }
        }).start();
    }

    /** The first campaign in AdComparator's order, or null for none. */
    public static Ad selectAd(List<Ad> ads) {
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        List<Ad> sorted = new ArrayList<>(ads);
        Collections.sort(sorted, new AdComparator());
        return sorted.get(0);
    }
}
