/*
 * Robolectric tests for the drawer's report menu (incentive statement, dealer performance, stock
 * acceptance with its history) and for the TSO/FSO contacts with the no-visit report. Helpers log
 * in and navigate, and each test polls until the server's data is shown. Tests then compare what
 * the UI shows with `ReportsArea`'s `deliveries` and `visitReports`. Some tests swap a route's
 * handler for a failing or empty reply and restore it in `finally`, so later tests see the normal
 * reply. Others use `replyAfter` to leave or destroy a screen before its reply arrives and then
 * check that nothing is shown.
 */
package com.ralnevo.smart.sim_card.ui;

import static com.ralnevo.smart.sim_card.testing.Journeys.drawer;
import static com.ralnevo.smart.sim_card.testing.Journeys.replyAfter;
import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.Incentive.IncentiveStatementFragment;
import com.ralnevo.smart.sim_card.ui.dealer_performance.DealerPerformanceDetailActivity;
import com.ralnevo.smart.sim_card.ui.dealer_performance.DealerPerformanceFragment;
import com.ralnevo.smart.sim_card.ui.material_stock_acceptance.MSA_AcceptActivity;
import com.ralnevo.smart.sim_card.ui.material_stock_acceptance.MSA_AcceptFragment;
import com.ralnevo.smart.sim_card.ui.material_stock_acceptance.MSA_AcceptSuccessFragment;
import com.ralnevo.smart.sim_card.ui.material_stock_acceptance.MSA_HistoryDetailActivity;
import com.ralnevo.smart.sim_card.ui.sell_person.Sell_PersonFragment;
import com.ralnevo.smart.sim_card.ui.sell_person.Sell_PersonReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backend.DealerBackend;
import backend.ReportsArea;

