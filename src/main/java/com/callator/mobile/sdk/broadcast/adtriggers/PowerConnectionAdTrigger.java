/*
 * Asks for the power-connection trigger's ad each time a power-connected broadcast arrives;
 * disconnection and any other action delivered to this receiver are ignored.
 */
package com.callator.mobile.sdk.broadcast.adtriggers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callator.mobile.sdk.service.ad.ShowAdService;

public class PowerConnectionAdTrigger extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            ShowAdService.showAdForTrigger(context, ShowAdService.TRIGGER_POWER_CONNECTION);
        }
    }
}
