package com.ralnevo.smart.sim_card.api;

/**
 * The loaded state; data may be null (a Retrofit body of a non-2xx reply).
 */
public final class Success<T> implements UiState<T> {
    private final T data;

    public Success(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
