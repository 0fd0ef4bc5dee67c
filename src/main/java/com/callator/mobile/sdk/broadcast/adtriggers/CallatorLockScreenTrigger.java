/*
 * Asks for the lock-screen trigger's ad each time a screen-on broadcast arrives; any other action
 * delivered to this receiver is ignored.
 */
package com.callator.mobile.sdk.broadcast.adtriggers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callator.mobile.sdk.service.ad.ShowAdService;

public class CallatorLockScreenTrigger extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            ShowAdService.showAdForTrigger(context, ShowAdService.TRIGGER_LOCK_SCREEN);
        }
    }
}
