/*
 * Picks the broadcast implementation once, at class initialization, by SDK level:
 * OreoBroadcastApis below 31 and Android12BroadcastApis from 31.
 */
package com.callator.mobile.utils.broadcast;

import android.os.Build;

import com.callator.mobile.obfclss.BroadcastApis;

public class BroadcastApisHolder {

    public static BroadcastApis apis = selectApis();

    private static BroadcastApis selectApis() {
        if (Build.VERSION.SDK_INT < 31) {
            return new OreoBroadcastApis();
        }
        return new Android12BroadcastApis();
    }
}
