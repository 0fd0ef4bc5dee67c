/*
 * Instead of one ordered broadcast, looks up every receiver matching the intent and sends each an
 * explicit broadcast in turn, waiting up to 60 seconds for each reply. Each non-empty reply
 * becomes result and is passed to the next receiver as the "ir" extra, so data accumulates along
 * the chain. Request ids let stale replies be dropped, and a missing final reply discards
 * everything. It also registers the runtime receivers for system events when the service is
 * enabled.
 */
package com.callator.mobile.utils.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.broadcast.PackageRemovalReceiver;
import com.callator.mobile.sdk.broadcast.UnlockReceiver;
import com.callator.mobile.sdk.broadcast.adtriggers.AirplaneModeChangedAdTrigger;
import com.callator.mobile.sdk.broadcast.adtriggers.PowerConnectionAdTrigger;
import com.callator.mobile.sdk.broadcast.adtriggers.RoamingAdTrigger;
import com.callator.mobile.sdk.broadcast.adtriggers.WiFiAdTrigger;
import com.callator.mobile.sdk.broadcast.adtriggers.WiFiAvailableTrigger;
import com.callator.mobile.utils.log.SdkLog;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Broadcast APIs that contact each receiver in turn and register receivers at runtime.
 *
 */
class OreoBroadcastApis extends AbstractBroadcastApis {
    private static final String logTag = "OreoBroadcastApis";

    private static Bundle result = null;
    /**
     * This is set before each send and cleared by the reply. If it is still true after the loop,
     * the last receiver never answered.
     */
    private static AtomicBoolean waitingForResult = new AtomicBoolean(false);
    /**
     * Id of the send currently awaited; replies carrying any other id are ignored.
     */
    private static final AtomicInteger currentRequest = new AtomicInteger(0);

    @Override
    public Bundle sendBroadcastAndWait(Context ctx, final Intent intent, final Object lock) {
        //reset result
        result = null;
        final PackageManager packageManager = ctx.getPackageManager();
        // With no matching receivers the loop is skipped and the method returns null.
        List<ResolveInfo> resolveInfoList = packageManager.queryBroadcastReceivers(intent, 0);

        if (resolveInfoList.isEmpty()) {
            SdkLog.debug(logTag, "senseInstallationState: got empty resolveInfoList");
        } else {
            // handles several receivers, with or without partial results
            SdkLog.debug(logTag, String.format(Locale.US, "senseInstallationState: contacting %d receivers", resolveInfoList.size()));

            // loop through pending receivers
            int index = 0;
            for (final ResolveInfo resolveInfo : resolveInfoList) {
                // copy the existing input intent
                final Intent workIntent = new Intent(intent);

                // prepare "partial result" from previous receiver (if any)
                final Bundle ir = result;
                // An empty reply leaves result unchanged, so the next receiver gets the last
                // non-empty result, or nothing if none came yet.
                if (ir != null) {
                    // the data from previous receiver is embedded in the next intent
                    workIntent.putExtra("ir", ir);
                }

                // set component
                final ActivityInfo activityInfo = resolveInfo.activityInfo;
                // Naming the component makes the broadcast explicit, which Android 8 and later
                // require for most manifest-declared receivers.
                workIntent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                workIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                final int currentIndex = index;
                // Each send gets a fresh id, and the increment after the wait retires it. A reply
                // that arrives after its timeout then compares unequal and is ignored.
                final int requestId = currentRequest.incrementAndGet();

                // create the new receiver
                waitingForResult.set(true);

                BroadcastReceiver receiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        synchronized (lock) {
                        // Because the id is checked inside the lock, a late reply cannot overwrite
                        // result or clear waitingForResult during the next receiver's send.
                        if (currentRequest.get() != requestId) {
                            return;
                        }
                        final Bundle resultExtras = getResultExtras(true);
                        // An empty extras Bundle counts as a skip: result keeps its previous
                        // value, but the wait still ends.
                        if (resultExtras==null || resultExtras.isEmpty()) {
                            SdkLog.debug(logTag, String.format(Locale.US, "senseInstallationState.onReceive Error, Skip #%d", currentIndex+1));

                        } else {
                            result = resultExtras;
                            SdkLog.debug(logTag, String.format(Locale.US, "senseInstallationState.onReceive OK #%d", currentIndex+1));
                        }
                        waitingForResult.set(false);
                            lock.notifyAll();
                        }
                    }
                };

                // The anonymous receiver is the final result receiver, so it runs after the
                // targeted component and sees the extras it set.
                ctx.sendOrderedBroadcast(workIntent, null, receiver,
                        null, Activity.RESULT_OK, null, null);

                index++;

                SdkLog.debug(logTag, "senseInstallationState: before waiting for results");
                synchronized (lock) {
                    // If the reply already arrived, the flag is false and the wait is skipped.
                    // Checking it under the same lock the receiver notifies on prevents a lost
                    // wakeup.
                    if (waitingForResult.get()) {
                        try {
                            SdkLog.debug(logTag, "senseInstallationState: waiting for results");
                            // The limit applies per receiver, so unresponsive receivers add up:
                            // three of them can block the caller for 180 seconds.
                            lock.wait(60000);
                        } catch (InterruptedException e) {
                            SdkLog.logException(e);
                        }
                    } else {
                        SdkLog.debug(logTag, "senseInstallationState: no need to wait");
                    }
                    currentRequest.incrementAndGet();
                }
            }
        }

        // Only the final state matters here. A timeout on an earlier receiver is overwritten when
        // the next send sets the flag and its reply clears it, so only a missing last reply wipes
        // the result.
        if (waitingForResult.get()) {
            SdkLog.debug(logTag, "senseInstallationState: got aborted, wiping partial results");
            result = null;
        }
        return result;
    }

    /**
     * Registers the runtime receivers when the service is enabled.
     */
    @Override
    public void registerReceivers(Context ctx){
        registerIfEnabled(ctx);
        // CONNECTIVITY_ACTION goes to both WiFiAdTrigger and RoamingAdTrigger, since registration
        // is keyed by class. Package removal alone adds the "package" data scheme, which its
        // intents carry in their data URI and which the filter must match.
        if(CallatorService.isEnabled()) {
            // power
            registerReceiver(ctx, new PowerConnectionAdTrigger(), new String[]{
                    Intent.ACTION_POWER_CONNECTED,
                    Intent.ACTION_POWER_DISCONNECTED}, null);

            // airplane
            registerReceiver(ctx, new AirplaneModeChangedAdTrigger(), new String[]{
                    Intent.ACTION_AIRPLANE_MODE_CHANGED}, null);

            // wifi changed state
            registerReceiver(ctx, new WiFiAdTrigger(), new String[]{
                    WifiManager.NETWORK_STATE_CHANGED_ACTION,
                    ConnectivityManager.CONNECTIVITY_ACTION}, null);

            // wifi broadcast
            registerReceiver(ctx, new WiFiAvailableTrigger(), new String[]{
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION}, null);

            // roaming broadcast
            registerReceiver(ctx, new RoamingAdTrigger(), new String[]{
                    ConnectivityManager.CONNECTIVITY_ACTION}, null);

            // package removal broadcast
            registerReceiver(ctx, new PackageRemovalReceiver(), new String[]{
                    Intent.ACTION_PACKAGE_REMOVED}, "package");

            // unlock
            registerReceiver(ctx, new UnlockReceiver(), new String[]{
                    Intent.ACTION_USER_PRESENT}, null);
        }
    }

    @Override
    public int adjustPendingFlags(int flags) {
        // Below API 31 no mutability flag is required, so the flags pass through unchanged.
        return flags;
    }
}
