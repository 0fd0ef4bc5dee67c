/*
 * Thin wrapper over Android's TextUtils for string emptiness checks.
 */
package com.callator.mobile.obfclss;

import android.text.TextUtils;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
