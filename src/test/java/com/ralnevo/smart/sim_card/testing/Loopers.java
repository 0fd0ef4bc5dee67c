package com.ralnevo.smart.sim_card.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waiting, bounded, for work that other threads post to Robolectric's (paused) main looper. */
public final class Loopers {
    private Loopers() {}

    /** Runs the main looper's due tasks until cond holds; fails after timeoutMs. Call on the test (main) thread. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) {
        long deadline = System.nanoTime() + timeoutMs * 1_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.nanoTime() > deadline) throw new AssertionError("condition not met within " + timeoutMs + " ms");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
