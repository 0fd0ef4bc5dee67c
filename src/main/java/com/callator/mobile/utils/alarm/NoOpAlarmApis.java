/*
 * Stands in for alarm scheduling while it is disabled: each request only writes a debug line and
 * never touches AlarmManager, so alarMgr and operation are not read here. AlarmScheduler uses this
 * class from class load until configure enables scheduling.
 */
package com.callator.mobile.utils.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;

import com.callator.mobile.obfclss.AlarmApis;
import com.callator.mobile.utils.log.SdkLog;

/**
 * Dummy Alarm Scheduling APIs, used while alarm scheduling
 * is not enabled by our configuration.
 *
 */
class NoOpAlarmApis implements AlarmApis {
    private static final String logTag = "NoOpAlarmApis";

    @Override
    public void scheduleWindowedAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, long windowLengthMillis, PendingIntent operation) {
        SdkLog.debug(logTag, "Skipping scheduleAlarm for time window");
    }

    @Override
    public void scheduleExactAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, PendingIntent operation) {
        SdkLog.debug(logTag, "Skipping scheduleAlarm");
    }

    @Override
    public void scheduleInexactAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, PendingIntent operation) {
        // The logged name differs from the method name, so search logs for scheduleAlarmWithDelay
        // when tracing inexact requests.
        SdkLog.debug(logTag, "Skipping scheduleAlarmWithDelay");
    }
}
