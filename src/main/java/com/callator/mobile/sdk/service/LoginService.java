/*
 * Starts the anonymous advertising-id registration on a new thread. A static flag lets only one
 * registration run at a time, and a call made while one runs returns at once.
 */
package com.callator.mobile.sdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.callator.mobile.sdk.AdvertisingIdUtils;
import com.callator.mobile.service.register.AdvertisingIdRegistrationService;
import com.callator.mobile.utils.log.SdkLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the registration off the caller's thread, one at a time.
 */
public class LoginService {

    private static final String TAG = "LoginService";

    /**
     * Shared by every caller in the process. It is set before the thread starts and cleared when
     * the thread ends.
     */
    private static final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Registers anonymously with the advertising id. With askForAdvertisingId set, a device with
     * no advertising id is not registered.
     */
    public static void registerWithAdvertisingId(final Context context, final boolean askForAdvertisingId) {
        // compareAndSet checks and sets in one step, so two callers that arrive together cannot
        // both start a thread.
        if (!running.compareAndSet(false, true)) {
            SdkLog.debug(TAG, "Registration already running");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Element 0 of the returned array is read as the id string, and a null or
                    // empty id skips the registration.
                    if (askForAdvertisingId && TextUtils.isEmpty((String) AdvertisingIdUtils.getAdvertisingId(context)[0])) {
                        SdkLog.info(TAG, "No advertising id, registration skipped");
                        return;
                    }
                    new AdvertisingIdRegistrationService(context).registerAnonymously();
                    SdkLog.info(TAG, "Registration done");
                } catch (Exception e) {
                    SdkLog.errorWithThrowable(TAG, "Registration failed: " + e.getMessage(), e);
                } finally {
                    // Cleared on success, skip and failure alike, so later calls can register
                    // again.
                    running.set(false);
                }
            }
        }).start();
    }
}
