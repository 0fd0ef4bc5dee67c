package com.ralnevo.smart.sim_card.ui;

import static com.ralnevo.smart.sim_card.testing.Journeys.drawer;
import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.change_ev_pwd.ChangeLogActivity;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpActivity;
import com.ralnevo.smart.sim_card.ui.history.HistorySummaryFragment;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailActivity;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailFragment;
import com.ralnevo.smart.sim_card.ui.promotion.PromotionListFragment;
import com.ralnevo.smart.sim_card.ui.sell_person.Sell_PersonFragment;
import com.ralnevo.smart.sim_card.ui.term_condition.TermConditionDetailActivity;
import com.ralnevo.smart.sim_card.ui.userprofile.UserProfileFragment;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.DealerBackend;
import backend.HomeArea;
import backend.RegistrationArea;
import backend.SubscriberUpdateArea;

/** The home screen, its drawer and menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String PHONE = "010000001";
    private final DealerBackend backend = Journeys.backend();
    private final DealerBackend.Dealer dealer = backend.dealers.get(PHONE);
    private final HomeArea home = backend.area(HomeArea.class);

    @Test
    public void homeShowsPermittedButtonsAndRefreshAppliesServerQueriesAndOpens() {
        // Removed before login, so the home's first reply hides the swap and update-subscriber
        // buttons.
        dealer.features.removeAll(java.util.List.of("swap_sim_4g", "update_profile"));
        MainActivity main = Journeys.loginAs(PHONE);
        View sellSimKit = main.findViewById(R.id.btnNewSubscriber);
        View swap = main.findViewById(R.id.btnSwapSIM);
        // The sell button turning visible shows that the home has applied the permitted buttons;
        // only after that are the GONE checks meaningful.
        Loopers.idleUntil(() -> sellSimKit.getVisibility() == View.VISIBLE, 5_000);
        assertEquals(View.GONE, swap.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnUpdateSubscriber).getVisibility());

        dealer.features.add("swap_sim_4g");
        // Keyed by dealer id: the next refresh reply tells the app to open sale S-7, which the
        // started intent's invoice extra carries.
        home.opens.put(dealer.id, Map.of("sale_id", "S-7"));
        // Calling the handler with a RoboMenuItem stands in for tapping the menu's get-update
        // item.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_getupdate));
        Loopers.idleUntil(() -> swap.getVisibility() == View.VISIBLE, 5_000);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PendingInvoiceDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("S-7", open.getStringExtra(PendingInvoiceDetailFragment.KEY_INVOICE));
    }

    @Test
    public void refreshWithMoreDataAsksForTheNextPageThenUpdatesTheHome() {
        dealer.features.remove("swap_sim_4g");
        MainActivity main = Journeys.loginAs(PHONE);
        View swap = main.findViewById(R.id.btnSwapSIM);
        String updated = main.getString(R.string.data_updated); // the home's own refresh at start is done
        // Waiting for the data_updated toast ensures the start-up refresh has finished, so no
        // request from it is still in flight when the count is taken.
        Loopers.idleUntil(() -> updated.equals(ShadowToast.getTextOfLatestToast()), 5_000);
        assertEquals(View.GONE, swap.getVisibility());

        dealer.features.add("swap_sim_4g");
        home.opens.put(dealer.id, Map.of("has_more_data", true)); // the first page says more, the second not
        int before = java.util.Collections.frequency(backend.requests, "GET /app/getUpdateHome.json");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_getupdate));
        Loopers.idleUntil(() -> swap.getVisibility() == View.VISIBLE, 5_000);
        assertEquals(before + 2, java.util.Collections.frequency(backend.requests, "GET /app/getUpdateHome.json"));
        // The progress dialog must be closed after the second page, not left over from the first.
        assertFalse(MProgressDialog.progressDialog.isShowing());
    }

    @Test
    public void featureGateOpensAllowedScreenAndHandlesRefusalOldVersionAndExpiredSession() {
        // Without this feature the CPE button is refused, while e-top-up stays allowed.
        dealer.features.remove("check_cpe_status");
        MainActivity main = Journeys.loginAs(PHONE);
        tap(main.findViewById(R.id.btnETopUp));
        Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000);
        assertEquals(ETopUpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(main.findViewById(R.id.btnCPESmartHome));
        // A refusal opens no screen; it only shows this message in a dialog.
        assertEquals("You are not allowed to use this feature. Please contact your sales team.", dialogText());

        // A minimum version of 999, higher than the app's, gates every feature. Nothing may start:
        // the e-top-up intent above was already taken by getNextStartedActivity.
        home.minAppVersion = "999";
        tap(main.findViewById(R.id.btnETopUp));
        assertTrue(dialogText().startsWith("This version of the app is too old"));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        home.minAppVersion = null;
        dealer.token = null;
        tap(main.findViewById(R.id.btnETopUp));
        dialogText();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(MainActivity.KEY_LOGIN_AGAIN, false));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndHeaderShowsDealer() {
        MainActivity main = Journeys.loginAs(PHONE);
        assertEquals("Dara Sok", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.tvPhone)).getText().toString());
        ImageView qr = main.findViewById(R.id.imgQRcode);
        // The header's QR image is drawn after login, so the test waits for it.
        Loopers.idleUntil(() -> qr.getDrawable() != null, 5_000);

        // Each entry pairs a drawer row with the fragment class it must put in the container;
        // settle runs between rows so one screen's loads finish before the next replaces it.
        Object[][] items = {{R.id.layout_history, HistorySummaryFragment.class}, {R.id.layout_report, SaleReportFragment.class},
                {R.id.layout_promotion, PromotionListFragment.class}, {R.id.layout_tso, Sell_PersonFragment.class},
                {R.id.layout_help, HelpFragment.class}, {R.id.layout_new_record, MainFragment.class}};
        for (Object[] item : items) {
            drawer(main, (int) item[0]);
            settle(main);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(item[1], shown.getClass());
        }
        // The profile is checked separately because its QR image loads after the fragment is
        // shown.
        drawer(main, R.id.layoutProfile);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment profile = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(profile instanceof UserProfileFragment);
        ImageView profileQr = profile.getView().findViewById(R.id.imgQRcode);
        Loopers.idleUntil(() -> profileQr.getDrawable() != null, 5_000);
        drawer(main, R.id.layout_term_condition);
        settle(main);
        TermConditionDetailActivity terms = Journeys.next(main);
        WebView page = terms.findViewById(R.id.webview);
        Loopers.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5_000);
        assertEquals(home.terms.get(-1)[2], shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertFalse(terms.findViewById(R.id.btnReject).isShown() || terms.findViewById(R.id.btnOk).isShown()
                || terms.findViewById(R.id.editDealerCode).isShown()); // the terms show no button and no form
        // The download is confirmed in a dialog and must end in an intent whose type is
        // application/pdf.
        terms.onOptionsItemSelected(new RoboMenuItem(R.id.action_download));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        Loopers.idleUntil(() -> shadowOf(terms).peekNextStartedActivity() != null, 10_000);
        assertEquals("application/pdf", shadowOf(terms).getNextStartedActivity().getType());
        drawer(main, R.id.layout_log_activity);
        settle(main);
        assertEquals(ChangeLogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The Khmer row stores false under KEY_SETTING_LANGUAGE; Journeys.english stores true for
        // English.
        drawer(main, R.id.rbKm);
        assertFalse(SharedPrefUtils.getBoolean(main, Constants.KEY_SETTING_LANGUAGE));
    }

    @Test
    public void logListsTheServersEntries() {
        // Seeds one log entry for the dealer, so the list must reach exactly one row, carrying the
        // dealer's name.
        home.log(dealer, true);
        Journeys.loginAs(PHONE);
        ChangeLogActivity log = Robolectric.buildActivity(ChangeLogActivity.class).setup().get();
        ListView list = log.findViewById(R.id.lvHistory);
        Loopers.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5_000);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Dara Sok", ((TextView) row.findViewById(R.id.tvAgentName)).getText().toString());
    }

    @Test
    public void unsentRecordIsSentOnStartAndMarkedSent() throws Exception {
        backend.area(RegistrationArea.class).addKit("010555666", "8985506000000000001");
        // The ID photo the records refer to by file name. It holds three bytes, and the check at
        // the end expects it to be deleted once the record is sent.
        File photo = new File(Subscriber.getPathBaseExternalFolderUri(RuntimeEnvironment.getApplication()) + "ID", "front.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        // Record 7 is a SIM kit sale with is_sent 0, so the app must send it after login.
        DatabaseManager.getInstance().executeQuery(db -> db.execSQL("INSERT INTO subscribers (id, user_id, phone, serial_number,"
                + " first_name, last_name, gender, birthday, id_type, id_number, nationality, image_front, sim_type, is_sent,"
                + " latitude, longitude, accuracy) VALUES (7, ?, '010555666', '8985506000000000001', 'Sok', 'Dara', 'M',"
                + " '1990-01-31', 1, '123456789', 1116, 'front.jpg', ?, 0, 11.55, 104.91, '10')",
                new Object[] {dealer.id, Subscriber.SIM_TYPE_SIM_KIT}));
        // an update-profile record whose subscriber's code was checked before the sending failed
        SubscriberUpdateArea.Session checked = new SubscriberUpdateArea.Session();
        // A verified session under token T8, which record 8 carries as subscriber_token, lets its
        // profile update be accepted without a new code check.
        checked.phone = "010222001";
        checked.dealerId = dealer.id;
        checked.verified = true;
        backend.area(SubscriberUpdateArea.class).sessions.put("T8", checked);
        java.nio.file.Files.copy(photo.toPath(), new File(photo.getParentFile(), "front8.jpg").toPath());
        DatabaseManager.getInstance().executeQuery(db -> db.execSQL("INSERT INTO subscribers (id, user_id, phone, first_name,"
                + " last_name, gender, birthday, id_type, id_number, nationality, image_front, sim_type, is_sent, latitude,"
                + " longitude, accuracy, subscriber_token) VALUES (8, ?, '010222001', 'DARA', 'SOK', 'M', '1990-03-15', 1,"
                + " '010203040', 1116, 'front8.jpg', ?, 0, 11.55, 104.91, '10', 'T8')",
                new Object[] {dealer.id, Subscriber.SIM_TYPE_UPDATE_PROFILE}));
        // Logging in starts the sending; the wait ends only when no row with is_sent 0 is left.
        Journeys.loginAs(PHONE);
        Loopers.idleUntil(() -> count("is_sent = 0") == 0, 10_000);
        assertEquals(2, count("phone IN ('010555666', '010222001') AND is_sent = 1"));
        assertEquals(dealer.id, backend.area(RegistrationArea.class).subscriber("010555666").dealerId);
        assertEquals("010203040", backend.area(SubscriberUpdateArea.class).subscriber("010222001").idNumber);
        assertFalse(photo.exists());
    }

    /**
     * Counts the subscribers rows that match the where clause, which is pasted into the SQL as it
     * is; gives 0 if the cursor has no row.
     */
    private static int count(String where) {
        // An array holds the result, because the lambda cannot assign a local variable.
        int[] n = new int[1];
        DatabaseManager.getInstance().executeQuery(db -> {
            try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM subscribers WHERE " + where, null)) {
                n[0] = c.moveToFirst() ? c.getInt(0) : 0;
            }
        });
        return n[0];
    }

    /** Lets a screen's background loads finish before the next one replaces it. */
    private static void settle(MainActivity main) {
        // First lets at least 500 ms of posted work run, so that a load the new screen starts has
        // begun before the refreshing state is read.
        long end = System.currentTimeMillis() + 500;
        Loopers.idleUntil(() -> System.currentTimeMillis() > end, 5_000);
        View list = main.findViewById(R.id.swipeRefreshLayout); // the screen's list has loaded
        // If the view is missing or is not a SwipeRefreshLayout, the condition holds at once and
        // nothing is waited for.
        Loopers.idleUntil(() -> !(list instanceof SwipeRefreshLayout) || !((SwipeRefreshLayout) list).isRefreshing(), 10_000);
    }

    /** Waits for the dialog the reply shows, and gives its message. */
    private static String dialogText() {
        Dialog[] shown = new Dialog[1];
        // A dialog that was already the latest one before the tap does not count; only a different
        // dialog that is showing ends the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        Loopers.idleUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0] != before && shown[0].isShowing(), 5_000);
        TextView msg = shown[0].findViewById(R.id.tvMsg);
        // Fails if the dialog has no tvMsg view, as when a different kind of dialog appeared.
        assertNotNull(msg);
        return msg.getText().toString();
    }
}
