package com.callator.mobile.sdk.model.debug;

/**
 * Counters of the job-intent work wrapper's steps, for diagnostics.
 */
public class DebugInfo {

    public static int mJobIntentServiceWrapper1;
    public static int mJobIntentServiceWrapper2;
    public static int mJobIntentServiceWrapper3;
    public static int mJobIntentServiceWrapper4;
    public static int mJobIntentServiceWrapper5;
    public static int mJobIntentServiceWrapper6;
    public static int mJobIntentServiceWrapper7;
}
