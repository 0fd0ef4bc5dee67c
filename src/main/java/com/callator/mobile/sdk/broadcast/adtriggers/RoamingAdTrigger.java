/*
 * Checks the active network on each broadcast and asks for the roaming ad when it is connected and
 * roaming.
 */
package com.callator.mobile.sdk.broadcast.adtriggers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.callator.mobile.sdk.service.ad.ShowAdService;

/**
 * Fires when the active network is roaming.
 */
public class RoamingAdTrigger extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network means no ad; each qualifying broadcast asks
        // again.
        NetworkInfo netInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        if (netInfo != null && netInfo.isConnected() && netInfo.isRoaming()) {
            ShowAdService.showAdForTrigger(context, ShowAdService.TRIGGER_ROAMING);
        }
    }
}
