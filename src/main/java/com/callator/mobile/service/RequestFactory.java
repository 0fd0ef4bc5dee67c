package com.callator.mobile.service;

import com.callator.mobile.model.AdLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

/**
 * Builds the auth token that signs a request.
 */
public class RequestFactory {

    /**
     * Hex SHA-256 of "appUuid:clientToken:timestamp:logCount"; a null log list counts as 0 logs.
     * The server computes the same from the request it receives.
     */
    public String createAuthToken(String appUuid, String clientToken, List<AdLog> adLogs, long timestampMillis) {
        String source = String.format(Locale.US, "%s:%s:%d:%d", appUuid, clientToken, timestampMillis,
                adLogs == null ? 0 : adLogs.size());
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
