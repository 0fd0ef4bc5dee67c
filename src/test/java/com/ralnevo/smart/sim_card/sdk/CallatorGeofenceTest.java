/*
 * Checks that campaigns carrying a fence are watched after a refresh. A fix inside one fence, held
 * past the loitering delay, must show that fence's campaign. Fixes are pushed through
 * Robolectric's location manager shadow, and the main looper is idled so listeners run.
 */
package com.ralnevo.smart.sim_card.sdk;

import static com.ralnevo.smart.sim_card.sdk.CallatorAdsTest.shownUrl;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.ralnevo.smart.sim_card.testing.CallatorHooks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import callator.CallatorServer;

/** S5: geofence campaigns are fenced after a download and shown once the device dwells inside. */
@RunWith(RobolectricTestRunner.class)
public class CallatorGeofenceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CallatorServer server = CallatorHooks.server();

    @Test
    public void dwellingInsideAFenceShowsItsCampaign() {
        CallatorHooks.awaitRegistration();
        // Location permissions are granted before the campaigns are fetched, so they are in place
        // when fencing follows the download.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server.files.put("5.png", new byte[]{5});
        server.files.put("6.png", new byte[]{6});
        server.campaign(5, 5, server.url() + "/cdn/5.png", new int[]{23}, "11.55,104.92,200");
        server.campaign(6, 5, server.url() + "/cdn/6.png", new int[]{23}, "13.36,103.86,200");
        CallatorAdsTest.refreshByPush();

        moveTo(12.0, 105.0); // outside both fences: no initial trigger
        // This fix lies beside campaign 6's fence coordinates and far from campaign 5's, so only 6
        // is expected to show.
        moveTo(13.3605, 103.8601);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the loitering delay
        assertTrue(shownUrl(app).endsWith("/callator_ads/6"));
    }

    private void moveTo(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling runs the listener work that the simulated fix posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
