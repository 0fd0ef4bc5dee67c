/*
 * Maps each AlarmApis request directly onto the matching AlarmManager call: setWindow for a
 * window, setExact for an exact time and set for an inexact one. None of these checks permissions
 * first. Android12AlarmApis extends this class to guard the exact case.
 */
package com.callator.mobile.utils.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;

import com.callator.mobile.obfclss.AlarmApis;

/**
 * Alarm Scheduling APIs for Kitkat and above
 *
 */
class KitKatAlarmApis implements AlarmApis {
    private static final String logTag = "KitKatAlarmApis";

    @Override
    public void scheduleWindowedAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, long windowLengthMillis, PendingIntent operation) {
        alarMgr.setWindow(alarmType, triggerAtMillis, windowLengthMillis, operation);
    }

    @Override
    public void scheduleExactAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, PendingIntent operation) {
        // This runs unguarded below API 31, where AlarmScheduler picks this class.
        alarMgr.setExact(alarmType, triggerAtMillis, operation);
    }

    @Override
    public void scheduleInexactAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, PendingIntent operation) {
        alarMgr.set(alarmType, triggerAtMillis, operation);
    }
}
