/*
 * makeLogTag builds a log tag from a class's simple name, and LOGI writes an info line under a
 * tag.
 */
package com.ralnevo.smart.sim_card.utils;

import android.util.Log;

public class Logger {
    /**
     * Android log tags may be at most 23 characters long.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    public static String makeLogTag(Class<?> cls) {
        String tag = cls.getSimpleName();
        // A 30-character class name keeps only its first 23 characters.
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }

    public static void LOGI(String tag, String message) {
        Log.i(tag, message);
    }
}
