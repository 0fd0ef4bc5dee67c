/*
 * Schedules exact alarms on Android 12 and later only when AlarmManager reports that this app may.
 * Otherwise it falls back to a plain set. Windowed and inexact scheduling are inherited unchanged
 * from KitKatAlarmApis.
 */
package com.callator.mobile.utils.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;

import com.callator.mobile.utils.log.SdkLog;

/**
 * Alarm Scheduling APIs for Android 12+
 *
 */
class Android12AlarmApis extends KitKatAlarmApis {
    private static final String logTag = "Android12AlarmApis";

    @Override
    public void scheduleExactAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, PendingIntent operation) {

        // Read from AlarmManager
        boolean canSchedule = alarMgr.canScheduleExactAlarms();
        // canScheduleExactAlarms exists from API 31, which matches the selection in
        // AlarmScheduler. Calling setExact there without the permission can throw a
        // SecurityException.
        if (canSchedule) {
            SdkLog.debug(logTag, "scheduleAlarm: canScheduleExactAlarms = true");
            super.scheduleExactAlarm(alarMgr, alarmType, triggerAtMillis, operation);
        } else {
            // fall back to an inexact alarm
            SdkLog.debug(logTag, "scheduleAlarm: canScheduleExactAlarms = false");
            alarMgr.set(alarmType, triggerAtMillis, operation);
        }
    }
}
