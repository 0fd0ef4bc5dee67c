package com.ralnevo.smart.sim_card.utils;

public class StringUtils {

    /**
     * True for null and for text that is blank once trimmed.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
