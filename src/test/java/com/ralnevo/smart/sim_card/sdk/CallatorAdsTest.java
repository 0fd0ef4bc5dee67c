/*
 * Covers how the SDK fetches and stores campaigns and shows them through its web view activity on
 * device triggers. This includes campaigns whose image arrives after the trigger and is deferred
 * to the next unlock, plus the refresh alarm's job. Two static helpers also serve the other test
 * classes: one sends a push that starts a refresh and waits, and the other waits for the next
 * started activity and returns the URL it was asked to load. Tests arrange campaigns and files on
 * the test server, send system broadcasts, and check local stores, alarms, jobs and the server's
 * recorded requests.
 */
package com.ralnevo.smart.sim_card.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.dao.schema.DatabaseSchema;
import com.callator.mobile.model.Ad;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.WebViewActivity;
import com.callator.mobile.sdk.service.CdnCampaignJobService;
import com.callator.mobile.service.AdService;
import com.callator.mobile.service.ClientUpgradeChecker;
import com.ralnevo.smart.sim_card.testing.CallatorHooks;
import com.ralnevo.smart.sim_card.testing.Loopers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import callator.CallatorServer;

/** S3, S4, S11: campaigns downloaded and stored, shown on a device trigger (or the next unlock when their resources
 * come late), and the upgrade the engine offers; S12: the refresh alarm's CDN campaign job. */