/** The report menu's screens and the TSO/FSO contacts, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private static final String PHONE = "010000001";
    /**
     * Request paths used to look up, replace or delay the backend's replies for those screens.
     */
    private static final String SUMMARY = "report_dealer_performance/getDealerPerformanceSummary.json";
    private static final String DAILY = "report_dealer_performance/getDealerPerformanceDailyBasis.json";
    private static final String ACCEPT = "msa/acceptMaterialStockAcceptance.json";
    private static final String HISTORY = "msa/getHistoryMaterialStockAcceptances.json";
    private final DealerBackend backend = Journeys.backend();
    /**
     * The report area holds the server-side deliveries and visit reports that the tests inspect
     * and change directly.
     */
    private final ReportsArea reports = backend.area(ReportsArea.class);

    /** Logs in and opens the drawer's report menu. */
    private static MainActivity reportMenu() {
        MainActivity main = Journeys.loginAs(PHONE);
        drawer(main, R.id.layout_report);
        Loopers.idleUntil(() -> main.findViewById(R.id.btnIncentive) != null, 5_000);
        return main;
    }

    /** An amount as the screens write it (in the app's language). */
    private static String dollars(double amount) {
        // Formats with two decimals in the default locale, then appends "$"; for example 8.5 gives
        // "8.50$" and -2 gives "-2.00$".
        return String.format("%.2f", amount) + "$";
    }

    /** The action bar's view of the given id (the menu's action views live there). */
    private static View actionView(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the frame that builds the menu
        // Menu action views are attached to the window's decor view, not the activity's content,
        // so the search starts there.
        return a.getWindow().getDecorView().findViewById(id);
    }

    /** Opens the dealer performance from the report menu, once its agents are in. */
    private static void performance(MainActivity main) {
        // Robolectric's spinner reports setSelection at once, even on an empty list; a device reports it on layout,
        // once the list has items. The screen selects before its agents are loaded.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The property is cleared in `finally` so other tests keep Robolectric's default spinner
        // behaviour even if the tap throws.
        try {
            tap(main.findViewById(R.id.btnDealerPerformance));
            // Idling while the property is still set makes the screen's early selection behave as
            // on a device.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // The agent spinner must list 3 entries before a test selects from it.
        Loopers.idleUntil(() -> main.findViewById(R.id.spinnerAgent) != null
                && ((Spinner) main.findViewById(R.id.spinnerAgent)).getAdapter().getCount() == 3, 5_000);
    }

    /** Opens the stock acceptance from the report menu, once its two pending deliveries are listed. */
    private static ListView stockDeliveries(MainActivity main) {
        tap(main.findViewById(R.id.btnMSA));
        // The list must show 2 pending deliveries before a row is clicked.
        Loopers.idleUntil(() -> main.findViewById(R.id.lvMSA) != null
                && ((ListView) main.findViewById(R.id.lvMSA)).getAdapter().getCount() == 2, 5_000);
        return main.findViewById(R.id.lvMSA);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void incentiveStatementShowsTheServersTotalsAndItsDailyDetail() {
        MainActivity main = reportMenu();
        tap(main.findViewById(R.id.btnIncentive));
        Loopers.idleUntil(() -> main.findViewById(R.id.btnViewReportDetail) != null
                && main.findViewById(R.id.btnViewReportDetail).getVisibility() == View.VISIBLE
                && !text(main, R.id.tvTotalAmount).isEmpty(), 5_000);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof IncentiveStatementFragment);
        // this month: 9 activations at 0.50, 4 first recharges at 0.25, 3 swaps at 1.00; paid: the 1st's 3.50 and the
        // -2.00 penalty
        assertEquals(dollars(8.5), text(main, R.id.tvTotalAmount));
        assertEquals(dollars(-2), text(main, R.id.tvPenaltyAmount));
        assertEquals(dollars(2), text(main, R.id.tvPenaltyAmountPaid));
        assertEquals(dollars(1.5), text(main, R.id.tvTotalAmountPaid));
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.layout_item_incentive_statement)).getChildCount());

        tap(main.findViewById(R.id.btnViewReportDetail));
        Activity detail = Journeys.next(main);
        ListView days = detail.findViewById(R.id.lvIncentive);
        Loopers.idleUntil(() -> days.getAdapter().getCount() > 0, 5_000);
        // When today is the 1st, this month so far has only that one day, so the detail has one
        // row totalling 6.50; otherwise there are two rows and the first totals 1.50.
        boolean first = LocalDate.now().getDayOfMonth() == 1;
        assertEquals(first ? 1 : 2, days.getAdapter().getCount());
        View day = days.getAdapter().getView(0, null, days);
        assertEquals(dollars(first ? 6.5 : 1.5), ((TextView) day.findViewById(R.id.tvAmountTotal)).getText().toString());
    }

    @Test
    public void aStatementForAPickedMonthShowsThatMonthOnly() {
        MainActivity main = reportMenu();
        tap(main.findViewById(R.id.btnIncentive));
        Loopers.idleUntil(() -> main.findViewById(R.id.spinnerMonth) != null, 5_000);
        ((Spinner) main.findViewById(R.id.spinnerMonth)).setSelection(2); // a specific month
        tap(main.findViewById(R.id.btnMonthly));
        // The picker is set to last month's year and month, so the report covers exactly that
        // month.
        LocalDate last = LocalDate.now().minusMonths(1);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((net.simonvt.numberpicker.NumberPicker) picker.findViewById(R.id.year)).setValue(last.getYear());
        ((net.simonvt.numberpicker.NumberPicker) picker.findViewById(R.id.month)).setValue(last.getMonthValue());
        tap(picker.findViewById(R.id.btnPositive));
        // Idling applies the picked month before the report is requested.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.btnViewReport));
        // the 10th's 7 activations, paid
        Loopers.idleUntil(() -> dollars(3.5).equals(text(main, R.id.tvTotalAmount)), 5_000);
        assertEquals(dollars(3.5), text(main, R.id.tvTotalAmountPaid));
        assertEquals(dollars(0), text(main, R.id.tvPenaltyAmount));
    }

    @Test
    public void performanceShowsTheAgentsAndOneAgentsDailyDetail() {
        MainActivity main = reportMenu();
        performance(main);
        Spinner agents = main.findViewById(R.id.spinnerAgent);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_agent).getVisibility());
        // Picks the second agent, so the summary covers that agent only.
        agents.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the spinner's layout
        tap(main.findViewById(R.id.btnViewReport));
        WebView summary = main.findViewById(R.id.webview_content);
        Loopers.idleUntil(() -> main.findViewById(R.id.layout_report).getVisibility() == View.VISIBLE, 5_000);
        String html = shadowOf(summary).getLastLoadDataWithBaseURL().data;
        // The HTML is passed as the failure message so a mismatch shows the whole page; the
        // agent's row must read 3 swaps and have no SIM activation row.
        assertTrue(html, html.contains("4G swap</td><td>3<"));
        assertTrue(html, !html.contains("SIM activation"));
        shadowOf(summary).getWebViewClient().onPageFinished(summary, null); // the engine's part
        tap(main.findViewById(R.id.btnViewReportDetail));

        Activity detail = Journeys.next(main);
        WebView day = detail.findViewById(R.id.webview_content);
        Loopers.idleUntil(() -> shadowOf(day).getLastLoadDataWithBaseURL() != null, 5_000);
        // The detail is for the 1st of this month, which its date label must end with; when today
        // is the 1st, that day holds 3 swaps, otherwise 1.
        int units = LocalDate.now().getDayOfMonth() == 1 ? 3 : 1;
        assertTrue(shadowOf(day).getLastLoadDataWithBaseURL().data.contains("4G swap</td><td>" + units + "<"));
        assertTrue(text(detail, R.id.tvDate).endsWith(
                LocalDate.now().withDayOfMonth(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))));
    }

    @Test
    public void aFailedPerformanceReportDoesNotShowThePreviousOne() {
        MainActivity main = reportMenu();
        performance(main);
        tap(main.findViewById(R.id.btnViewReport));
        WebView summary = main.findViewById(R.id.webview_content);
        Loopers.idleUntil(() -> shadowOf(summary).getLastLoadDataWithBaseURL() != null, 5_000);
        assertTrue(shadowOf(summary).getLastLoadDataWithBaseURL().data.contains("4G swap"));
        // The normal handler is saved so it can be restored in `finally`, even if the wait for the
        // error dialog times out.
        DealerBackend.Handler served = backend.handler(SUMMARY);
        backend.route(SUMMARY, c -> DealerBackend.reply(500, "The report is not available.", null));
        try {
            tap(main.findViewById(R.id.btnViewReport));
            Loopers.idleUntil(() -> Journeys.dialogText().contains("The report is not available."), 5_000);
        } finally {
            backend.route(SUMMARY, served);
        }
        // After the failure the WebView must be emptied, not keep the earlier report.
        assertEquals("", shadowOf(summary).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void leavingThePerformanceScreensWhileTheyLoadDropsTheirReplies() {
        MainActivity main = reportMenu();
        performance(main);
        tap(main.findViewById(R.id.btnViewReport));
        WebView summary = main.findViewById(R.id.webview_content);
        Loopers.idleUntil(() -> main.findViewById(R.id.layout_report).getVisibility() == View.VISIBLE, 5_000);
        shadowOf(summary).getWebViewClient().onPageFinished(summary, null); // the engine's part
        tap(main.findViewById(R.id.btnViewReportDetail));
        // The detail screen's start is recorded but not run, so the test builds it itself and
        // destroys it while the daily reply is held.
        Intent detail = shadowOf(main).getNextStartedActivity();
        replyAfter(DAILY, () -> Robolectric.buildActivity(DealerPerformanceDetailActivity.class, detail).setup()
                .pause().stop().destroy());

        // The summary is requested again and the user goes home before its reply arrives; that
        // late reply must not bring the performance screen back.
        replyAfter(SUMMARY, () -> {
            tap(main.findViewById(R.id.btnViewReport));
            drawer(main, R.id.layout_new_record); // home
        });
        assertFalse(Journeys.step(main) instanceof DealerPerformanceFragment);
    }

    @Test
    public void aPendingStockDeliveryIsAcceptedAndMovesToHistory() {
        MainActivity main = reportMenu();
        ListView list = stockDeliveries(main);
        int dealer = Journeys.backend().dealers.get(PHONE).id;
        // The newest pending delivery is computed from server data: the latest date among this
        // dealer's deliveries with no acceptance date. The list's first row must be this delivery.
        ReportsArea.Delivery newest = reports.deliveries.stream().filter(m -> m.dealerId == dealer && m.accepted == null)
                .max(java.util.Comparator.comparing(m -> m.date)).get();
        shadowOf(list).performItemClick(0); // the newest
        // Peeking leaves the intent queued for `Journeys.next`, and the same intent is used later
        // to return RESULT_OK to the list as if the accept screen had finished.
        android.content.Intent opened = shadowOf(main).peekNextStartedActivity();
        MSA_AcceptActivity accept = Journeys.next(main);
        Loopers.idleUntil(() -> shadowOf((WebView) accept.findViewById(R.id.webview_content))
                .getLastLoadDataWithBaseURL() != null, 5_000);
        tap(accept.findViewById(R.id.btnAccept));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
        Loopers.idleUntil(() -> accept.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof MSA_AcceptSuccessFragment, 5_000);
        // Accepting must stamp the delivery with today's date on the server.
        assertEquals(LocalDate.now(), newest.accepted);
        tap(accept.findViewById(R.id.btnDone));
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
        // After the result arrives the list reloads and shows only the one delivery still pending.
        Loopers.idleUntil(() -> list.getAdapter().getCount() == 1, 5_000);

        tap(actionView(main, R.id.btnSubmit)); // the history button
        Activity history = Journeys.next(main);
        WebView note = history.findViewById(R.id.webview_content);
        Loopers.idleUntil(() -> shadowOf(note).getLastLoadDataWithBaseURL() != null, 5_000);
        Spinner accepted = (Spinner) actionView(history, R.id.spinner);
        // The history's spinner has two entries, and the page must mention the delivery just
        // accepted.
        assertEquals(2, accepted.getAdapter().getCount());
        assertTrue(shadowOf(note).getLastLoadDataWithBaseURL().data.contains("Delivery #" + newest.id));
    }

    @Test
    public void aDeliveryAcceptedMeanwhileIsRefusedWithTheServersMessage() {
        MainActivity main = reportMenu();
        shadowOf(stockDeliveries(main)).performItemClick(1);
        MSA_AcceptActivity accept = Journeys.next(main);
        int dealer = Journeys.backend().dealers.get(PHONE).id;
        // Every delivery of this dealer is marked accepted on the server after the screen opened,
        // so the accept request is refused.
        reports.deliveries.stream().filter(m -> m.dealerId == dealer).forEach(m -> m.accepted = LocalDate.now());
        tap(accept.findViewById(R.id.btnAccept));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg) != null
                && "This stock delivery was already accepted.".equals(text(ShadowDialog.getLatestDialog())), 5_000);
        // On refusal the screen stays on the accept fragment rather than moving to success.
        assertTrue(accept.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MSA_AcceptFragment);
    }

    @Test
    public void aDeliveryAcceptedWhileTheAppIsAwayShowsItsSuccessPageOnReturn() {
        MainActivity main = reportMenu();
        shadowOf(stockDeliveries(main)).performItemClick(0);
        ActivityController<MSA_AcceptActivity> controller = Robolectric.buildActivity(MSA_AcceptActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        tap(controller.get().findViewById(R.id.btnAccept));
        replyAfter(ACCEPT, () -> {
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
            controller.pause().stop().saveInstanceState(new Bundle()); // the dealer switched apps
        });
        // The reply arrived while the activity was stopped, so on restart it must show the success
        // fragment instead of the accept form.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Journeys.dialogText(), Journeys.step(controller.get()) instanceof MSA_AcceptSuccessFragment);
    }

    @Test
    public void aHistoryWithoutAListShowsTheNoDataMessage() {
        MainActivity main = reportMenu();
        stockDeliveries(main);
        DealerBackend.Handler served = backend.handler(HISTORY);
        // The reply succeeds but carries an empty map, so the screen has no list to show.
        backend.route(HISTORY, c -> DealerBackend.ok(new java.util.LinkedHashMap<>())); // no list_acceptances
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the screen selects in its empty list
        try {
            tap(actionView(main, R.id.btnSubmit)); // the history button
            Activity history = Journeys.next(main);
            Loopers.idleUntil(() -> Journeys.dialogText().contains(history.getString(R.string.dp_detail_no_data_msg)),
                    5_000);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
            // Both the property and the route are restored whatever happens, so other tests are
            // unaffected.
            backend.route(HISTORY, served);
        }
    }

    @Test
    public void leavingTheStockHistoryBeforeItsListComesDropsTheReply() {
        MainActivity main = reportMenu();
        stockDeliveries(main);
        tap(actionView(main, R.id.btnSubmit)); // the history button
        Intent history = shadowOf(main).getNextStartedActivity();
        replyAfter(HISTORY, () -> Robolectric.buildActivity(MSA_HistoryDetailActivity.class, history).setup()
                .pause().stop().destroy()); // the dealer leaves before the list comes
        // The dropped reply must not open any dialog on the screen that is still shown.
        assertEquals("", Journeys.dialogText());
    }

    private static String text(android.app.Dialog d) {
        // Reads the message text of a dialog built on the app's message layout.
        return ((TextView) d.findViewById(R.id.tvMsg)).getText().toString();
    }

    @Test
    public void theContactsShowAndANoVisitReportIsSent() {
        MainActivity main = Journeys.loginAs(PHONE);
        drawer(main, R.id.layout_tso);
        Loopers.idleUntil(() -> main.findViewById(R.id.lvTSO) != null
                && ((ListView) main.findViewById(R.id.lvTSO)).getAdapter().getCount() == 2, 5_000);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sell_PersonFragment);
        View report = actionView(main, R.id.btnSubmit);
        assertEquals(View.VISIBLE, report.getVisibility());
        tap(report);

        Activity form = Journeys.next(main);
        ViewGroup people = form.findViewById(R.id.layoutPerson);
        assertEquals(2, people.getChildCount());
        tap(form.findViewById(R.id.btnSubmit)); // nobody chosen: nothing to send
        assertEquals(form.getString(R.string.tso_fso_report_require), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the current one is done
        tap(people.getChildAt(0).findViewById(R.id.checkbox)); // the TSO
        tap(form.findViewById(R.id.btnSubmit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
        Loopers.idleUntil(() -> !reports.visitReports.isEmpty(), 5_000);
        ReportsArea.VisitReport sent = reports.visitReports.get(0);
        // Only the ticked TSO is reported; the week count, left untouched, is sent as 1.
        assertTrue(sent.tso && !sent.fso);
        assertEquals(1, sent.tsoWeeks);
    }

    @Test
    public void aVisitReportWhoseReplyComesAfterTheFormIsLeftIsStillRecorded() {
        MainActivity main = Journeys.loginAs(PHONE);
        drawer(main, R.id.layout_tso);
        Loopers.idleUntil(() -> main.findViewById(R.id.lvTSO) != null
                && ((ListView) main.findViewById(R.id.lvTSO)).getAdapter().getCount() == 2, 5_000);
        tap(actionView(main, R.id.btnSubmit));
        ActivityController<Sell_PersonReportActivity> form = Robolectric.buildActivity(Sell_PersonReportActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        tap(((ViewGroup) form.get().findViewById(R.id.layoutPerson)).getChildAt(0).findViewById(R.id.checkbox));
        tap(form.get().findViewById(R.id.btnSubmit));
        replyAfter("app/sendReportNoVisit.json", () -> {
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
            // The form is destroyed while the send is still held, and the request must still be
            // recorded on the server.
            form.pause().stop().destroy(); // the dealer leaves before the reply
        });
        assertEquals(1, reports.visitReports.size());
        assertTrue(reports.visitReports.get(0).tso);
        // The late reply must not show a dialog after the form is gone.
        assertEquals("", Journeys.dialogText());
    }
}
