/*
 * Wraps the app's default SharedPreferences with typed getters and setters. Every setter opens a
 * fresh editor, stores one value and hands it to apply through SharedPreferencesCompat, so the
 * value is visible in memory at once and reaches disk asynchronously; several setters in a row
 * mean several separate apply calls. Context overloads look up the default preferences on each
 * call, and getters without a default return null, false, 0, 0L or 0.0F for absent keys.
 */
package com.ralnevo.smart.sim_card.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.core.content.SharedPreferencesCompat;

public final class SharedPrefUtils {

    private SharedPrefUtils() {
        // No-op
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void apply(SharedPreferences.Editor editor) {
        // No result comes back, so a failed disk write is not visible to callers.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * Lint expects edit() to be finished by commit or apply in the same method; here it is
     * finished inside apply(), so the warning is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    public static void clear(SharedPreferences prefs) {
        apply(prefs.edit().clear());
    }

    @SuppressLint("CommitPrefEdits")
    public static void putFloat(SharedPreferences prefs, String key, float val) {
        apply(prefs.edit().putFloat(key, val));
    }

    @SuppressLint("CommitPrefEdits")
    public static void putInt(SharedPreferences prefs, String key, int val) {
        apply(prefs.edit().putInt(key, val));
    }

    @SuppressLint("CommitPrefEdits")
    public static void putLong(SharedPreferences prefs, String key, long val) {
        apply(prefs.edit().putLong(key, val));
    }

    @SuppressLint("CommitPrefEdits")
    public static void putString(SharedPreferences prefs, String key, String val) {
        apply(prefs.edit().putString(key, val));
    }

    @SuppressLint("CommitPrefEdits")
    public static void putBoolean(SharedPreferences prefs, String key, boolean val) {
        apply(prefs.edit().putBoolean(key, val));
    }

    public static void clear(Context context) {
        // Removes every key in the default preferences file, including keys written outside this
        // class.
        clear(getSharedPreferences(context));
    }

    public static void setFloat(Context context, String key, float val) {
        putFloat(getSharedPreferences(context), key, val);
    }

    public static float getFloat(Context context, String key, float defVal) {
        // As with any SharedPreferences getter, reading a key stored under another type throws
        // ClassCastException.
        return getSharedPreferences(context).getFloat(key, defVal);
    }

    public static void setString(Context context, String key, String val) {
        putString(getSharedPreferences(context), key, val);
    }

    public static String getString(Context context, String key, String defVal) {
        return getSharedPreferences(context).getString(key, defVal);
    }

    public static void setBoolean(Context context, String key, boolean val) {
        putBoolean(getSharedPreferences(context), key, val);
    }

    public static boolean getBoolean(Context context, String key, boolean defVal) {
        return getSharedPreferences(context).getBoolean(key, defVal);
    }

    public static void setInt(Context context, String key, int val) {
        putInt(getSharedPreferences(context), key, val);
    }

    public static int getInt(Context context, String key, int defVal) {
        return getSharedPreferences(context).getInt(key, defVal);
    }

    public static void setLong(Context context, String key, long val) {
        putLong(getSharedPreferences(context), key, val);
    }

    public static long getLong(Context context, String key, long defVal) {
        return getSharedPreferences(context).getLong(key, defVal);
    }

    @Nullable
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static float getFloat(Context context, String key) {
        return getFloat(context, key, 0.0F);
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

}
