/*
 * Robolectric tests of the launch screen. It fetches the server's options into the local database,
 * then opens LoginActivity or MainActivity depending on the stored login-confirm flag, and a
 * banner from the server can delay that hand-off. handOff launches the screen and advances the
 * main looper in 100 ms steps until a next activity is recorded, with a bound on how long it
 * tries. option reads a stored option back through DatabaseManager.
 */
package com.ralnevo.smart.sim_card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.lib_google.APIConstants;
import android.os.Looper;
import android.view.View;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;

import backend.DealerBackend;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * Each test gets the backend from Journeys and sets its options before launching.
     */
    private final DealerBackend backend = Journeys.backend();

    @Test
    public void launchAppliesTheServersQueriesAndHandsOffByLoginState() {
        // Set before launch so the options the launch fetches include it.
        backend.options.put("smart_prefixes", "010,012");
        // No confirmed login is stored yet, so the hand-off goes to login.
        assertEquals(LoginActivity.class.getName(), handOff());
        // Polled because the options are written off the main thread after the hand-off may
        // already have happened.
        Loopers.idleUntil(() -> "010,012".equals(option("smart_prefixes")), 5000); // run off the main thread
        // The launch also stored an option this test never set, so the backend serves it by
        // default.
        assertEquals("Please check the subscriber's ID before you register.", option("warning_msg_en"));

        // With the confirm flag set, the same launch goes to MainActivity instead.
        SharedPrefUtils.setBoolean(RuntimeEnvironment.getApplication(), User.KEY_IS_LOGIN_CONFIRM, true);
        assertEquals(MainActivity.class.getName(), handOff());
    }

    @Test
    public void unreachableServerStillHandsOff() throws Exception {
        // Binding port 0 takes a free port; closing the socket leaves a port nothing listens on,
        // so every connection to it is refused.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        APIConstants.BASE_URL = "http://127.0.0.1:" + closed + "/app/";
        assertEquals(LoginActivity.class.getName(), handOff());
        // The failed fetch stored nothing, yet the launch still handed off to login.
        assertNull(option("smart_prefixes"));
    }

    @Test
    public void theServersBannerShowsForItsDurationBeforeTheHandOff() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        View banner = splash.findViewById(R.id.layout_banner);
        Loopers.idleUntil(() -> banner.getVisibility() == View.VISIBLE, 5000);
        // One second in, nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the default banner shows for 2 s
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // After the second second, login opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingTheBannerWithNoAppForItsLinkStillHandsOff() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no browser installed
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        View banner = splash.findViewById(R.id.layout_banner);
        Loopers.idleUntil(() -> banner.getVisibility() == View.VISIBLE, 5000);
        // The tap tries to open the banner's link, and with no activity to handle it that start
        // fails.
        Journeys.tap(splash.findViewById(R.id.img_banner));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The screen still finishes and hands off to login.
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Launches the launcher activity and lets time pass (bounded) until it opens the next screen; its class name. */
    private static String handOff() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // At most 300 rounds of 100 ms of looper time (30 s in all); the 10 ms real sleep gives
        // background threads time to post their results.
        for (int i = 0; i < 300 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turned into an AssertionError so that the test fails rather than leaving this
                // helper with a checked exception.
                throw new AssertionError(e);
            }
        }
        // The launcher must finish itself when it hands off, not just start the next screen.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static String option(String name) {
        // Filled from inside the DatabaseManager callback, then returned; it stays null when the
        // option is absent.
        String[] value = new String[1];
        DatabaseManager.getInstance().executeQuery(db -> value[0] = new UserDAO().getOptionByName(db, name));
        return value[0];
    }
}
