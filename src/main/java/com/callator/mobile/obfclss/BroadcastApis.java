package com.callator.mobile.obfclss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Broadcast calls, implemented per Android version in utils.broadcast.
 */
public interface BroadcastApis {

    Bundle sendBroadcastAndWait(Context ctx, Intent intent, Object lock);

    void registerReceivers(Context ctx);

    int adjustPendingFlags(int flags);
}
