/*
 * Drives the SDK against a test server obtained from the hooks, covering the host's pull API, ad
 * lifecycle reports and the job that uploads them, a new subscriber replacing the old one, account
 * status changes, and profile data. Each test first waits for the SDK's registration, then
 * arranges files, campaigns or subscriber state on the server. It calls SDK services directly and
 * reads the results back from the SDK's stores and the server's recorded subscriber. Background
 * work is awaited by idling loopers until a condition holds, within a time limit.
 */
package com.ralnevo.smart.sim_card.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.exception.SuspendedException;
import com.callator.mobile.sdk.RawAdHelper;
import com.callator.mobile.sdk.dao.SubscriberSettingsDao;
import com.callator.mobile.sdk.model.NamedObject;
import com.callator.mobile.sdk.model.ProfileAttribute;
import com.callator.mobile.sdk.model.SubscriberProfile;
import com.callator.mobile.sdk.service.SurveySubmissionJobService;
import com.callator.mobile.service.AccountStatusUpdater;
import com.callator.mobile.service.AdService;
import com.callator.mobile.service.ProfileService;
import com.callator.mobile.service.SubscriberWebService;
import com.callator.mobile.service.register.AdvertisingIdRegistrationService;
import com.ralnevo.smart.sim_card.testing.CallatorHooks;
import com.ralnevo.smart.sim_card.testing.Loopers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import callator.CallatorServer;

