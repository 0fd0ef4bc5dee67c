/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex of exactly 32
 * characters, or null when the platform has no MD5.
 */
package com.ralnevo.smart.sim_card.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5PasserUtil {

    public static String convertPassMd5(String password)
    {
        MessageDigest digest;
        String pwd = "";
        try
        {
            digest = java.security.MessageDigest.getInstance("MD5");

            try
            {
                byte[] input = password.getBytes("UTF-8");
                digest.update(input, 0, input.length);
            }
            catch (UnsupportedEncodingException e)
            {

            }

            // Signum 1 keeps the value positive; toString(16) drops leading zero digits, so a
            // digest whose first byte is 0x0a gives 31 characters and the loop pads it back to 32.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String md5 = bigInt.toString(16);

            while (md5.length() < 32)
            {
                md5 = "0" + md5;
            }

            pwd = md5;

        }
        catch (NoSuchAlgorithmException e1)
        {
            pwd = null;
        }
        return pwd;
    }
}
