// Stand-in for the Splunk MINT crash-reporting library: starts no session and sends nothing, only logs the call.
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public final class Mint {

    private Mint() {
    }

    public static void initAndStartSession(Context context, String apiKey) {
        Log.d("Mint", "crash reporting off: no session started for " + context.getPackageName());
    }
}
