/*
 * Tests simulated calls through phone state broadcasts. The start-of-call campaign shows on
 * ringing or off-hook. When the call returns to idle, the SDK either acts on the caller's number
 * rule or shows the end-of-call campaign. Helpers send one state broadcast, run a whole incoming
 * call and return the intent it starts, or require that intent to be the SDK's web view and return
 * its URL.
 */
package com.ralnevo.smart.sim_card.sdk;

import static com.ralnevo.smart.sim_card.sdk.CallatorAdsTest.shownUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.callator.mobile.sdk.WebViewActivity;
import com.ralnevo.smart.sim_card.testing.CallatorHooks;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callator.CallatorServer;

/** S6: start-of-call and end-of-call rules, from the phone's call state broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class CallatorCallRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CallatorServer server = CallatorHooks.server();

    private void callState(String state, String number) {
        // The incoming number extra is attached even when null, since idle and off-hook broadcasts
        // carry none.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    /** A call from the number: the start-of-call ad, then what its end starts. */
    private Intent called(String number) {
        callState(TelephonyManager.EXTRA_STATE_RINGING, number);
        // Every call here is expected to open with campaign 7 at ringing, so the helper asserts it
        // before ending the call.
        assertTrue(shownUrl(app).endsWith("/callator_ads/7"));
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // The end of the call may start any activity, so the wait is for whichever starts next
        // rather than for the web view.
        Loopers.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5_000);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The URL the end of the call showed in the SDK's web view. */
    private String call(String number) {
        Intent shown = called(number);
        assertEquals(WebViewActivity.class.getName(), shown.getComponent().getClassName());
        return shown.getStringExtra("extra_url_to_load");
    }

    @Test
    public void callsRunTheirNumbersRulesOrTheStandardAds() {
        CallatorHooks.awaitRegistration();
        server.files.put("7.png", new byte[]{7});
        server.files.put("8.png", new byte[]{8});
        server.campaign(7, 9, server.url() + "/cdn/7.png", new int[]{10}, null);
        // Each rule string is a kind, a caller number and a target. The four rules cover opening a
        // link, showing another campaign, launching this app, and installing another package.
        server.campaign(8, 5, server.url() + "/cdn/8.png", new int[]{9}, null,
                "LINK:012345678:http://127.0.0.1/promo", "AD:098765432:7", "RUN:011111111:" + app.getPackageName(),
                "INSTALL:022222222:com.example.other");
        CallatorAdsTest.refreshByPush();

        assertEquals("http://127.0.0.1/promo", call("012345678"));
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK, null); // an outgoing call: its broadcasts carry no number
        assertTrue(shownUrl(app).endsWith("/callator_ads/7"));
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertTrue(shownUrl(app).endsWith("/callator_ads/8")); // not the last caller's rule
        assertTrue(call("099999999").endsWith("/callator_ads/8")); // no rule: the end-of-call campaign
        assertTrue(call("098765432").endsWith("/callator_ads/7")); // the rule's campaign
        // A rule running this app's own package starts its splash screen.
        assertEquals(SplashScreenActivity.class.getName(), called("011111111").getComponent().getClassName());
        // An install rule opens the store page for the package through a market URI.
        assertEquals("market://details?id=com.example.other", called("022222222").getDataString());
    }
}
