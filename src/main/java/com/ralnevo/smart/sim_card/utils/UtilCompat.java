/*
 * Locale-fixed string formatting and a null-aware map lookup.
 */
package com.ralnevo.smart.sim_card.utils;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.Map;

public final class UtilCompat {

    private UtilCompat() {
        // No-op
    }

    @NonNull
    public static String stringFormat(String format, Object... args) {
        //noinspection ConstantConditions
        return String.format(Locale.US, format, args);
    }

    public static <K, V> V mapGetOrDefault(Map<K, V> map, K key, V defVal) {
        V val;
        // A key mapped to null returns null rather than defVal; containsKey runs only when get
        // returns null.
        return (val = map.get(key)) != null || map.containsKey(key) ? val : defVal;
    }
}
