/*
 * Holds a deep link and a play_store value, both as read-only strings.
 */
package com.ralnevo.smart.sim_card.model.response;

import java.io.Serializable;

public class DeepLink implements Serializable {
    private String deeplink;
    private String play_store;

    public String getDeeplink() {
        return deeplink;
    }

    public String getPlay_store() {
        return play_store;
    }
}