@RunWith(RobolectricTestRunner.class)
public class CallatorAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CallatorServer server = CallatorHooks.server();

    /** A push message asks the engine for campaigns; waits until the refresh has ended. */
    static void refreshByPush() {
        // processPushMessage returns true for the key the SDK recognises; the reference p1 is
        // later expected as a request header.
        assertTrue(CallatorService.processPushMessage(Collections.singletonMap("callator_push_ref", "p1")));
        CallatorHooks.awaitRegistration();
    }

    /** The URL the SDK's web view was started with. */
    static String shownUrl(Application app) {
        // The start is polled for because the trigger's work completes asynchronously;
        // getNextStartedActivity then consumes the intent, so successive calls read activities in
        // the order they started.
        Loopers.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5_000);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shown.getComponent().getClassName());
        return shown.getStringExtra("extra_url_to_load");
    }

    @Test
    public void refreshStoresCampaignsAndPowerTriggerShowsTheBestOneAndLogsIt() throws Exception {
        CallatorHooks.awaitRegistration();
        server.files.put("7.png", new byte[]{7});
        server.campaign(7, 1, server.url() + "/cdn/7.png", new int[]{2}, null);
        server.campaign(9, 3, server.url() + "/cdn/9.png", new int[]{2, 8}, null); // not on the CDN yet
        // One day in milliseconds is 24 × 3,600,000 = 86,400,000, so the campaign below ended two
        // days before now.
        long day = 24 * 3600_000L;
        server.campaign(3, 3, System.currentTimeMillis() - 2 * day, null, null, new int[]{2}, null); // ended
        server.campaign(4, 3, null, new String[]{"00:00-00:00"}, null, new int[]{2}, null); // no day part open
        // The server also offers a client upgrade, which the checker must then report as required.
        server.clientUpgrade = new String[]{"http://127.0.0.1/app.apk", "99.0"};
        refreshByPush();

        List<Ad> ads = new AdsDao().getAll();
        // All four campaigns are stored, the ended one and the one with no open day part included.
        // The order of getAll is relied on: index 3 is still awaiting its file, and that same
        // entry is checked again at the end.
        assertEquals(4, ads.size());
        assertFalse(ads.get(2).getAwaitingResources());
        assertTrue(ads.get(3).getAwaitingResources());
        assertTrue(new ClientUpgradeChecker(app).isUpgradeRequired());
        // Index 1 is this refresh's request, the one after the activation's request; the push
        // reference travels as a header.
        assertEquals("p1", server.requests("AdRequest").get(1).headers.get("x-callator-push-ref"));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The next refresh alarm must lie more than five hours, 5 × 3,600,000 ms, ahead of now.
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis() + 5 * 3600_000L);

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertTrue(shownUrl(app).endsWith("/callator_ads/7")); // of those showable, same ratio: the older, from its file
        server.files.put("9.png", new byte[]{9});
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertTrue(shownUrl(app).endsWith("/callator_ads/9")); // 7 reached its daily limit; 9 downloaded in time

        refreshByPush(); // the displays go with the next request
        CallatorServer.Subscriber s = server.subscribers.values().iterator().next();
        assertEquals("7", s.adLogs.get(0)[0]);
        assertEquals("DISPLAYED", s.adLogs.get(0)[1]);
        // Exactly two display logs reach the server, one per shown campaign, with campaign 7
        // first.
        assertEquals(2, s.adLogs.size());
        assertTrue(new AdsDao().getLogs().isEmpty());
        // The entry that was awaiting its file no longer is, since the file was fetched during the
        // second trigger.
        assertFalse(new AdsDao().getAll().get(3).getAwaitingResources());
    }

    @Test
    public void resourcesLateForTheTriggerAreShownAtTheNextUnlock() {
        realtimeCampaignAwaitingItsFile();
        server.files.put("7.png", new byte[]{7});
        // The file exists, but each download is held back 1.5 s, longer than the trigger's
        // one-second wait, so the trigger gives up and defers the campaign.
        server.cdnDelayMs = 1500;

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Deferral shows as one row in the deferred campaigns table, and until then nothing has
        // been shown.
        Loopers.idleUntil(() -> DatabaseUtils.queryNumEntries(DatabaseSchema.getInstance().getReadableDatabase(),
                DatabaseSchema.TABLE_DEFERRED_CAMPAIGNS) == 1, 5_000);
        assertNull(shadowOf(app).peekNextStartedActivity());
        // The unlock broadcast shows the deferred campaign, whose file arrived in the meantime.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(shownUrl(app).endsWith("/callator_ads/7"));
    }

    @Test
    public void resourcesLateForTheTriggerWhileAnotherDownloadHeldTheLockAreShownAtTheNextUnlock() {
        realtimeCampaignAwaitingItsFile();
        server.files.put("7.png", new byte[]{7}); // quick once the lock is free

        // Holding the SDK's download lock on the test thread blocks the trigger's download; the
        // loop idles three seconds with the lock still held.
        synchronized (AdService.DOWNLOAD_LOCK) { // another download holds the lock past the trigger's wait
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
            long released = System.currentTimeMillis() + 3_000;
            Loopers.idleUntil(() -> System.currentTimeMillis() > released, 5_000);
        }
        // Nothing was started while the download was blocked.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Once the lock is released the blocked download completes, and the file appearing shows
        // that it ran.
        Loopers.idleUntil(() -> AdService.getResourceFile(app, 7L).exists(), 5_000);
        // Taking the lock again waits for the downloader to let go, so the table is read after its
        // work; the campaign stays deferred because the trigger had already given up.
        synchronized (AdService.DOWNLOAD_LOCK) { // the download thread has ended
            assertEquals(1, DatabaseUtils.queryNumEntries(DatabaseSchema.getInstance().getReadableDatabase(),
                    DatabaseSchema.TABLE_DEFERRED_CAMPAIGNS));
        }
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(shownUrl(app).endsWith("/callator_ads/7"));
    }

    /** Campaign 7 for the power trigger, awaiting its file, with a trigger that waits 1 s at most. */
    private void realtimeCampaignAwaitingItsFile() {
        CallatorHooks.awaitRegistration();
        // commit writes the preference before returning, so the tolerance is in place before the
        // campaign refresh below.
        app.getSharedPreferences("callator_config", Context.MODE_PRIVATE).edit()
                .putString("realtime_campaign_display_tolerance_secs", "0").commit(); // wait 1 s at most
        server.campaign(7, 3, server.url() + "/cdn/7.png", new int[]{2}, null);
        refreshByPush();
    }

    @Test
    public void refreshAlarmSchedulesTheCdnJobWhichFetchesTheCampaigns() throws Exception {
        CallatorHooks.awaitRegistration();
        // Campaign 5 has no resource URL, so storing it needs no download.
        server.campaign(5, 3, null, new int[]{2}, null);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // six hours on: the SDK reads the JVM clock (System.currentTimeMillis), which Robolectric's clock doesn't move
        app.getSharedPreferences("callator_ad_service", Context.MODE_PRIVATE).edit()
                .putLong("last_refresh", System.currentTimeMillis() - 6 * 3600_000L).commit();
        // Firing the alarm only schedules the CDN job; the main looper is idled so that the
        // alarm's receiver runs.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(jobs.getAllPendingJobs().stream()
                .anyMatch(j -> j.getService().getClassName().equals(CdnCampaignJobService.class.getName())));
        // The job is started by hand, and onStartJob returning true means it carries on in the
        // background until it reports itself finished.
        JobService job = Robolectric.buildService(CdnCampaignJobService.class).create().get();
        assertTrue(job.onStartJob(null));
        Loopers.idleUntil(() -> shadowOf(job).getIsJobFinished(), 10_000);
        // Two ad requests: the one made at activation and the one the job made.
        assertEquals(2, server.requests("AdRequest").size());
        // Campaign 5 is the only campaign on the server, so it is the first stored ad.
        assertEquals(5L, (long) new AdsDao().getAll().get(0).getCampaignId());
    }
}
