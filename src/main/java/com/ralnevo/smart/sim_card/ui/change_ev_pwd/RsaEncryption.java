package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts EV passwords and PINs for the server with its RSA public key; only the server's private
 * key can read them.
 */
public class RsaEncryption {

    /**
     * The server's public key, base64 of its X.509 (SubjectPublicKeyInfo) encoding.
     */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwZFyQGD24C8o4nfZ5LHRQmnFOGbkSlZE" +
            "8jgC4n+3OVJtGynnzswxilnIqVoGvNG6M/1UD5qfGVdRYrj9y1TPT8fDR6HIkbDOrMhX8xoJN+sc" +
            "YlTNdKvFouZr51I0xRgQMeSy438DgP2aOYAFTy+M0LQxbWA0qUrzqOKZBHG4gcsdzSL6wPGqa/ZJ" +
            "kYh7/9DnBsY9IR0cro373SOoJOYE6shVu8ayX53GZF9MvngAcRWz0UDGbeJd0ApYg8IL4XgSKFfe" +
            "9mgkWCtKYx35xZd5VNoVliqugGqCNqKwJvkA/Cmt9PuvKlxILdtMf9WGWxnOoBjMZMcxowEUQl+K" +
            "CV+r1wIDAQAB";

    private final PublicKey publicKey;

    public RsaEncryption() {
        try {
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * RSA with PKCS#1 v1.5 padding, base64 (no line breaks) of the cipher text.
     */
    public String encryptData(String data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
