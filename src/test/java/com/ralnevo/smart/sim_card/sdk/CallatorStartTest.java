/*
 * Tests the SDK's start-up with the app. It checks anonymous registration, activation, a first
 * campaign request, the unlock receiver and a persisted job. It then checks push token
 * registration and push handling through the app's Firebase messaging service. Other tests wipe
 * the SDK's settings and start again to check the already-registered path, a refused connection,
 * and a client the server rejects. Each test waits for the start's registration, then calls SDK
 * services directly and compares its settings store with the test server's records.
 */
package com.ralnevo.smart.sim_card.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;

import com.callator.mobile.exception.ServerException;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.broadcast.UnlockReceiver;
import com.callator.mobile.sdk.dao.SubscriberSettingsDao;
import com.callator.mobile.sdk.exception.ConnectionException;
import com.callator.mobile.sdk.service.LSJobService;
import com.callator.mobile.service.register.AdvertisingIdRegistrationService;
import com.callator.mobile.utils.RuntimeUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.ralnevo.smart.sim_card.fcm.MyFirebaseMessagingService;
import com.ralnevo.smart.sim_card.testing.CallatorHooks;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Collections;

import callator.CallatorServer;

/** S1, S2, S8: the app's start joins the SDK, which registers, activates and registers the push token. */
@RunWith(RobolectricTestRunner.class)
public class CallatorStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CallatorServer server = CallatorHooks.server();

    @Test
    public void appStartRegistersAndActivatesThenRegistersPushTokenAndTakesSdkPushes() throws Exception {
        CallatorHooks.awaitRegistration();
        String id = new SubscriberSettingsDao().getSubscriberId();
        CallatorServer.Subscriber s = server.subscribers.get(id);
        assertTrue(s.activated);
        // The client token stored locally must match the one the server issued for this
        // subscriber.
        assertEquals(s.clientToken, new SubscriberSettingsDao().getClientToken());
        assertEquals(2, new SubscriberSettingsDao().getAccountStatus());
        CallatorServer.Request reg = server.requests("RegistrationRequest").get(0);
        assertEquals("1", reg.text("clientData/lang")); // the host's ids (KM by default)
        assertEquals("", reg.text("advertisingDevice/advertisingInfo/adId")); // no Play services off-device
        assertEquals("false", reg.text("advertisingDevice/advertisingInfo/trackingAllowed"));
        assertEquals(1, server.requests("AdRequest").size()); // campaigns asked for once activated
        // The unlock receiver is looked for among the receivers registered at run time.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.getBroadcastReceiver() instanceof UnlockReceiver));
        // The job must be persisted, so it is kept across a device reboot.
        assertTrue(((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().stream()
                .anyMatch(j -> j.isPersisted() && j.getService().getClassName().equals(LSJobService.class.getName())));

        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A new token from the app's messaging service reaches the server asynchronously, hence
        // the wait.
        fcm.onNewToken("fcm-token-1");
        Loopers.idleUntil(() -> "fcm-token-1".equals(s.pushToken), 5_000);

        // processPushMessage returns false for data without a key the SDK knows.
        assertFalse(CallatorService.processPushMessage(Collections.singletonMap("message", "hello")));
        // A message naming campaign ids starts a second ad request, which carries them as a
        // header.
        fcm.onMessageReceived(new RemoteMessage.Builder("sdk").addData("callator_campaign_ids", "7,8").build());
        Loopers.idleUntil(() -> server.requests("AdRequest").size() == 2, 5_000);
        assertEquals("7,8", server.requests("AdRequest").get(1).headers.get("x-callator-campaign-ids"));
    }

    @Test
    public void registeredDeviceTakesAlreadyRegisteredPathAndHostTokenGoesWithIt() throws Exception {
        CallatorHooks.awaitRegistration();
        String id = new SubscriberSettingsDao().getSubscriberId();
        // the app's data lost (reinstall) with an FCM token kept by the app: start again
        new SubscriberSettingsDao().clearAllSettingsForAllSettingsClasses();
        SharedPrefUtils.setString(app, "KEY_TOKEN_FIREBASE", "fcm-token-2");
        CallatorService.start(app, CallatorService.getHostApplication());
        CallatorHooks.awaitRegistration();

        // The server answers the second registration as already registered, and the SDK keeps the
        // same id rather than adding a subscriber.
        assertTrue(server.requests("RegistrationRequest").get(1).reply.contains(CallatorServer.ALREADY_REGISTERED));
        assertEquals(id, new SubscriberSettingsDao().getSubscriberId());
        assertTrue(new SubscriberSettingsDao().isProfileUpdated());
        assertNull(server.requests("SoapRequest").get(1).text("registrationParameters"));
        assertEquals(1, server.subscribers.size());
        // The token the app saved before the restart is sent on with the re-registration.
        assertEquals("fcm-token-2", server.subscribers.get(id).pushToken);
    }

    @Test
    public void refusedConnectionGivesErrConnAndStoresNothing() throws Exception {
        CallatorHooks.awaitRegistration();
        new SubscriberSettingsDao().clearAllSettingsForAllSettingsClasses();
        int port;
        // Binding port 0 takes a free port, and closing the socket frees it again, so a connection
        // there is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Pointing the SDK at that port through the system property makes registration fail with
        // the connection error code.
        System.setProperty("callator.server.url", "http://127.0.0.1:" + port + "/callator");
        try {
            new AdvertisingIdRegistrationService(app).registerAnonymously();
            fail();
        } catch (ConnectionException e) {
            assertEquals("ERR_CONN", e.getMessage());
        }
        // A failed registration leaves no subscriber id stored.
        assertNull(new SubscriberSettingsDao().getSubscriberId());
    }

    @Test
    public void clientTheServiceRefusesIsBlockedUntilTheProcessEnds() throws Exception {
        CallatorHooks.awaitRegistration();
        new SubscriberSettingsDao().clearAllSettingsForAllSettingsClasses();
        // Emptying the server's client list makes it refuse the registration.
        server.clients.clear();
        // Two attempts are made. The first is refused by the server, and the second is stopped
        // locally by the block, as the request count below confirms.
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                new AdvertisingIdRegistrationService(app).registerAnonymously();
                fail();
            } catch (ServerException e) {
                assertTrue(RuntimeUtils.isClientBlocked());
            }
        }
        assertEquals(2, server.requests("RegistrationRequest").size()); // the app's start, then one refusal
    }
}
