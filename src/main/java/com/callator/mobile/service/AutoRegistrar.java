/*
 * Starts device registration through LoginService, optionally behind a permission request and a
 * connectivity check. registerWithPermission registers directly when the permission-dialogs
 * resource flag is set. Otherwise it requests all SDK permissions and registers only if they are
 * granted. registerIfConnected then does nothing while the SDK is disabled, and when a network
 * check is required it proceeds only with an active, connected network.
 */
package com.callator.mobile.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.callator.mobile.obfclss.NetworkCheck;
import com.callator.mobile.sdk.permissions.CallatorPermission;
import com.callator.mobile.sdk.permissions.CallatorPermissionConst;
import com.callator.mobile.sdk.permissions.CallatorPermissionResponse;
import com.callator.mobile.sdk.permissions.CallatorPermissionResultCallback;
import com.callator.mobile.sdk.service.LoginService;
import com.callator.mobile.utils.SdkStatus;
import com.callator.mobile.utils.log.SdkLog;
import com.callator.sdk.R;

public class AutoRegistrar  {

    private static final String TAG = "AutoregisterService";

    /**
     * Performs registration, first checking the connection when a network check is required
     * @param context Context
     * @param askForAdvertisingId Passed on to LoginService.registerWithAdvertisingId
     */
    private void registerIfConnected(Context context, boolean askForAdvertisingId) {
        // Stays true when no network check is required, so registration runs without looking at
        // connectivity.
        boolean execute = true;
        
        if (!SdkStatus.isDisabled()) {
            execute = !NetworkCheck.isRequired();
            if (!execute) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null active network counts as no connection, and registration is skipped. It
                // is also skipped when a network exists but is not connected.
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                SdkLog.info("AutoregisterReceiver", "Info: " + netInfo +
                        ", " + (netInfo != null ? netInfo.isConnected() : ""));
                execute = netInfo != null && netInfo.isConnected();
            }
            if (execute) {
                LoginService.registerWithAdvertisingId(context, askForAdvertisingId);
            }
        }
    }

    /**
     * Register device
     * @param context Context in which register device
     */
    public void register(final Context context) {
        // Registers without asking for the advertising id.
        registerWithPermission(context, false);
    }


    /**
     * Asks for the SDK permissions (unless permission dialogs are disabled) and registers once granted
     * @param context Context
     * @param askForAdvertisingId Passed on to LoginService.registerWithAdvertisingId
     */
    public void registerWithPermission(final Context context, final boolean askForAdvertisingId) {
        // With dialogs disabled, registration proceeds without any permission request.
        if (context.getResources().getBoolean(R.bool.callator_disable_permission_dialogs)) {
            registerIfConnected(context, askForAdvertisingId);
        } else {
            // Passes request code 123 and empty strings. If the response is not granted, nothing
            // further happens and no registration is attempted.
            CallatorPermission.getPermission(context,
                    CallatorPermissionConst.getAllPermissions(),
                    123,
                    "",
                    "").enqueue(new CallatorPermissionResultCallback() {
                @Override
                public void onComplete(CallatorPermissionResponse response) {
                    if (response.isGranted()) {
                        registerIfConnected(context, askForAdvertisingId);
                    }
                }
            });
        }
    }
}
