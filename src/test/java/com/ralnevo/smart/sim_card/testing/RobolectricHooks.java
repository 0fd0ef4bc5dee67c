package com.ralnevo.smart.sim_card.testing;

import android.lib_google.MySecurityFile;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import backend.DealerBackend;

/**
 * Runs inside Robolectric's sandbox before each test's Application is created (registered in
 * src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin).
 */
public final class RobolectricHooks implements TestEnvironmentLifecyclePlugin {
    private static boolean retrofitPrimed;

    @Override
    public void onSetupApplicationState() {
        NetGuard.install();
        startBackend();
        CallatorHooks.beforeApplication();
        primeRetrofitForAndroid();
        clearFirebaseApps();
        clearFileProviderPaths();
    }

    /** The dealer backend stand-in, fresh for each test; MySecurityFile points the app at it. */
    private static void startBackend() {
        try {
            DealerBackend backend = DealerBackend.get(Integer.getInteger("backend.port", 0));
            backend.reset();
            System.setProperty(MySecurityFile.KEY_BASE_URL, backend.url());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Retrofit 2.9 picks its platform once, from System.getProperty("java.vm.name") == "Dalvik"; on the JVM it picks
     * the plain-Java one, whose enqueue() callbacks run on OkHttp's thread instead of the main thread. Initialise
     * retrofit2.Platform (in this sandbox's class loader) while the property says Dalvik, then put it back, so only
     * Retrofit sees it (OkHttp's own platform check reads the same property: it stays on its JVM platform).
     */
    private static synchronized void primeRetrofitForAndroid() {
        if (retrofitPrimed) return;
        retrofitPrimed = true;
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, RobolectricHooks.class.getClassLoader());
        } catch (ClassNotFoundException ignored) {
            // no Retrofit on the class path
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * FirebaseApp keeps its instances in a static map, which outlives the test (the sandbox's classes are reused):
     * without this, FirebaseInitProvider of the next test would find the previous test's app, bound to the
     * previous Application object.
     */
    private static void clearFirebaseApps() {
        // first test of this sandbox: no main looper yet (FirebaseApp's static init needs one), and no app either
        if (android.os.Looper.getMainLooper() == null) return;
        try {
            Class.forName("com.google.firebase.FirebaseApp", true, RobolectricHooks.class.getClassLoader())
                    .getMethod("clearInstancesForTest").invoke(null);
        } catch (ReflectiveOperationException ignored) {
            // no Firebase on the class path
        }
    }

    /**
     * FileProvider keeps each authority's roots (paths under the app's folders) in a static cache: without this,
     * the next test would get the previous test's folders and refuse its files.
     */
    private static void clearFileProviderPaths() {
        try {
            java.lang.reflect.Field cache = Class.forName("androidx.core.content.FileProvider", true,
                    RobolectricHooks.class.getClassLoader()).getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException ignored) {
            // no FileProvider on the class path
        }
    }
}
