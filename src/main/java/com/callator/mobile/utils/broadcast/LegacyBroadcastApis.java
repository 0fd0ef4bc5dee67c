/*
 * Sends one ordered broadcast to all matching receivers. It then blocks the caller on the given
 * lock until the final result receiver stores the accumulated result extras, or until 60 seconds
 * pass. The result travels through a static field shared by all instances.
 */
package com.callator.mobile.utils.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.callator.mobile.utils.log.SdkLog;

/**
 * Legacy broadcast APIs, using a single ordered broadcast
 *
 */
class LegacyBroadcastApis extends AbstractBroadcastApis {
    private static final String logTag = "LegacyBroadcastApis";

    private static Bundle result = null;

    @Override
    public Bundle sendBroadcastAndWait(Context ctx, final Intent intent, final Object lock) {

        //reset result
        result = null;

        // The copy keeps the caller's intent free of the added flag.
        final Intent finalIntent = new Intent(intent);

        finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // This anonymous receiver runs last in the ordered broadcast, after every matching
        // receiver has had its chance to add result extras.
        ctx.sendOrderedBroadcast(finalIntent, null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {

                        // getResultExtras(true) creates an empty Bundle when no receiver set
                        // extras, so any delivery makes result non-null.
                        final Bundle ir = getResultExtras(true);

                        result = ir;

                        SdkLog.debug(logTag, "senseInstallationState.onReceive");

                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }
                }, null,
                Activity.RESULT_OK, null, null);

        SdkLog.debug(logTag, "senseInstallationState: before waiting for results");
        synchronized (lock) {
            // This check covers a reply that arrived before this thread took the lock; without it
            // the thread would wait the full 60 seconds.
            if (result == null) {
                try {
                    SdkLog.debug(logTag, "senseInstallationState: waiting for results");
                    lock.wait(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                SdkLog.debug(logTag, "senseInstallationState: no need to wait");
            }
        }

        // This is null after a timeout or an interrupt that came before any reply.
        return result;
    }

    @Override
    public void registerReceivers(Context ctx) {
        registerIfEnabled(ctx);
    }

    @Override
    public int adjustPendingFlags(int flags) {
        return flags;
    }
}
