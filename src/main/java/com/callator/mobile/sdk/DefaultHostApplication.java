package com.callator.mobile.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A host with no client ids, no stored push token and no inbox; hosts override what they have.
 */
public class DefaultHostApplication implements HostApplication {

    @Override
    public Map<String, String> onSupplyClientIds() {
        return new HashMap<>();
    }

    @Override
    public void onExistingPushTokenRequired() {
        // No token is stored by default: the SDK waits for registerPushToken.
    }

    @Override
    public void onRefreshInbox() {
        // No inbox by default.
    }
}
