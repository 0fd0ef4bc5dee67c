package com.ralnevo.smart.sim_card.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// temporary smoke run of screens-a classes; deleted after use
@RunWith(RobolectricTestRunner.class)
public class ScreensATmpSmoke {
    void run(String name, Runnable r) {
        try { r.run(); shadowOf(Looper.getMainLooper()).idle(); System.out.println("SMOKE OK " + name); }
        catch (Throwable t) { System.out.println("SMOKE FAIL " + name + ": " + t); t.printStackTrace(System.out); }
    }
    Intent i(Class<?> c) { return new Intent(RuntimeEnvironment.getApplication(), c); }

    @Test
    public void smoke() {
        run("main", () -> {
            com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new com.google.firebase.FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("AIzaSyA0000000000000000000000000000000").build());
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            NavigationDrawerFragment d = a.getNavigationDrawerFragment();
            System.out.println("SMOKE drawer open=" + d.isDrawerOpen() + " learned=" + d.mUserLearnedDrawer);
            for (int p : new int[]{2, 3, 4, 6, 7, 1}) { d.selectItem(p); shadowOf(Looper.getMainLooper()).idle(); System.out.println("SMOKE item " + p + " -> " + a.getSupportFragmentManager().findFragmentById(com.ralnevo.smart.sim_card.R.id.container)); }
            d.selectItem(3); shadowOf(Looper.getMainLooper()).idle();
            for (int id : new int[]{com.ralnevo.smart.sim_card.R.id.btnIncentive, com.ralnevo.smart.sim_card.R.id.btnDealerPerformance, com.ralnevo.smart.sim_card.R.id.btnMSA}) {
                d.selectItem(3); shadowOf(Looper.getMainLooper()).idle();
                a.findViewById(id).performClick(); shadowOf(Looper.getMainLooper()).idle();
                System.out.println("SMOKE report -> " + a.getSupportFragmentManager().findFragmentById(com.ralnevo.smart.sim_card.R.id.container));
            }
            a.findViewById(com.ralnevo.smart.sim_card.R.id.layoutProfile).performClick(); shadowOf(Looper.getMainLooper()).idle();
            System.out.println("SMOKE profile -> " + a.getSupportFragmentManager().findFragmentById(com.ralnevo.smart.sim_card.R.id.container));
        });
        run("push2", () -> Robolectric.buildActivity(PushNotificationActivity.class).setup());
        run("helper", () -> Robolectric.buildActivity(HelperActivity.class).setup());
        run("push", () -> Robolectric.buildActivity(PushNotificationActivity.class).setup());
        run("tc", () -> Robolectric.buildActivity(com.ralnevo.smart.sim_card.ui.term_condition.TermConditionDetailActivity.class).setup());
        run("pending", () -> Robolectric.buildActivity(com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceActivity.class).setup());
        run("invhist", () -> Robolectric.buildActivity(com.ralnevo.smart.sim_card.ui.invoice.InvoiceHistoryActivity.class).setup());
        run("changelog", () -> Robolectric.buildActivity(com.ralnevo.smart.sim_card.ui.change_ev_pwd.ChangeLogActivity.class).setup());
        run("history", () -> Robolectric.buildActivity(com.ralnevo.smart.sim_card.ui.history.HistoryActivity.class).setup());
        run("msa", () -> Robolectric.buildActivity(com.ralnevo.smart.sim_card.ui.material_stock_acceptance.MSA_HistoryDetailActivity.class).setup());
        run("sellperson", () -> Robolectric.buildActivity(com.ralnevo.smart.sim_card.ui.sell_person.Sell_PersonActivity.class).setup());
        run("qr", () -> { Activity a = Robolectric.buildActivity(com.ralnevo.smart.sim_card.ui.barcode_scanner.QRScannerETopUpActivity.class).setup().get(); System.out.println("SMOKE qr next=" + shadowOf(a).getNextStartedActivity()); });
        run("full", () -> { Activity a = Robolectric.buildActivity(com.ralnevo.smart.sim_card.ui.barcode_scanner.FullScannerFragmentActivity.class).setup().get(); System.out.println("SMOKE full next=" + shadowOf(a).getNextStartedActivity()); });
        run("newrecord", () -> {
            Intent it = i(NewRecordActivity.class);
            it.putExtra(NewRecordActivity.KEY_PHONE, "010123456");
            it.putExtra(NewRecordActivity.KEY_SIM_TYPE, 21);
            it.putExtra(NewRecordActivity.KEY_SERIEL_NUMBER, "123");
            NewRecordActivity a = Robolectric.buildActivity(NewRecordActivity.class, it).setup().get();
            System.out.println("SMOKE nr step1=" + a.getSupportFragmentManager().findFragmentById(com.ralnevo.smart.sim_card.R.id.container));
            a.id_type = 1;
            a.openNewRecordStep2CaptureFront(com.ralnevo.smart.sim_card.model.Subscriber.IDENTIFY_TYPE.CambodianID, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("SMOKE nr step2=" + a.getSupportFragmentManager().findFragmentById(com.ralnevo.smart.sim_card.R.id.container) + " title=" + a.mTitle);
        });
        run("newrecord-legacy", () -> {
            Intent it = i(NewRecordActivity.class);
            it.putExtra(NewRecordActivity.KEY_PHONE, "010123456");
            it.putExtra(NewRecordActivity.KEY_SIM_TYPE, 24);
            NewRecordActivity a = Robolectric.buildActivity(NewRecordActivity.class, it).setup().get();
            a.id_type = 4;
            a.openNewRecordStep2CaptureFront(com.ralnevo.smart.sim_card.model.Subscriber.IDENTIFY_TYPE.Passport, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("SMOKE nrl step2=" + a.getSupportFragmentManager().findFragmentById(com.ralnevo.smart.sim_card.R.id.container));
        });
        run("step0", () -> { Intent it = i(NewRecordStep0Activity.class); it.putExtra(NewRecordActivity.KEY_PHONE, "010123456"); Robolectric.buildActivity(NewRecordStep0Activity.class, it).setup(); });
        run("login", () -> { LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get(); a.findViewById(com.ralnevo.smart.sim_card.R.id.rbEn).performClick(); a.findViewById(com.ralnevo.smart.sim_card.R.id.rbKm).performClick(); });
    }
}