/** S7, S9, S10, S12: the host's pull API and lifecycle reports, account status, profile, and the jobs they start. */
@RunWith(RobolectricTestRunner.class)
public class CallatorAccountTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server comes from the hooks rather than being built here; its files, campaigns and
     * subscribers maps are the state each test arranges and checks.
     */
    private final CallatorServer server = CallatorHooks.server();

    @Test
    public void hostPullsAdAndItsReportsReachTheEngineThroughTheJob() throws Exception {
        CallatorHooks.awaitRegistration();
        // The image must be on the server before the refresh so the campaign's resource downloads
        // and the ad can be served from its local file.
        server.files.put("7.png", new byte[]{7});
        server.campaign(7, 2, server.url() + "/cdn/7.png", new int[]{2}, null);
        CallatorAdsTest.refreshByPush();

        Bundle ad = new Bundle();
        Bundle adId = new Bundle();
        // getAd fills both bundles, the ad's content and separately its id, which getAdId reads
        // back as 7.
        assertTrue(RawAdHelper.getAd(app, null, ad, adId));
        assertEquals(7L, (long) RawAdHelper.getAdId(adId));
        assertTrue(RawAdHelper.isImageAd(ad));
        assertTrue(RawAdHelper.getAdResourceMap(ad).get("image_file").getPath().endsWith("/callator_ads/7"));
        // reportAdClosed returns a new bundle, so the closed flag is read from the returned one
        // and the rating is reported against it.
        ad = RawAdHelper.reportAdClosed(app, ad, false);
        assertTrue(RawAdHelper.isAdClosed(ad));
        RawAdHelper.reportAdRatedByUser(app, ad, 4, true);

        // The reports leave through a scheduled survey submission job. It is checked as pending
        // and then run by hand, since Robolectric's JobScheduler does not run jobs itself.
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(jobs.getAllPendingJobs().stream()
                .anyMatch(j -> j.getService().getClassName().equals(SurveySubmissionJobService.class.getName())));
        // The job is started with null parameters; the server side is then polled until both logs
        // have arrived.
        Robolectric.buildService(SurveySubmissionJobService.class).create().get().onStartJob(null);
        CallatorServer.Subscriber s = server.subscribers.values().iterator().next();
        Loopers.idleUntil(() -> s.adLogs.size() == 2, 5_000);
        // Logs arrive in report order: the close first, with its kind in column 1, then the
        // rating, with its value 4 in column 2.
        assertEquals("CLOSED", s.adLogs.get(0)[1]);
        assertEquals("4", s.adLogs.get(1)[2]);
        // Once uploaded, the local log table must empty; the DAO's checked exception is rethrown
        // unchecked so the call can sit in the lambda.
        Loopers.idleUntil(() -> {
            try {
                return new AdsDao().getLogs().isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 5_000);
    }

    @Test
    public void anotherSubscriberTakingTheDeviceOverDeletesTheDownloadedAdImages() throws Exception {
        CallatorHooks.awaitRegistration();
        // The first subscriber id is kept to show that the re-registration produces a different
        // one.
        String first = new SubscriberSettingsDao().getSubscriberId();
        server.files.put("7.png", new byte[]{7});
        server.campaign(7, 2, server.url() + "/cdn/7.png", new int[]{2}, null);
        CallatorAdsTest.refreshByPush();
        // The image file for campaign 7 must exist after the refresh so that its deletion below
        // means something.
        File image = AdService.getResourceFile(app, 7L);
        assertTrue(image.exists());

        server.subscribers.clear(); // the engine registers the device afresh, as a new subscriber
        server.campaigns.clear(); // and offers it no campaigns, so nothing is downloaded again
        // With the server knowing no subscriber, registering again yields a new id, and switching
        // to that subscriber removes the first one's downloaded image.
        new AdvertisingIdRegistrationService(app).registerAnonymously();
        assertNotEquals(first, new SubscriberSettingsDao().getSubscriberId());
        assertFalse(image.exists());
    }

    @Test
    public void accountStatusFollowsTheServerAndTerminationStopsTheSdk() throws Exception {
        CallatorHooks.awaitRegistration();
        CallatorServer.Subscriber s = server.subscribers.values().iterator().next();
        // Each updater call both reports to the server, seen in the subscriber's state, and stores
        // a status code in the local settings.
        AccountStatusUpdater updater = new AccountStatusUpdater(app);
        updater.suspend();
        assertEquals("suspended", s.state);
        assertEquals(2, new SubscriberSettingsDao().getAccountStatus());
        // While suspended, a forced refresh must throw SuspendedException; reaching fail() would
        // mean the refresh went through.
        try {
            new AdService(app).refreshAds(true);
            fail();
        } catch (SuspendedException expected) {
            // the engine refuses a suspended subscriber
        }
        updater.activate();
        assertEquals(3, new SubscriberSettingsDao().getAccountStatus());
        // After activation the same forced refresh must succeed without throwing.
        new AdService(app).refreshAds(true);

        updater.deactivate();
        assertEquals("terminated", s.state);
        assertEquals(1, new SubscriberSettingsDao().getAccountStatus());
        // After deactivation the pull API returns false, even though a refresh succeeded just
        // before.
        assertFalse(RawAdHelper.getAd(app, null, new Bundle(), new Bundle()));
    }

    @Test
    public void profileAttributesAndNamedObjectsComeFromTheSubscriberService() throws Exception {
        CallatorHooks.awaitRegistration();
        CallatorServer.Subscriber s = server.subscribers.values().iterator().next();
        // The expected counts and the value for id 2 below come from what the test server serves;
        // one profile entry gives one attribute.
        s.profile.put("name", "Dara");
        ProfileService profiles = new ProfileService(app);
        List<ProfileAttribute> attributes = profiles.getProfileAttributes();
        assertEquals(1, attributes.size());
        assertEquals(2, profiles.getNamedObjects().size());
        List<NamedObject> byId = profiles.getNamedObjectsForId(2L);
        assertEquals("Siem Reap", byId.get(0).getValue());
        assertEquals(1, profiles.getNamedObjectsForList(byId).size());

        // The server profile is cleared first, so the name seen afterwards can only have come from
        // updateProfile sending the attributes read above.
        s.profile.clear();
        SubscriberWebService web = new SubscriberWebService(app);
        assertFalse(web.updateProfile(new SubscriberProfile(attributes)).getStatus().isError());
        assertEquals("Dara", s.profile.get("name"));
        assertFalse(web.getProfile().getStatus().isError());
    }
}
