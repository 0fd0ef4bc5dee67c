package com.callator.mobile.obfclss;

import android.text.TextUtils;

public class StringUtils2 {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
