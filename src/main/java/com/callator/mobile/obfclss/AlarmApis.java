/*
 * Contract for three alarm-scheduling styles: windowed, exact and inexact. Each takes the
 * AlarmManager, an alarm type, a trigger time in milliseconds and the PendingIntent to fire.
 */
package com.callator.mobile.obfclss;

import android.app.AlarmManager;
import android.app.PendingIntent;

/**
 * Alarm scheduling calls, implemented per Android version in utils.alarm.
 */
public interface AlarmApis {

    void scheduleWindowedAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, long windowLengthMillis, PendingIntent operation);

    void scheduleExactAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, PendingIntent operation);

    void scheduleInexactAlarm(AlarmManager alarMgr, int alarmType, long triggerAtMillis, PendingIntent operation);
}
