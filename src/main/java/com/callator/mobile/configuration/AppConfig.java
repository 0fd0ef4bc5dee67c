package com.callator.mobile.configuration;

import com.callator.mobile.sdk.CallatorConfig;

/**
 * Client identity and web service addresses. The services live under one base URL, read from the
 * system property "callator.server.url" (this machine by default).
 */
public class AppConfig {

    public static final String SERVER_URL_PROPERTY = "callator.server.url";

    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8089/callator";

    private static AppConfig instance;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * "url_engine_ws" and "url_subscriber_ws" are "engine" and "subscriber" under the base URL;
     * null for any other key. The property is read on each call.
     */
    public String getValue(String key) {
        String base = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if ("url_engine_ws".equals(key)) {
            return base + "/engine";
        } else if ("url_subscriber_ws".equals(key)) {
            return base + "/subscriber";
        }
        return null;
    }

    public String getClientName() {
        return CallatorConfig.getId();
    }

    public String getClientVersion() {
        return CallatorConfig.getVer();
    }
}
