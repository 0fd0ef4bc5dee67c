package com.callator.mobile.sdk;

import java.util.Map;

/**
 * What the SDK asks of the application it runs in.
 */
public interface HostApplication {

    /** The client ids and settings sent with each registration ("clientid1", "lang"). */
    Map<String, String> onSupplyClientIds();

    /** Called at start: the host passes a push token it already holds to {@link CallatorService#registerPushToken}. */
    void onExistingPushTokenRequired();

    /** The subscriber's data changed (after an activation). */
    void onRefreshInbox();
}
