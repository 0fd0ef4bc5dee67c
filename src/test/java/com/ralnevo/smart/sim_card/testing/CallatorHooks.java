package com.ralnevo.smart.sim_card.testing;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import callator.CallatorServer;

/**
 * The SDK's stand-in services, fresh for each test and set as the SDK's "callator.server.url" before the
 * Application starts the SDK; and the SDK's per-process state (its statics) as a new process of the app starts
 * with it, once the previous test's registration thread has ended (bounded wait).
 */
public final class CallatorHooks {
    private CallatorHooks() {}

    static void beforeApplication() {
        try {
            CallatorServer server = server();
            AtomicBoolean running = registering();
            long deadline = System.currentTimeMillis() + 5000;
            while (running.get() && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            server.reset();
            System.setProperty("callator.server.url", server.url());
            running.set(false);
            ((Map<?, ?>) field("com.callator.mobile.utils.broadcast.AbstractBroadcastApis", "receiversByClass").get(null)).clear();
            field("com.callator.mobile.dao.schema.DatabaseSchema", "instance").set(null, null);
            field("com.callator.mobile.utils.RuntimeUtils", "clientBlocked").set(null, false);
            field("com.callator.mobile.sdk.CallatorService", "pendingPushToken").set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static CallatorServer server() {
        try {
            return CallatorServer.get();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the SDK's registration and its own threads (refresh, push token) have ended. */
    public static void awaitRegistration() {
        Loopers.idleUntil(() -> !registering().get() && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("CallatorService")), 10_000);
    }

    private static AtomicBoolean registering() {
        try {
            return (AtomicBoolean) field("com.callator.mobile.sdk.service.LoginService", "running").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String className, String name) throws ReflectiveOperationException {
        Field f = Class.forName(className, true, CallatorHooks.class.getClassLoader()).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
