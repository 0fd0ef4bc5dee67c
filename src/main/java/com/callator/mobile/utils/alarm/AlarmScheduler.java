/*
 * Holds the process-wide AlarmApis that callers schedule through. It starts as the no-op
 * implementation and is replaced only when configure finds scheduling enabled in resources.
 */
package com.callator.mobile.utils.alarm;

import android.content.res.Resources;
import android.os.Build;

import com.callator.mobile.obfclss.AlarmApis;
import com.callator.sdk.R;

public class AlarmScheduler {

    public static AlarmApis alarmApis = new NoOpAlarmApis();

    private static boolean schedulingEnabled = false;

    public static void configure(Resources res) {
        // When the flag is false, alarmApis is left unchanged, so a fresh process keeps logging
        // and skipping every request.
        schedulingEnabled = res.getBoolean(R.bool.callator_alarm_scheduling_enabled);
        if (schedulingEnabled) {
            alarmApis = selectApis();
        }
    }

    public static boolean isSchedulingEnabled() {
        return schedulingEnabled;
    }

    private static AlarmApis selectApis() {
        // Select APIs for older Androids
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return new KitKatAlarmApis();
        }

        // ^ Android 11-
        // v Android 12+ (31+)
        return new Android12AlarmApis();
    }

}
