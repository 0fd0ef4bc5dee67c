package com.ralnevo.smart.sim_card;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import backend.DealerBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Comparator;

/**
 * "Start the app" under Robolectric, outside the normal test run (the name matches none of surefire's default
 * includes, so `mvn test` does not run it):
 *
 *     mvn -B test -Dtest=StartCommand
 *
 * The dealer backend stand-in runs on 127.0.0.1 (started by RobolectricHooks before the Application, which
 * MySecurityFile points at it); this installs the manifest's content providers (as a device does at process
 * start), launches the MAIN/LAUNCHER activity of the merged manifest (its Application class is the manifest's,
 * created by Robolectric), lets the network settle, follows activities it starts, and prints the resumed
 * activity and its visible TextView / Button texts.
 * Options: -Dstart.timeout=MS (default 10000), -Dstart.providers=false, -Dbackend.port=PORT.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCommand {
    static void out(String s) { System.out.println("START " + s); }

    @Test
    public void start() throws Exception {
        long timeout = Long.getLong("start.timeout", 10_000);
        DealerBackend server = DealerBackend.get(0);
        out("backend: " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        out("application: " + app.getClass().getName());
        if (!"false".equals(System.getProperty("start.providers"))) installProviders(app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        out("launcher: " + launch.getComponent().getClassName());

        Activity activity = launch(launch, server, timeout);
        for (int hop = 0; hop < 5; hop++) { // splash -> next activity: follow what it started
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            out("started: " + next.getComponent().getClassName() + (activity.isFinishing() ? " (previous finished)" : ""));
            activity = launch(next, server, timeout);
        }
        out("resumed: " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView());
        for (String r : server.requests) out("http: " + r);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent, DealerBackend server, long timeout) throws Exception {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        settle(server, timeout);
        return c.get();
    }

    /**
     * Idles the main looper (its clock moving on) until nothing has come to the server for 1 s and the looper is idle,
     * with no task due in the next 5 s of its clock, such as the end of the splash banner (bounded).
     */
    private static void settle(DealerBackend server, long timeout) throws InterruptedException {
        long deadline = System.nanoTime() + timeout * 1_000_000L;
        long quietSince = System.nanoTime();
        int seen = -1;
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the app's timers run too
            if (server.requests.size() != seen) {
                seen = server.requests.size();
                quietSince = System.nanoTime();
            }
            long quietFor = (System.nanoTime() - quietSince) / 1_000_000;
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            boolean soon = next != 0 && next - android.os.SystemClock.uptimeMillis() < 5_000;
            if (quietFor > 1000 && shadowOf(Looper.getMainLooper()).isIdle() && !soon) return;
            Thread.sleep(10);
        }
        out("(still busy after " + timeout + " ms)");
    }

    private static void installProviders(Application app) throws Exception {
        PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (pi.providers == null) return;
        ProviderInfo[] providers = pi.providers.clone();
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo info : providers) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(cls).create(info);
                out("provider: " + info.name);
            } catch (Throwable t) {
                out("provider: " + info.name + " failed: " + t);
            }
        }
    }

    private static void dump(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && v.isShown()) {
            String kind = v instanceof Button ? "Button" : "TextView";
            String id = v.getId() == View.NO_ID ? "" : " #" + idName(v);
            out(kind + id + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
