package com.callator.mobile.service;

import com.callator.mobile.configuration.ConfigStore;
import com.callator.mobile.dao.DeferredCampaignDao;
import com.callator.mobile.model.Ad;
import com.callator.mobile.model.DeferredCampaignInfo;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.utils.log.SdkLog;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Helper class for methods used with realtime ad handling logic.
 *
 */
public class RealtimeAdHelper {

    private static final String TAG = "RealtimeAdHelper";

    private static final long ONE_SECOND_MS = 1000;

    /**
     * Returns true at once unless the ad is awaiting resources (null counts as not awaiting).
     * Otherwise it starts a background download and blocks the caller. For example, a tolerance of
     * 5 s gives a wait of 5000 + 1000 = 6000 ms.
     */
    public static boolean awaitResources(final Ad adModel, final int deferType) {
        boolean resourcesFound = true;
		if (adModel.getAwaitingResources() != null && adModel.getAwaitingResources()) {
            long campaignId = adModel.getCampaignId();
            SdkLog.debug(TAG, String.format(Locale.US, "Campaign %d is a realtime ad awaiting resources", campaignId));

            final AtomicBoolean didDownload = new AtomicBoolean(false);

            final long mSecDisplayTolerance = ConfigStore.getInstance().getLong("realtime_campaign_display_tolerance_secs") * ONE_SECOND_MS;
            final long mSecDownloadMax = mSecDisplayTolerance + ONE_SECOND_MS;

            downloadInBackground(adModel, didDownload, mSecDownloadMax, deferType);

            try {
                SdkLog.debug(TAG, String.format(Locale.US, "Before synchronized for Campaign %d", campaignId));
                synchronized (didDownload) {
                    // If the downloader notifies before this thread starts waiting, the wait runs
                    // to its timeout, but the flag read afterwards still reports the result. A
                    // failed download also notifies, so the caller wakes early with the flag
                    // false.
                    didDownload.wait(mSecDownloadMax);
                    if (didDownload.get()) {
                        SdkLog.debug(TAG, String.format(Locale.US, "Campaign %d resources downloaded in time", campaignId));
                        // Only a timely download clears the awaiting flag on the model.
                        adModel.setAwaitingResources(false);
                    } else {
                        SdkLog.debug(TAG, String.format(Locale.US, "Campaign %d resources did not download in time", campaignId));
                        resourcesFound = false;
                    }
                }
                SdkLog.debug(TAG, String.format(Locale.US, "After synchronized for Campaign %d", campaignId));
            } catch (InterruptedException e) {
                // An interrupted wait is treated as resources not found.
                resourcesFound = false;
                SdkLog.logException(e);
            }
		}
        return resourcesFound;
	}

    /**
     * Creates/starts a thread to download resources for the specified ad.
     * Note it is not guaranteed the download will have completed when this
     * method returns.
     *
     * @param ad ad for which to attempt download
     * @param didDownload set to true if the download succeeds within mSecDownloadMax
     */
	private static void downloadInBackground(final Ad ad, final AtomicBoolean didDownload, final long mSecDownloadMax, final int deferType) {
        // Taken before the thread starts or waits for the lock; the caller's wait starts just after.
        final long beforeMSec = System.currentTimeMillis();
		new Thread(new Runnable() {
			@Override
			public void run() {
                Long campaignId = ad.getCampaignId();
                SdkLog.debug(TAG, String.format(Locale.US, "Thread: Campaign %d run beg", campaignId));
                // This prevents multiple instances of the AdService downloading resources at the same time
                synchronized (AdService.DOWNLOAD_LOCK) {
                    SdkLog.debug(TAG, String.format(Locale.US, "Thread: Campaign %d synchronized beg", campaignId));
                    boolean didDownloadResources = new AdService(CallatorService.getContext()).downloadResources(ad);
                    // Time since the call, lock wait included, is compared with the same limit as
                    // the caller's wait. A successful download that ends later is queued as a
                    // deferred campaign instead of setting the flag.
                    boolean isImmediateAd = (System.currentTimeMillis() - beforeMSec) <= mSecDownloadMax;
                    if (didDownloadResources) {
                        if (isImmediateAd) {
                            SdkLog.debug(TAG, String.format(Locale.US, "Thread: Campaign %d downloaded successfully in time", campaignId));
                            didDownload.set(true);
                        } else {
                            DeferredCampaignInfo deferredCampaignInfo = new DeferredCampaignInfo(
                                    campaignId,
                                    new Date().getTime(),
                                    false,
                                    ad.getDeferralTimeout(),
                                    deferType);
                            DeferredCampaignDao dao = new DeferredCampaignDao();
                            dao.add(deferredCampaignInfo);
                            SdkLog.debug(TAG, String.format(Locale.US, "Thread: Campaign %d added to unlock trigger queue", campaignId));
                        }
                    } else {
                        SdkLog.debug(TAG, String.format(Locale.US, "Thread: Could not download resources for Campaign %d", campaignId));
                    }
                    // Notifies on every outcome, success or failure, so the waiting caller never
                    // sleeps longer than needed.
                    synchronized(didDownload) {
                        didDownload.notifyAll();
                    }
                    SdkLog.debug(TAG, String.format(Locale.US, "Thread: Campaign %d synchronized end", campaignId));
                }
                SdkLog.debug(TAG, String.format(Locale.US, "Thread: Campaign %d run end", campaignId));
			}
		}).start();

	}
}
