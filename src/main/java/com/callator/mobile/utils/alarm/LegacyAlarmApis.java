/*
 * Implements every AlarmApis request with plain AlarmManager.set. Windowed and exact requests
 * therefore lose their window length and exactness, and the system may defer them like any inexact
 * alarm.
 */
package com.callator.mobile.utils.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;

import com.callator.mobile.obfclss.AlarmApis;

/**
 * Legacy Alarm Scheduling APIs, using only AlarmManager.set
 *
 */
class LegacyAlarmApis implements AlarmApis {
    private static final String logTag = "LegacyAlarmApis";

    @Override
    public void scheduleWindowedAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, long windowLengthMillis, PendingIntent operation) {
        // windowLengthMillis is dropped here; only alarmType and triggerAtMillis reach
        // AlarmManager.
        alarMgr.set(alarmType, triggerAtMillis, operation);
    }

    @Override
    public void scheduleExactAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, PendingIntent operation) {
        alarMgr.set(alarmType, triggerAtMillis, operation);
    }

    @Override
    public void scheduleInexactAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, PendingIntent operation) {
        alarMgr.set(alarmType, triggerAtMillis, operation);
    }
}
