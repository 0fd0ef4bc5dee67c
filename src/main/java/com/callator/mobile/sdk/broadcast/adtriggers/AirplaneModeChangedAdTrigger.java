/*
 * Asks for the airplane-mode ad when a broadcast carries a true "state" extra.
 */
package com.callator.mobile.sdk.broadcast.adtriggers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callator.mobile.sdk.service.ad.ShowAdService;

public class AirplaneModeChangedAdTrigger extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as false, so it triggers nothing.
        if (intent.getBooleanExtra("state", false)) {
            ShowAdService.showAdForTrigger(context, ShowAdService.TRIGGER_AIRPLANE_MODE);
        }
    }
}
