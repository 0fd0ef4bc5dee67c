/*
 * Singleton UiState that carries no value, since Nothing has no instances.
 */
package com.ralnevo.smart.sim_card.api;

public final class Loading implements UiState<Nothing> {
    public static final Loading INSTANCE = new Loading();

    private Loading() {
    }
}
