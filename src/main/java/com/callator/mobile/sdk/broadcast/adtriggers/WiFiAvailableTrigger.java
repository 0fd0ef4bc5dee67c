/*
 * Asks for the Wi-Fi-available ad on each broadcast unless it says the scan results were not
 * updated.
 */
package com.callator.mobile.sdk.broadcast.adtriggers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.callator.mobile.sdk.service.ad.ShowAdService;

public class WiFiAvailableTrigger extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to true, so a broadcast without the extra still triggers.
        if (intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, true)) {
            ShowAdService.showAdForTrigger(context, ShowAdService.TRIGGER_WIFI_AVAILABLE);
        }
    }
}
