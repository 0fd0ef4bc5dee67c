package com.ralnevo.smart.sim_card.api;

/**
 * Placeholder type that has no instances.
 */
public final class Nothing {
    /**
     * No constructor is reachable, so no instance can exist, and UiState<Nothing> carries no
     * value.
     */
    private Nothing() {
    }
}
