package com.ralnevo.smart.sim_card.api;

// The possible states the UI can take
public interface UiState<T> {}
