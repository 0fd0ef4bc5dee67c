/*
 * On API 31 and later, adds FLAG_MUTABLE to PendingIntent flags, since from that level a
 * PendingIntent must declare its mutability. Sending and receiver registration are inherited from
 * OreoBroadcastApis.
 */
package com.callator.mobile.utils.broadcast;

import android.app.PendingIntent;

import com.callator.mobile.utils.log.SdkLog;

public class Android12BroadcastApis extends OreoBroadcastApis {
    private static final String logTag = "Android12BroadcastApis";

    @Override
    public int adjustPendingFlags(int flags) {
        int newFlags =  flags | PendingIntent.FLAG_MUTABLE;
        SdkLog.debug(logTag, String.format("addMutableFlag: %x => %x", flags, newFlags));
        return newFlags;
    }
}
