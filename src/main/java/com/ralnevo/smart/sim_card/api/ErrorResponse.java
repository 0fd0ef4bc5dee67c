package com.ralnevo.smart.sim_card.api;

/**
 * The failed state, with the failure's message (may be null).
 */
public final class ErrorResponse implements UiState<Nothing> {
    public final String message;

    public ErrorResponse(String message) {
        this.message = message;
    }
}
