/*
 * Robolectric tests that feed `RemoteMessage` bundles to
 * `MyFirebaseMessagingService.onMessageReceived`, as FCM would, and follow the results through the
 * app. Each delivery uses a freshly created service. The notification is then found in the
 * shadowed `NotificationManager` by its content text, and its PendingIntent's saved intents lead
 * to the activity it opens, which is built and checked against messages stored in `HomeArea`.
 * Between service instances, state is carried by the notification manager and the unread counter
 * in `SharedPrefUtils`. The last test also follows `onNewToken` to `TokenRegistrationService` and
 * then to the server's recorded tokens.
 */
package com.ralnevo.smart.sim_card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.TokenRegistrationService;
import com.ralnevo.smart.sim_card.fcm.MyFirebaseMessagingService;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailActivity;
import com.ralnevo.smart.sim_card.ui.promotion.PromotionDetailActivity;
import com.ralnevo.smart.sim_card.ui.qr_checkin.QR_CodeActivity;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import backend.HomeArea;
import backend.LoginArea;

/** Pushes delivered to the app's messaging service as the host would, the screens they open, and the list. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Messages added here get server ids, and the pushes carry those ids, so the screens they open
     * fetch the stored HTML.
     */
    private final HomeArea home = Journeys.backend().area(HomeArea.class);
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Obtained once from the application; every service instance posts to this same manager, so
     * the shadow sees all notifications of the test.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void eachTopicPostsItsNotificationAndItsTapOpensTheScreenWithTheServersMessage() {
        // Each row pairs a push type with the activity class its notification must open;
        // `Object[][]` lets a string and a class share one row.
        Object[][] topics = {{"global", MainActivity.class}, {"promotion", PromotionDetailActivity.class},
                {"trade", TradeInfoActivity.class}, {"automated", AutomateNotificationActivity.class},
                {"news", NewsActivity.class}, {"rejected", RejectedActivity.class},
                {"sale_record", PendingInvoiceDetailActivity.class}, {"check_in", QR_CodeActivity.class}};
        // the app is in the background (no process of it in the foreground), as when a push comes while it is closed
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        for (Object[] topic : topics) {
            String type = (String) topic[0];
            int id = home.addMessage(type, "<p>Details of the " + type + " message</p>");
            deliver(type, id, "New " + type + " message");
            Notification posted = posted("New " + type + " message");
            // A PendingIntent can hold several intents, as a task stack does; the last one is the
            // screen shown on top, so that is the target checked.
            Intent[] tap = shadowOf(posted.contentIntent).getSavedIntents();
            Intent target = tap[tap.length - 1];
            assertEquals(((Class<?>) topic[1]).getName(), target.getComponent().getClassName());
            // These four types open `BaseNotificationActivity` subclasses whose binding root has
            // the WebView as its first child, loaded with `loadData` and no base URL.
            if (List.of("trade", "automated", "news", "rejected").contains(type)) { // the screens that show the message
                BaseNotificationActivity screen = (BaseNotificationActivity) Robolectric.buildActivity((Class<? extends Activity>) topic[1], target).setup().get();
                WebView page = (WebView) ((ViewGroup) screen.mBinding.getRoot()).getChildAt(0);
                Loopers.idleUntil(() -> shadowOf(page).getLastLoadData() != null, 5_000);
                // The expected HTML is rebuilt per type with `replace`, matching what `addMessage`
                // stored for that type, such as "news" giving "<p>Details of the news
                // message</p>".
                assertEquals("<p>Details of the trade message</p>".replace("trade", type), shadowOf(page).getLastLoadData().data);
            } else if (topic[1] == PromotionDetailActivity.class) {
                Activity screen = Robolectric.buildActivity(PromotionDetailActivity.class, target).setup().get();
                WebView page = screen.findViewById(R.id.webview);
                Loopers.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5_000);
                assertEquals("<p>Details of the promotion message</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
            }
        }
    }

    @Test
    public void withdrawnMessageShowsNoData() {
        // Id 999 was never added to the home area, so the screen's fetch finds no message.
        deliver("trade", 999, "Old offer");
        Intent[] tap = shadowOf(posted("Old offer").contentIntent).getSavedIntents();
        TradeInfoActivity screen = Robolectric.buildActivity(TradeInfoActivity.class, tap[tap.length - 1]).setup().get();
        // The no-data view is a ViewStub inflated when the fetch comes back empty, so inflation is
        // polled before its visibility is read.
        Loopers.idleUntil(() -> screen.mBinding.stubNoData.isInflated(), 5_000);
        assertEquals(View.VISIBLE, screen.mBinding.stubNoData.getRoot().getVisibility());
    }

    @Test
    public void sdkPushIsLeftToTheSdk() {
        Bundle data = new Bundle();
        data.putString("from", "/topics/global");
        // The campaign-ids key marks this push as belonging to another SDK, so the service must
        // post nothing and leave the unread counter at 0.
        data.putString("callator_campaign_ids", "12,13");
        data.putString("type", "global");
        service().onMessageReceived(new RemoteMessage(data));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(0, SharedPrefUtils.getInt(app, MyFirebaseMessagingService.KEY_NUMBER_UNREAD_NOTIFICATION));
    }

    @Test
    public void pushWithoutTypeIsStillNotified() {
        // The bundle has no "type" key; the service still posts a notification using the "message"
        // text.
        Bundle data = new Bundle();
        data.putString("from", "/topics/trade");
        data.putString("id", "5");
        data.putString("message", "Stock arrived");
        service().onMessageReceived(new RemoteMessage(data));
        // `posted` throws when no notification matches, so this call is itself the assertion.
        posted("Stock arrived");
    }

    @Test
    public void homeBadgeCountsUnreadPushesAndTheListShowsThemAndMarksThemRead() {
        // The two pushes arrive before login and each raises the unread counter, which gives the
        // badge its "2".
        deliver("trade", home.addMessage("trade", "<p>a</p>"), "Stock arrived");
        deliver("news", home.addMessage("news", "<p>b</p>"), "Price change");
        MainActivity main = Journeys.loginAs("010000001");
        TextView badge = badge(main.getWindow().getDecorView());
        assertEquals("2", badge.getText().toString());

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_notification));
        PushNotificationActivity list = Journeys.next(main);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Opening the notification list resets the unread counter to 0.
        assertEquals(0, SharedPrefUtils.getInt(app, MyFirebaseMessagingService.KEY_NUMBER_UNREAD_NOTIFICATION));

        // a new token from the host is registered with the server for this dealer
        MyFirebaseMessagingService service = service();
        service.onNewToken("fcm-token-1");
        Intent register;
        // `onNewToken` may start other services too, so started services are consumed until one
        // carries the new token in its extra.
        do {
            register = shadowOf(service).getNextStartedService();
        } while (!"fcm-token-1".equals(register.getStringExtra(TokenRegistrationService.KEY_TOKEN_FIREBASE)));
        // Robolectric records started services without running them, so the registration service
        // is built and given one start command by hand.
        Robolectric.buildService(TokenRegistrationService.class, register).create().startCommand(0, 1);
        LoginArea login = Journeys.backend().area(LoginArea.class);
        // Registration talks to the server asynchronously, so the test waits up to 10 seconds for
        // the token to appear among the dealer tokens that `LoginArea` recorded.
        Loopers.idleUntil(() -> login.pushTokens.containsValue("fcm-token-1"), 10_000);
    }

    private MyFirebaseMessagingService service() {
        // A new service instance is created for each delivery, as the host does, so no state can
        // carry over inside the service object.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** A topic push as FCM hands it to the app: sender "/topics/<type>", data type, id and message. */
    private static RemoteMessage message(String type, String id, String text) {
        Bundle data = new Bundle();
        data.putString("from", "/topics/" + type);
        data.putString("type", type);
        data.putString("id", id);
        data.putString("message", text);
        return new RemoteMessage(data);
    }

    /**
     * Wraps the push in a topic message and hands it to a fresh service, the same path a real
     * delivery takes.
     */
    private void deliver(String type, int id, String text) {
        service().onMessageReceived(message(type, String.valueOf(id), text));
    }

    private Notification posted(String text) {
        // Returns the first notification whose content text equals the given text;
        // `String.valueOf` turns a null text into "null" rather than throwing.
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (text.equals(String.valueOf(shadowOf(n).getContentText()))) {
                return n;
            }
        }
        throw new AssertionError("no notification " + text);
    }

    /** The count in the notification menu item's action view (next to its bell). */
    private TextView badge(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            if (g.getChildCount() == 2 && g.getChildAt(0) instanceof ImageView && g.getChildAt(1) instanceof TextView
                    && app.getString(R.string.notification).equals(g.getChildAt(0).getContentDescription())) {
                return (TextView) g.getChildAt(1);
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = badge(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
