/*
 * Shared receiver registration for the broadcast API implementations. Subclasses call
 * registerIfEnabled or registerReceiver, which builds an IntentFilter from the action list and
 * optional data scheme and registers the receiver on the given Context. A static map keyed by
 * receiver class limits registration to once per class per process, across all instances and
 * subclasses.
 */
package com.callator.mobile.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.callator.mobile.obfclss.BroadcastApis;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.broadcast.adtriggers.CallatorLockScreenTrigger;
import com.callator.mobile.utils.log.SdkLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Common methods for broadcast APIs.
 *
 */
abstract class AbstractBroadcastApis implements BroadcastApis {
    private static final String logTag = "AbstractBroadcastApis";
    /**
     * Keyed by class, not instance, so a second receiver object of an already seen class is
     * ignored. Entries are never removed.
     */
    private static Map<Class<?>, BroadcastReceiver> receiversByClass = new HashMap<>();

    /* Register the lock screen trigger. Further receivers
       are registered in OreoBroadcastApis.
     */
    private void registerLockScreenTrigger(Context ctx){
        registerReceiver(ctx, new CallatorLockScreenTrigger(), new String[]{
                Intent.ACTION_SCREEN_ON,
                Intent.ACTION_SCREEN_OFF
        }, null);
    }

    protected void registerReceiver(Context ctx, BroadcastReceiver receiver, String[] actions, String scheme) {
        if (!receiversByClass.containsKey(receiver.getClass())) {
            SdkLog.debug(logTag, String.format(Locale.US, "Registering receiver: %s", receiver.getClass().getSimpleName()));

            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                SdkLog.debug(logTag, String.format(Locale.US, "- action: %s", action));
                filter.addAction(action);
            }
            if (scheme != null) {
                SdkLog.debug(logTag, String.format(Locale.US, "- scheme: %s", scheme));
                filter.addDataScheme(scheme);
            }
            try {
                // Failures are printed and swallowed, and the class is still recorded below, so a
                // failed registration is not retried on later calls.
                ctx.registerReceiver(receiver, filter);
            } catch (Exception e){
                e.printStackTrace();
            }

            receiversByClass.put(receiver.getClass(), receiver);
        }
    }

    /**
     * Does nothing unless CallatorService reports enabled.
     */
    protected void registerIfEnabled(Context ctx){
        // Only the screen on/off receiver is registered here; OreoBroadcastApis adds the rest
        // under the same check.
        if(CallatorService.isEnabled()) {
            // screen on / off
            registerLockScreenTrigger(ctx);
        }
    }
}
