/*
 * Turns phone-state broadcasts into ad rules by tracking the last state and caller number in
 * static fields shared by every receiver instance. A change out of idle runs the start-of-call
 * rule on the receiving thread. A change back to idle runs the stored end-of-call rules on a new
 * thread, and falls back to the standard ad rule when none ran.
 */
package com.callator.mobile.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.features.callinfo.CallInfo;
import com.callator.mobile.model.eocrules.rules.EocRule;
import com.callator.mobile.model.eocrules.rules.EocRuleDto;
import com.callator.mobile.model.eocrules.rules.EocRuleFactory;
import com.callator.mobile.model.eocrules.rules.ScShowStandardAdRule;
import com.callator.mobile.model.eocrules.rules.ShowStandardAdRule;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.utils.log.SdkLog;

import java.util.Date;

/**
 * Follows the phone's call state: a call leaving idle runs the start-of-call rule; a call ending
 * runs the end-of-call rules stored for the other party's number, or the standard ad rule (any
 * other number) when none applies.
 */
public class CallStateReceiver extends BroadcastReceiver {

    private static Context registeredWith;
    /**
     * Starts idle, so the first ringing or off-hook broadcast counts as a call start.
     */
    private static String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    /**
     * Later broadcasts of the same call may carry no number, so the last one seen is kept until
     * the call returns to idle.
     */
    private static String number;

    /** Registers once per context. */
    public static synchronized void register(Context context) {
        // Compared by identity: a different context registers one more receiver.
        if (registeredWith != context) {
            context.registerReceiver(new CallStateReceiver(), new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            registeredWith = context;
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Repeated broadcasts of the same state are ignored, so each change is handled once.
        if (state == null || state.equals(lastState)) {
            return;
        }
        if (!TextUtils.isEmpty(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER))) {
            number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        }
        boolean started = TelephonyManager.EXTRA_STATE_IDLE.equals(lastState);
        lastState = state;
        // Built before the number is cleared: off-hook to idle after ringing with X still ends
        // with X.
        final CallInfo callInfo = new CallInfo(number);
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            number = null;
        }
        if (started) {
            new ScShowStandardAdRule().createExecutor().run(context, callInfo);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runEndOfCallRules(context, callInfo);
                }
            }).start();
        }
    }

    private static void runEndOfCallRules(Context context, CallInfo callInfo) {
        boolean ran = false;
        try {
            AdsDao adsDao = new AdsDao();
            Date now = new Date();
            for (EocRuleDto dto : adsDao.getEocRules(callInfo.getNumber())) {
                EocRule rule = new EocRuleFactory().createRule(dto);
                // Skipped: unknown rule types, run-once rules already run, and rules outside their
                // start and end dates.
                if (rule == null || rule.isRunOnce() && rule.isRun()
                        || rule.getStartDate() != null && now.before(rule.getStartDate())
                        || rule.getEndDate() != null && now.after(rule.getEndDate())) {
                    continue;
                }
                rule.createExecutor().run(context, callInfo);
                adsDao.setRuleRun(dto);
                ran = true;
            }
        } catch (DbOpenException e) {
            SdkLog.logException(e);
        }
        // Also reached when the database failed to open before any rule ran.
        if (!ran) {
            new ShowStandardAdRule().createExecutor().run(context, callInfo);
        }
    }
}
