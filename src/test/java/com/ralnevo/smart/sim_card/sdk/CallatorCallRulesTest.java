package com.ralnevo.smart.sim_card.sdk;

import static com.ralnevo.smart.sim_card.sdk.CallatorAdsTest.shownUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.ralnevo.smart.sim_card.testing.CallatorHooks;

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
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    /** A call from the number: the start-of-call ad, then what its end shows. */
    private String call(String number) {
        callState(TelephonyManager.EXTRA_STATE_RINGING, number);
        assertTrue(shownUrl(app).endsWith("/callator_ads/7"));
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        return shownUrl(app);
    }

    @Test
    public void callsRunTheirNumbersRulesOrTheStandardAds() {
        CallatorHooks.awaitRegistration();
        server.files.put("7.png", new byte[]{7});
        server.files.put("8.png", new byte[]{8});
        server.campaign(7, 5, server.url() + "/cdn/7.png", new int[]{10}, null);
        server.campaign(8, 5, server.url() + "/cdn/8.png", new int[]{9}, null,
                "LINK:012345678:http://127.0.0.1/promo", "AD:098765432:7");
        CallatorAdsTest.refreshByPush();

        assertEquals("http://127.0.0.1/promo", call("012345678"));
        assertTrue(call("099999999").endsWith("/callator_ads/8")); // no rule: the end-of-call campaign
        assertTrue(call("098765432").endsWith("/callator_ads/7")); // the rule's campaign
    }
}
