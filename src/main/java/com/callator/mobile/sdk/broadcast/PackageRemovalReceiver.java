package com.callator.mobile.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callator.mobile.sdk.service.ad.ShowAdService;

/**
 * Fires when an app is uninstalled (not when it is updated).
 */
public class PackageRemovalReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            ShowAdService.showAdForTrigger(context, ShowAdService.TRIGGER_PACKAGE_REMOVAL);
        }
    }
}
