/*
 * Chooses and shows a campaign when a trigger fires. showAdForTrigger loads the stored ads for the
 * trigger type on a new thread and keeps only the requested campaign ids. selectAd then drops ads
 * outside their day parts or with negative days left and takes the first in AdComparator order.
 * The chosen ad is shown only while the screen is interactive and once RealtimeAdHelper reports
 * its resources ready. show opens the web view activity with the ad's local image file or its
 * remote URL, and records a view and a DISPLAYED log for the next engine request. showCampaign
 * skips selection and shows a stored campaign by id.
 */
package com.callator.mobile.sdk.service.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.features.callinfo.CallInfo;
import com.callator.mobile.model.Ad;
import com.callator.mobile.model.AdLog;
import com.callator.mobile.model.ad.trigger.AdTriggerType;
import com.callator.mobile.model.comparators.AdComparator;
import com.callator.mobile.obfclss.CurrentDateProvider;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.UiHelper;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.service.AdService;
import com.callator.mobile.service.RealtimeAdHelper;
import com.callator.mobile.utils.log.SdkLog;
import com.callator.mobile.utils.screen.ScreenApiProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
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
     * interactive, waits for its resources and shows it.
     */
    public static void showAdForTrigger(Context context, int triggerType) {
        showAdForTrigger(context, triggerType, null);
    }

    /**
     * As {@link #showAdForTrigger(Context, int)}, among the given campaigns only (all for null).
     */
    public static void showAdForTrigger(final Context context, final int triggerType, final Collection<Long> campaignIds) {
        // With the SDK disabled nothing is queried, and no thread is started.
        if (!CallatorService.isEnabled()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Ad> ads = new AdsDao().getAdsByTriggerType(new AdTriggerType(triggerType));
                // The null check is part of the loop condition, so a null collection keeps every
                // ad, while an empty collection removes them all.
                for (Iterator<Ad> it = ads.iterator(); campaignIds != null && it.hasNext(); ) {
                    if (!campaignIds.contains(it.next().getCampaignId())) {
                        it.remove();
                    }
                }
                Ad ad = selectAd(ads);
                if (ad == null) {
                    SdkLog.debug(TAG, String.format(Locale.US, "No campaign for trigger %d", triggerType));
                } else if (!ScreenApiProvider.apis.isInteractive(context)) {
                    SdkLog.debug(TAG, String.format(Locale.US, "Screen off, campaign %d not shown", ad.getCampaignId()));
                } else if (RealtimeAdHelper.awaitResources(ad, triggerType)) {
                    SdkLog.debug(TAG, String.format(Locale.US, "Campaign %d ready for trigger %d", ad.getCampaignId(), triggerType));
                    show(context, ad);
                }
            }
        }).start();
    }

    /**
     * Shows the campaign's image in the SDK's web view, and counts and logs the display for the
     * next request to the engine.
     */
    public static void show(Context context, Ad ad) {
        File file = AdService.getResourceFile(context, ad.getCampaignId());
        Intent intent = new Intent(context, UiHelper.getWebViewActivityClass());
        // Once the image has been downloaded the local file is loaded; before that, the ad's
        // remote image URL is.
        intent.putExtra("extra_url_to_load", file.exists() ? Uri.fromFile(file).toString() : ad.getImageUrl());
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A database failure is only logged, and the ad is still shown without its view or log
        // being recorded.
        try {
            AdsDao adsDao = new AdsDao();
            adsDao.addView(ad.getCampaignId());
            adsDao.addLog(new AdLog(ad.getCampaignId(), CallatorService.AdLifecycle.DISPLAYED.toString(),
                    System.currentTimeMillis(), null));
        } catch (DbOpenException e) {
            SdkLog.logException(e);
        }
        context.startActivity(intent);
    }

    /** Shows the stored campaign with that id; false when it is not stored. */
    public static boolean showCampaign(Context context, Long campaignId) throws DbOpenException {
        for (Ad ad : new AdsDao().getAll()) {
            if (ad.getCampaignId().equals(campaignId)) {
                show(context, ad);
                return true;
            }
        }
        return false;
    }

    /**
     * The first campaign in AdComparator's order among those not past their end date and within
     * one of their day parts now, or null for none.
     */
    public static Ad selectAd(List<Ad> ads) {
        List<Ad> sorted = new ArrayList<>();
        Calendar now = new CurrentDateProvider().getCurrentDate();
        // The zero-padded "HH:mm" form makes string comparison follow clock order, for example
        // "09:05" < "10:00".
        String time = String.format(Locale.US, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        for (Ad ad : ads != null ? ads : new ArrayList<Ad>()) {
            // An ad with no day parts matches at any time of day.
            boolean inDayPart = ad.getDayParts().isEmpty();
            for (String dayPart : ad.getDayParts()) {
                String[] range = dayPart.split("-");
                // The start of a range is inclusive and its end exclusive. For "08:00-12:00",
                // "08:00" matches and "12:00" does not.
                inDayPart |= time.compareTo(range[0]) >= 0 && time.compareTo(range[1]) < 0;
            }
            // Only ads whose getAdDaysLeft(now) is zero or more are kept.
            if (inDayPart && ad.getAdDaysLeft(now) >= 0) {
                sorted.add(ad);
            }
        }
        if (sorted.isEmpty()) {
            return null;
        }
        // Sorting happens after filtering, so the ad returned is the first eligible one in
        // AdComparator's order.
        Collections.sort(sorted, new AdComparator());
        return sorted.get(0);
    }
}
