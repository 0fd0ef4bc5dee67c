package com.ralnevo.smart.sim_card.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.google.firebase.FirebaseApp;
import com.ralnevo.smart.sim_card.MyApplication;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.ui.LoginActivity;
import com.ralnevo.smart.sim_card.ui.LoginConfirmPINFragment;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.NewSubscriberSNActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.new_record.NewSubscriberNewRecordConfirmationFragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.new_record.NewSubscriberNewRecordStep3FillFormFragment;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.DealerBackend;

/** Paths through the app's own screens that other tests start from. */
public final class Journeys {
    private Journeys() {}

    /**
     * Logs the backend's dealer in through LoginActivity: phone, then the code the backend sent (typed as the dealer
     * reads it from the SMS); returns the activity the reply opens (MainActivity for a plain login), created.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T loginAs(String phone) {
        LoginActivity login = requestCode(phone);
        Fragment pin = login.getSupportFragmentManager().findFragmentById(R.id.container);
        ((EditText) pin.getView().findViewById(R.id.editPIN)).setText(backend().dealers.get(phone).otp);
        Loopers.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10_000);
        return (T) next(login);
    }

    /**
     * Holds the backend's reply to path until steps have run (the app's call stays pending meanwhile), then lets it go
     * and idles until the app has been handed it.
     */
    public static void replyAfter(String path, Runnable steps) {
        DealerBackend.Handler served = backend().handler(path);
        CountDownLatch held = new CountDownLatch(1);
        backend().route(path, call -> {
            held.await(10, TimeUnit.SECONDS);
            return served.handle(call);
        });
        RequestQueue queue = ((MyApplication) RuntimeEnvironment.getApplication()).getRequestQueue();
        AtomicBoolean handed = new AtomicBoolean();
        RequestQueue.RequestEventListener done = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains(path)) {
                handed.set(true);
            }
        };
        queue.addRequestEventListener(done);
        try {
            steps.run();
            held.countDown();
            Loopers.idleUntil(handed::get, 5_000);
        } finally {
            held.countDown();
            queue.removeRequestEventListener(done);
            backend().route(path, served);
        }
    }

    /** The backend stand-in this test's app talks to. */
    public static DealerBackend backend() {
        try {
            return DealerBackend.get(0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** LoginActivity at the code step, after the phone was sent (fails if the backend refuses it). */
    public static LoginActivity requestCode(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.RECEIVE_SMS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editPhoneNumber)).setText(phone);
        tap(login.findViewById(R.id.btnContinue));
        Loopers.idleUntil(() -> login.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof LoginConfirmPINFragment, 10_000);
        return login;
    }

    /** Creates (setup) the activity that `from` started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (FirebaseApp.getApps(from).isEmpty()) {
            FirebaseApp.initializeApp(from.getApplicationContext()); // as FirebaseInitProvider does at process start
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            T next = (T) Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The dealer reads English (a fresh install shows Khmer): the choice the EN button saves, for screens opened next. */
    public static void english() {
        SharedPrefUtils.setBoolean(RuntimeEnvironment.getApplication(), Constants.KEY_SETTING_LANGUAGE, true);
        MyApplication.setIsEnLanguage(true);
        MyApplication.setIsEnLanguageTmp(true);
    }

    /** Location permitted and a GPS fix known, as the sales and purchases check before they submit. */
    public static void locationOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(11.5564);
        fix.setLongitude(104.9282);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A SIM kit's sale up to the filled form: from the home button, scan the kit, photograph the ID, let the MRZ service read it. */
    public static NewRecordActivity simKitForm(String dealer, String phone, String serial, int idButton, String mrz) throws Exception {
        MainActivity main = loginAs(dealer);
        IdCapture.seedCountries();
        click(main, R.id.btnNewSubscriber);
        Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000);
        NewSubscriberSNActivity sn = next(main);
        click(sn, R.id.imgQRcode);
        shadowOf(sn).receiveResult(shadowOf(sn).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("KEY_RESULT", serial));
        ((EditText) sn.findViewById(R.id.editPhoneNumber)).setText(phone);
        click(sn, R.id.btnNext);
        Loopers.idleUntil(() -> shadowOf(sn).peekNextStartedActivity() != null, 5_000);
        NewRecordActivity record = next(sn);

        click(record, idButton);
        IdCapture.photographFront(record, mrz);
        click(record, R.id.btnNext);
        Loopers.idleUntil(() -> step(record) instanceof NewSubscriberNewRecordStep3FillFormFragment, 20_000); // the MRZ read
        return record;
    }

    /** Submits the sale's form and confirms; returns at the confirmation. */
    public static NewRecordActivity submit(NewRecordActivity record) {
        click(record, R.id.btnSubmit);
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Loopers.idleUntil(() -> step(record) instanceof NewSubscriberNewRecordConfirmationFragment, 10_000);
        return record;
    }

    /** Opens the home's drawer, as the dealer swipes it in, and taps one of its rows. */
    public static void drawer(Activity main, int id) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        tap(main.findViewById(id));
    }

    /** Taps a view of the activity once the screen's pending work ran (see {@link #tap}). */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.findViewById(id));
    }

    /**
     * Taps a view as a dealer can on the screen the tests run on (360x640dp): once the main looper is idle (ButterKnife
     * lets one click through per frame), scrolled into view; fails if the view is not shown or has no room on screen.
     */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Rect seen = new Rect();
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0 || !v.getGlobalVisibleRect(seen) || seen.isEmpty()) {
            throw new AssertionError(v + " cannot be tapped: shown "
                    + v.isShown() + ", size " + v.getWidth() + "x" + v.getHeight() + ", on screen " + seen);
        }
        v.performClick();
    }

    /** The step a host shows in its container. */
    public static Fragment step(FragmentActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The texts of the dialog on screen, each in brackets, or "". */
    public static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? dump(d.getWindow().getDecorView()) : "";
    }

    private static String dump(View v) {
        if (v instanceof TextView) {
            return "[" + ((TextView) v).getText() + "]";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(dump(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
