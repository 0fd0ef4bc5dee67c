/*
 * Drives the invoice screens under Robolectric against a backend whose InvoiceArea holds sale
 * records that the tests read and change directly. Each test logs in one fixed dealer and finds
 * one of that dealer's records. It then opens a screen by intent or by tapping through, waits with
 * Loopers.idleUntil for the asynchronous loads, and asserts on both the views and the backend
 * record. For online payment the test acts as the browser: fetch downloads the payment page,
 * requests its Pay or Cancel link without following the redirect, and hands the redirect target to
 * the WebView client, so the activity learns how the page ended. The helpers follow the screens in
 * order: detail screen, confirm dialog, payment-method list, submit dialog.
 */
package com.ralnevo.smart.sim_card.ui;

import static com.ralnevo.smart.sim_card.testing.Journeys.drawer;
import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.epayment.WebViewEPaymentActivity;
import com.ralnevo.smart.sim_card.ui.invoice.InvoiceHistoryActivity;
import com.ralnevo.smart.sim_card.ui.invoice.InvoiceHistoryDetailActivity;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceActivity;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailActivity;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailFragment;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoicePaymentMethodFragment;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.InvoiceArea;

/** Pending sale records (pay by cash or online, reject), invoice history, search and PDF, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    /**
     * Login phone of the dealer every test acts as; pending and the search test resolve the dealer
     * id through it.
     */
    private static final String PHONE = "010000001";
    /**
     * The same Sale objects the backend answers from, so a test can wait on sale.status changing
     * as a result of the app's own requests.
     */
    private final InvoiceArea invoices = Journeys.backend().area(InvoiceArea.class);

    /** The dealer's pending record that allows online payment (online) or not. */
    private InvoiceArea.Sale pending(boolean online) {
        // The record is picked by the dealer's numeric id, since sales refer to dealers by id and
        // not by phone.
        int dealer = Journeys.backend().dealers.get(PHONE).id;
        // findFirst().get() throws NoSuchElementException when the backend has no such record, so
        // a test fails here instead of on a later, less clear step.
        return invoices.sales.stream().filter(s -> s.dealerId == dealer && s.online == online
                && InvoiceArea.PENDING.equals(s.status)).findFirst().get();
    }

    /** The detail screen of a record, as a notification or the home screen opens it. */
    private static ActivityController<PendingInvoiceDetailActivity> detail(InvoiceArea.Sale sale) {
        // The dealer is logged in before the screen is built, because this screen is opened
        // straight by intent instead of being reached from the main screen.
        Journeys.loginAs(PHONE);
        // The extra carries only the sale id; the screen loads the record itself, which is why a
        // wait follows setup.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PendingInvoiceDetailActivity.class)
                .putExtra(PendingInvoiceDetailFragment.KEY_INVOICE, sale.id);
        ActivityController<PendingInvoiceDetailActivity> detail = Robolectric.buildActivity(PendingInvoiceDetailActivity.class,
                intent).setup();
        // isCancelable turning false is the load signal; for a record that can no longer be paid
        // it stays true, as the settled-elsewhere test checks.
        Loopers.idleUntil(() -> !detail.get().isCancelable, 5_000); // loaded
        return detail;
    }

    /** Accepts the shown record: on to the payment-method step. */
    private static void accept(PendingInvoiceDetailActivity detail) {
        // Accept first opens a confirm dialog, and only its OK moves on; the dialog is taken as
        // the latest one shown.
        tap(detail.findViewById(R.id.btnAccept));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
    }

    /** Accepts the shown record and picks the payment method at the given row. */
    private static void acceptAndPick(PendingInvoiceDetailActivity detail, int row) {
        // Reuses accept, so the confirm step happens before the method list is awaited.
        accept(detail);
        // The list appears asynchronously after the step changes, so the wait needs both the view
        // and more than row entries; for example, row 2 needs a count of at least 3.
        Loopers.idleUntil(() -> {
            ListView methods = detail.findViewById(R.id.lvPaymentMethod);
            return methods != null && methods.getAdapter().getCount() > row;
        }, 5_000);
        // The ListView is looked up again instead of being kept from the wait, because it exists
        // only once the payment-method step is on screen.
        shadowOf((ListView) detail.findViewById(R.id.lvPaymentMethod)).performItemClick(row);
        tap(detail.findViewById(R.id.btnSubmit));
        // This dialog's button id is btnOK, which differs in case from the btnOk of the accept
        // dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
    }

    /**
     * Text of the dialog's tvMsg view; a dialog without that view makes the cast and getText throw
     * NullPointerException.
     */
    private static String msg(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString();
    }

    @Test
    public void aPendingRecordPaidByCashMovesToHistory() {
        // online false picks the record whose only payment method is cash, so row 0 below is cash.
        InvoiceArea.Sale sale = pending(false);
        MainActivity main = Journeys.loginAs(PHONE);
        drawer(main, R.id.layout_report);
        // The report screen fills in after the drawer tap, so the invoice button is waited for
        // before being tapped.
        Loopers.idleUntil(() -> main.findViewById(R.id.btnInvoice) != null, 5_000);
        tap(main.findViewById(R.id.btnInvoice));
        // Robolectric only records started activities, so the list is built from the intent the
        // main screen started.
        ActivityController<PendingInvoiceActivity> list = Robolectric.buildActivity(PendingInvoiceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ListView records = list.get().findViewById(R.id.lvInvoice);
        // Two pending records are expected for this dealer; row 1 is opened, and the later wait on
        // sale.status shows it was the cash-only record.
        Loopers.idleUntil(() -> records.getAdapter().getCount() == 2, 5_000);
        shadowOf(records).performItemClick(1);
        PendingInvoiceDetailActivity detail = Journeys.next(list.get());
        Loopers.idleUntil(() -> !detail.isCancelable, 5_000);
        assertEquals("$19.00", // 20 cards at 1.00 less 5%
                ((TextView) detail.findViewById(R.id.tvGrandTotal)).getText().toString());

        acceptAndPick(detail, 0); // cash: the only method of this record
        // First the backend must mark the record paid; then the success dialog with its Done
        // button must appear.
        Loopers.idleUntil(() -> InvoiceArea.PAID.equals(sale.status), 5_000);
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnDone) != null, 5_000);
        // The message names the invoice number that the backend gave the sale on payment.
        assertTrue(msg(ShadowDialog.getLatestDialog()).contains(sale.invoiceNo));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDone));
        // Done closes the detail screen and returns to the list.
        assertTrue(detail.isFinishing());

        list.pause().resume(); // back on the list, which reloads
        // Only the online record is left pending after the reload.
        Loopers.idleUntil(() -> records.getAdapter().getCount() == 1, 5_000);
        // The history screen is opened through the options item the list screen handles.
        list.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_history));
        InvoiceHistoryActivity history = Journeys.next(list.get());
        ListView invoiceList = history.findViewById(R.id.lvHistory);
        Loopers.idleUntil(() -> invoiceList.getAdapter().getCount() == 2, 5_000); // this month's: the new and an older
        // Row 0's view is built from the adapter directly; the new invoice is expected first.
        TextView number = invoiceList.getAdapter().getView(0, null, invoiceList).findViewById(R.id.tvInvoiceNo);
        assertEquals(sale.invoiceNo, number.getText().toString());
    }

    @Test
    public void anOnlinePaymentCompletesThroughThePaymentPage() throws Exception {
        // The online record offers several methods, so the payment page can be reached.
        InvoiceArea.Sale sale = pending(true);
        PendingInvoiceDetailActivity detail = detail(sale).get();
        acceptAndPick(detail, 2); // cash, ABA Pay, Pi Pay
        // The payment activity starts only after the submit request returns; its intent is kept so
        // the result can be sent back to this screen later.
        Loopers.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5_000);
        Intent opened = shadowOf(detail).peekNextStartedActivity();
        WebViewEPaymentActivity payment = Journeys.next(detail);
        WebView page = payment.findViewById(R.id.webView);
        // Robolectric's WebView loads nothing, so the test fetches the URL the activity asked it
        // to load.
        String url = shadowOf(page).getLastLoadedUrl();
        // Accepting and picking a method alone does not pay the record.
        assertEquals(InvoiceArea.PENDING, sale.status);

        // the browser's part: the page, its pay link, and the page it leads to
        Matcher pay = Pattern.compile("href=\"([^\"]+)\">Pay<").matcher(fetch(url, null));
        // The pattern captures the href of the link whose text is exactly Pay.
        assertTrue(pay.find());
        String[] location = new String[1];
        // The link may be relative, so it is resolved against the page URL; the redirect's target
        // is caught in location[0] instead of being followed.
        fetch(new URL(new URL(url), pay.group(1)).toString(), location);
        // Requesting the Pay link is what marks the record paid in the backend.
        assertEquals(InvoiceArea.PAID, sale.status);
        // The redirect target is handed to the page's client the way a real WebView would report
        // it; that is how the activity learns the outcome and finishes.
        shadowOf(page).getWebViewClient().onLoadResource(page, location[0]);
        Loopers.idleUntil(payment::isFinishing, 5_000);

        // Robolectric does not deliver activity results, so the payment screen's result code and
        // intent are passed to the detail screen by hand with the original intent.
        shadowOf(detail).receiveResult(opened, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnDone) != null, 5_000);
        // Row 2's method is what the app sends as the payment type, and the backend records it on
        // the sale.
        assertEquals("PIPAY", sale.paymentType);
        // The success message quotes the amount from the backend's payment.
        assertTrue(msg(ShadowDialog.getLatestDialog()).contains(sale.payment.amount));
    }

    @Test
    public void aPaymentCancelledOnThePageLeavesTheRecordPending() throws Exception {
        InvoiceArea.Sale sale = pending(true);
        PendingInvoiceDetailActivity detail = detail(sale).get();
        // Row 1 is another online method, so the page flow matches the paid case up to the link
        // that is followed.
        acceptAndPick(detail, 1); // ABA Pay
        Loopers.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5_000);
        WebViewEPaymentActivity payment = Journeys.next(detail);
        WebView page = payment.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        Matcher cancel = Pattern.compile("href=\"([^\"]+)\">Cancel<").matcher(fetch(url, null));
        assertTrue(cancel.find());
        String[] location = new String[1];
        // Following Cancel redirects as Pay does, and its target is again handed to the page
        // client.
        fetch(new URL(new URL(url), cancel.group(1)).toString(), location);
        shadowOf(page).getWebViewClient().onLoadResource(page, location[0]);
        assertTrue(payment.isFinishing());
        // The default given to getBooleanExtra is true, so reading false shows the activity
        // explicitly reported a failure.
        assertEquals(false, shadowOf(payment).getResultIntent().getBooleanExtra(WebViewEPaymentActivity.KEY_IS_SUCCESS, true));
        assertEquals(InvoiceArea.PENDING, sale.status);
        assertTrue(fetch(url, null).contains("no longer open")); // the page can't be paid any more
    }

    @Test
    public void aRecordSettledElsewhereShowsTheServersMessageAndCannotBePaid() {
        InvoiceArea.Sale sale = pending(true);
        // The status is changed in the backend before the screen asks for the record.
        sale.status = InvoiceArea.REJECTED; // e.g. opened from an old notification
        Journeys.loginAs(PHONE);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PendingInvoiceDetailActivity.class)
                .putExtra(PendingInvoiceDetailFragment.KEY_INVOICE, sale.id);
        PendingInvoiceDetailActivity detail = Robolectric.buildActivity(PendingInvoiceDetailActivity.class, intent).setup().get();
        // The screen shows the server's reason as a toast, which is compared word for word.
        Loopers.idleUntil(() -> "This sale record was already rejected.".equals(
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5_000);
        // The screen stays cancelable and hides the detail layout, so neither accept nor reject is
        // on offer.
        assertTrue(detail.isCancelable);
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.layoutDetail).getVisibility());
    }

    @Test
    public void backAtThePaymentStepAfterARecreationReturnsToTheDetail() {
        ActivityController<PendingInvoiceDetailActivity> controller = detail(pending(true));
        accept(controller.get());
        // The test waits until the payment-method fragment is the current step, so the recreation
        // happens on that step.
        Loopers.idleUntil(() -> Journeys.step(controller.get()) instanceof PendingInvoicePaymentMethodFragment, 5_000);
        // recreate rebuilds the activity as a configuration change would, and the restored
        // instance is the one tested.
        PendingInvoiceDetailActivity detail = controller.recreate().get();
        detail.onBackPressed();
        // The back press runs a fragment transaction, which only takes effect once the main looper
        // idles.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
        assertTrue(Journeys.step(detail) instanceof PendingInvoiceDetailFragment);
        // Exactly one fragment remains, so the recreated activity did not stack a second copy of
        // the detail step.
        assertEquals(1, detail.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aRejectedRecordLeavesTheList() {
        InvoiceArea.Sale sale = pending(true);
        PendingInvoiceDetailActivity detail = detail(sale).get();
        tap(detail.findViewById(R.id.btnReject));
        // Reject has its own confirm dialog, and its button id is btnOK.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
        // The backend status changes first; the Done dialog after it confirms the app has handled
        // the reply.
        Loopers.idleUntil(() -> InvoiceArea.REJECTED.equals(sale.status), 5_000);
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnDone) != null, 5_000);

        // A new list screen is built so that it loads the pending records afresh.
        PendingInvoiceActivity list = Robolectric.buildActivity(PendingInvoiceActivity.class).setup().get();
        ListView records = list.findViewById(R.id.lvInvoice);
        Loopers.idleUntil(() -> records.getAdapter().getCount() == 1, 5_000);
        // The single remaining row must belong to a different sale than the rejected one.
        assertTrue(records.getAdapter().getCount() == 1 && !sale.id.equals(
                ((com.ralnevo.smart.sim_card.model.Invoice) records.getAdapter().getItem(0)).getSale_id()));
    }

    @Test
    public void aSearchByInvoiceNumberFindsItAndItsPdfDownloads() throws Exception {
        int dealer = Journeys.backend().dealers.get(PHONE).id;
        // Any record of this dealer that has an invoice number is taken as a paid one with a PDF.
        InvoiceArea.Sale paid = invoices.sales.stream().filter(s -> s.dealerId == dealer && s.invoiceNo != null)
                .findFirst().get();
        Journeys.loginAs(PHONE);
        InvoiceHistoryActivity history = Robolectric.buildActivity(InvoiceHistoryActivity.class).setup().get();
        tap(history.findViewById(R.id.search_view)); // the search bar opens the search screen
        Activity search = Journeys.next(history);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(paid.invoiceNo.toLowerCase(), true);
        // Submitting starts the detail screen when there is a match, and the test waits for that
        // start.
        Loopers.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null, 5_000);
        Activity detail = Journeys.next(search);
        // An empty grand total means the invoice has not loaded yet.
        Loopers.idleUntil(() -> ((TextView) detail.findViewById(R.id.tvGrandTotal)).getText().length() > 0, 5_000);
        assertTrue(((TextView) detail.findViewById(R.id.tvInvoiceNo)).getText().toString().contains(paid.invoiceNo));

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the action bar's layout
        tap(detail.getWindow().getDecorView().findViewById(R.id.action_download)); // shown once the invoice came
        Loopers.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5_000);
        // getNextStartedActivity consumes the intent, unlike the peek used in the wait.
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String pdf = fetch(view.getDataString(), null); // what the browser downloads
        // A valid PDF begins with its header and ends with the trailer, and the invoice number is
        // in a text string between them.
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("(Invoice " + paid.invoiceNo));
        assertTrue(pdf.trim().endsWith("%%EOF"));
    }

    @Test
    public void leavingAnInvoiceBeforeItsPdfLinkComesOpensNothing() {
        Journeys.loginAs(PHONE);
        InvoiceHistoryActivity history = Robolectric.buildActivity(InvoiceHistoryActivity.class).setup().get();
        ListView invoiceList = history.findViewById(R.id.lvHistory);
        // The adapter is null until the first load, so the null check comes before the count.
        Loopers.idleUntil(() -> invoiceList.getAdapter() != null && invoiceList.getAdapter().getCount() > 0, 5_000);
        shadowOf(invoiceList).performItemClick(0);
        ActivityController<InvoiceHistoryDetailActivity> detail = Robolectric.buildActivity(InvoiceHistoryDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup();
        Loopers.idleUntil(() -> ((TextView) detail.get().findViewById(R.id.tvGrandTotal)).getText().length() > 0, 5_000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the action bar's layout
        // The download request is now in flight, and the screen is destroyed right after.
        tap(detail.get().getWindow().getDecorView().findViewById(R.id.action_download));
        detail.pause().stop().destroy(); // the dealer leaves before the link comes
        // The progress dialog hides once the reply is handled, even with the screen gone.
        Loopers.idleUntil(() -> !MProgressDialog.progressDialog.isShowing(), 5_000);
        // The late PDF link must not start a viewer from the destroyed screen.
        assertNull(shadowOf(detail.get()).peekNextStartedActivity());
    }

    /** GETs url without following redirects; gives the body, and the redirect's target in location[0]. */
    private static String fetch(String url, String[] location) throws Exception {
        // One connection serves both the headers and the body.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // With redirects off, a 3xx answer keeps its Location header readable instead of being
        // followed.
        c.setInstanceFollowRedirects(false);
        if (location != null) {
            // Reading a header sends the request; a non-redirect answer gives null here.
            location[0] = c.getHeaderField("Location");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Answers of 400 and above have their body on the error stream, which can be null, so the
        // body is read only when a stream exists.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) {
                in.transferTo(out);
            }
        }
        // ISO-8859-1 maps each byte to one char, so binary PDF bytes come back intact and the
        // %PDF- and %%EOF checks work on them.
        return out.toString(StandardCharsets.ISO_8859_1);
    }
}
