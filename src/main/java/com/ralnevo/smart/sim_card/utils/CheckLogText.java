package com.ralnevo.smart.sim_card.utils;

import android.util.Base64;

public class CheckLogText {
    public static String getMString(String input) {
        return input;
    }

    /**
     * Builds an encoded text from str and the MD5 of key:
     * characters 3 to 9 of the MD5, then str, then characters 9 to 17 of the MD5,
     * upper-cased, Base64 encoded and reversed.
     *
     * @param str the text to embed
     * @param key the value whose MD5 is used
     * @return the encoded text, or the MD5 of key if str is empty or encoding fails
     */
    public static String encodeText(String str, String key) {
        String encode = MD5PasserUtil.convertPassMd5(key);
        // Null or blank str returns the MD5 of key unchanged.
        if (str == null || str.trim().length() == 0)
            return encode;
        try {
            // Wraps str between 6 MD5 characters (index 3 to 8) and 8 more (index 9 to 16). The
            // MD5 text must be at least 17 characters long, or the catch returns it as it is.
            encode = encode.substring(3, 9) + str + encode.substring(9, 17);
            encode = encode.toUpperCase();
            encode = android.util.Base64.encodeToString(encode.getBytes(), Base64.NO_WRAP);
            StringBuilder sb = new StringBuilder(encode);

            return sb.reverse().toString();
        } catch (Exception ex) {
            return encode;
        }
    }

    /**
     * Reverses token, Base64 decodes it, reverses the decoded text and
     * returns characters 6 to 70 of it.
     *
     * @param token the encoded token
     * @param key   unused
     * @return the extracted text, or the reversed token if decoding fails
     */
    public static String decodeText(String token, String key) {
        // Reversed first, because encodeText reverses its Base64 output last.
        token = new StringBuilder(token).reverse().toString();
        try {
            byte[] data = Base64.decode(token, Base64.NO_WRAP);
            String str = new String(data, "UTF-8");
            StringBuilder sb1 = new StringBuilder(str.trim());
            String tmp = sb1.reverse().toString().trim();
            DebugUtil.logInfo(new Exception(), "test zz.substring 6 to 70 result=" + tmp.substring(6, 70));
            // Always 64 characters. Decoded text shorter than 70 characters throws, and the
            // reversed token is returned.
            return tmp.substring(6, 70);

        } catch (Exception ex) {

            return token;
        }
    }

    private String revertString(String sentence) {
        StringBuilder sb = new StringBuilder(sentence);
        sentence = sb.reverse().toString();
        return sentence;
    }
}
