/*
 * Drives the dealer's e-top-up purchase screens through Robolectric against the in-memory backend
 * areas and checks the balances, stock and history those areas hold afterwards. Each test opens
 * the e-top-up hub, opens the new-purchase screen from it, fills the first page, confirms the
 * total in a dialog, and then pays either with a PIN or on the payment page. The helpers
 * toPinStep, submitPin, payOnPage and pinLessTab are the shared steps, and each waits on the main
 * looper until the next screen or dialog appears. The two fields read the same backend that the
 * app under test talks to, so the assertions see what the app's calls changed.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static com.ralnevo.smart.sim_card.ui.etop_up.ETopUpTest.fragment;
import static com.ralnevo.smart.sim_card.ui.etop_up.ETopUpTest.open;
import static com.ralnevo.smart.sim_card.ui.etop_up.ETopUpTest.openHub;
import static com.ralnevo.smart.sim_card.ui.etop_up.ETopUpTest.rows;
import static com.ralnevo.smart.sim_card.ui.etop_up.ETopUpTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.testing.PaymentPages;
import com.ralnevo.smart.sim_card.ui.epayment.WebViewEPaymentActivity;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpActivity;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.ETopUpArea;
import backend.PurchaseArea;

/** Buying EV credit and PIN-based stock, and the purchase history, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ETopUpPurchaseTest {
    /**
     * The EV account balances checked after a purchase, plus the PIN-based stock counted per
     * dealer.
     */
    private final ETopUpArea stock = Journeys.backend().area(ETopUpArea.class);
    /**
     * The wallets that a PIN purchase pays from, and the purchase records that the history screens
     * list.
     */
    private final PurchaseArea purchases = Journeys.backend().area(PurchaseArea.class);

    @Before
    public void setUp() {
        // The EV purchase goes through a location check, so location is switched on before any
        // screen opens.
        Journeys.locationOn();
    }

    /**
     * EV credit for the dealer's account, up to its SmartLuy PIN step. The screen's own path to it is the location
     * check (checkUserPermissionGPS), which nothing on the screen starts: the test starts it as a grant would.
     */
    private ETopUpNewPurchaseActivity toPinStep(ETopUpActivity hub, String amount) {
        // The wait that follows is needed because the first page's fragment is attached after the
        // activity is set up, not during it.
        ETopUpNewPurchaseActivity buy = open(hub, R.id.btnNewPurchase);
        Loopers.idleUntil(() -> fragment(buy, EtopUpNewPurchase1Fragment.class) != null, 10_000);
        EtopUpNewPurchase1Fragment ev = fragment(buy, EtopUpNewPurchase1Fragment.class);
        ((EditText) ev.getView().findViewById(R.id.editAmount)).setText(amount);
        // Once the amount is set, this runs the same path a granted permission would, ending in
        // the total-payment confirmation dialog.
        ev.checkUserPermissionGPS();
        // The confirmation dialog is identified by its tvTotalPayment view, so an unrelated dialog
        // shown earlier does not satisfy the wait.
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTotalPayment) != null, 10_000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
        // The PIN page is shown only after OK is tapped in the confirmation dialog; callers get
        // the activity with that page on screen.
        Loopers.idleUntil(() -> shows(buy, EtopUpNewPurchase2VerifyPinSmartLuyFragment.class), 10_000);
        return buy;
    }

    private static void submitPin(ETopUpNewPurchaseActivity buy, String pin) {
        ((EditText) buy.findViewById(R.id.editPinCode)).setText(pin);
        tap(buy.findViewById(R.id.btnSubmit));
    }

    @Test
    public void evCreditBoughtWithTheSmartLuyPinRaisesTheBalance() {
        ETopUpNewPurchaseActivity buy = toPinStep(openHub(), "20");
        submitPin(buy, "1234");
        Loopers.idleUntil(() -> shows(buy, EtopUpNewPurchase3SuccessFragment.class), 10_000);
        // The EV account starts at 100, so buying 20 is expected to leave it at 120.0.
        assertEquals(120.0, stock.accounts.get(ETopUpTest.EV).balance, 0.001);
        // Wallet 1 is the one the dealer's PIN purchase is taken from; 280.4 is its expected
        // balance after the purchase.
        assertEquals(280.4, purchases.wallets.get(1).balance, 0.001);
    }

    @Test
    public void wrongSmartLuyPinIsRefusedAndBuysNothing() {
        ETopUpNewPurchaseActivity buy = toPinStep(openHub(), "20");
        submitPin(buy, "9999");
        // The error dialog's text is compared exactly, so any change to the message wording breaks
        // this wait.
        Loopers.idleUntil(() -> "The SmartLuy PIN is incorrect.".equals(ETopUpTest.dialogText()), 10_000);
        // After a refused PIN the field must be cleared, and the EV balance must stay at its
        // starting 100.
        assertEquals("", ((EditText) buy.findViewById(R.id.editPinCode)).getText().toString());
        assertEquals(100.0, stock.accounts.get(ETopUpTest.EV).balance, 0.001);
    }

    /** Pays what the screen booked on the provider's page and hands the payment screen's result back. */
    private static void payOnPage(ETopUpNewPurchaseActivity buy) throws Exception {
        // The app asks for the payment screen through an intent. Robolectric records that intent
        // but does not launch the activity, so the test takes the intent and builds the activity
        // itself.
        Loopers.idleUntil(() -> shadowOf(buy).peekNextStartedActivity() != null, 10_000);
        Intent payIntent = shadowOf(buy).getNextStartedActivity();
        WebViewEPaymentActivity pay = Robolectric.buildActivity(WebViewEPaymentActivity.class, payIntent).setup().get();
        // The button is found by its label on the page, through the PaymentPages helper.
        PaymentPages.tap(pay, "pay"); // the dealer pays on the provider's page
        Loopers.idleUntil(pay::isFinishing, 10_000);
        // The payment activity's result code and data are handed back to the purchase screen, as
        // if the payment screen had returned on its own.
        shadowOf(buy).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    /** Taps the PIN-less tab, where the EV credit is bought, and lets its page slide in (the frames a screen draws). */
    private static void pinLessTab(ETopUpNewPurchaseActivity buy) {
        // The second tab, at index 1, holds the PIN-less EV page.
        tap(((TabLayout) buy.findViewById(R.id.tabLayout)).getTabAt(1).view);
        // One second of main-looper time lets the pager's slide run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View pager = buy.findViewById(R.id.viewpager);
        View host = (View) pager.getParent();
        // The pager's parent is drawn onto a bitmap of its own size, which runs a draw pass that
        // the page's content depends on. The host must already be laid out, or the zero width
        // would make createBitmap throw.
        host.draw(new Canvas(Bitmap.createBitmap(host.getWidth(), host.getHeight(), Bitmap.Config.ARGB_8888)));
        // Work posted during the draw is then run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void evCreditPaidOnThePaymentPageRaisesTheBalance() throws Exception {
        ETopUpNewPurchaseActivity buy = open(openHub(), R.id.btnNewPurchase);
        Loopers.idleUntil(() -> fragment(buy, EtopUpNewPurchase1Fragment.class) != null, 10_000);
        pinLessTab(buy);
        View ev = fragment(buy, EtopUpNewPurchase1Fragment.class).getView();
        LinearLayout methods = ev.findViewById(R.id.layout_payment_method);
        // The payment-method rows arrive asynchronously. The test waits for both rows and then
        // picks the second one, at index 1, which leads to the payment page.
        Loopers.idleUntil(() -> methods.getChildCount() == 2, 10_000);
        ((EditText) ev.findViewById(R.id.editAmount)).setText("30");
        tap(methods.getChildAt(1).findViewById(R.id.layoutPayment));
        tap(ev.findViewById(R.id.btnContinue));
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTotalPayment) != null, 10_000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
        payOnPage(buy);
        Loopers.idleUntil(() -> shows(buy, EtopUpNewPurchase3SuccessFragment.class), 10_000);
        // A starting balance of 100 plus the 30 paid gives 130.0.
        assertEquals(130.0, stock.accounts.get(ETopUpTest.EV).balance, 0.001);
    }

    @Test
    public void pinBasedStockPaidOnThePaymentPageRaisesTheStock() throws Exception {
        ETopUpNewPurchaseActivity buy = open(openHub(), R.id.btnNewPurchase);
        // The PIN-based page is the one shown by default, so no tab is tapped here.
        Loopers.idleUntil(() -> fragment(buy, EtopUpNewPurchasePINBase1Fragment.class) != null, 10_000);
        View page = fragment(buy, EtopUpNewPurchasePINBase1Fragment.class).getView();
        LinearLayout cards = page.findViewById(R.id.layoutChoosePIN);
        // Four card rows are expected. The fourth row, at index 3, gets a quantity of 2, and below
        // that purchase shows up as two entries under key 4 in dealer 1's available stock.
        Loopers.idleUntil(() -> cards.getChildCount() == 4, 10_000);
        ((EditText) cards.getChildAt(3).findViewById(R.id.editText)).setText("2"); // 2 x $10 cards
        tap(page.findViewById(R.id.btnNext));
        Loopers.idleUntil(() -> page.findViewById(R.id.layoutStep2).getVisibility() == View.VISIBLE, 10_000);
        // The first Next moves to step 2, and this second Next opens the payment-method dialog.
        tap(page.findViewById(R.id.btnNext));
        Dialog methods = ShadowDialog.getLatestDialog();
        ListView list = methods.findViewById(R.id.lvPaymentMethod);
        // The clicked row's view is built from the list's own adapter, because in the test the
        // list view has no laid-out children to click.
        list.performItemClick(ETopUpTest.adapter(list).getView(1, null, list), 1, 1);
        tap(methods.findViewById(R.id.btnNext));
        payOnPage(buy);
        // The stock is checked as soon as the payment result is handed back, before waiting for
        // the confirmation dialog.
        assertEquals(2, stock.available(1).get(4).size());
        // The wait requires a dialog other than the payment-method one that is also showing, so
        // the still-open method dialog cannot satisfy it.
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != methods && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)).getText().toString().contains("received"));
    }

    @Test
    public void historyListsBothPurchasesAndOpensTheStockPurchaseDetail() {
        ETopUpActivity hub = openHub();
        ETopUpNewPurchaseActivity buy = toPinStep(hub, "20");
        submitPin(buy, "1234");
        Loopers.idleUntil(() -> shows(buy, EtopUpNewPurchase3SuccessFragment.class), 10_000);
        // A pending stock purchase is put straight into the backend's map under its token.
        // Together with the EV purchase just made, this gives each history list exactly one row.
        PurchaseArea.Purchase booked = new PurchaseArea.Purchase(); // a stock purchase left waiting for its payment
        booked.token = "pending1";
        booked.dealerId = 1;
        booked.items.put(3, 4);
        booked.amount = 20;
        booked.discount = 0.4;
        purchases.purchases.put(booked.token, booked);

        ETopUpNewPurchaseHistoryActivity history = open(hub, R.id.btnPurchaseHistory);
        ListView stockList = fragment(history, EtopUpNewPurchaseHistoryPinBaseFragment.class).getView().findViewById(R.id.lvHistory);
        ListView evList = fragment(history, EtopUpNewPurchaseHistoryFragment.class).getView().findViewById(R.id.lvHistory);
        // Both history lists load asynchronously in separate fragments; the test waits until each
        // list has its single row.
        Loopers.idleUntil(() -> rows(stockList) == 1 && rows(evList) == 1, 10_000);
        stockList.performItemClick(null, 0, 0);
        Loopers.idleUntil(() -> shadowOf(history).peekNextStartedActivity() != null, 10_000);
        ETopUpPurchasePinBaseHistoryDetailActivity detail = Journeys.next(history);
        // With an amount of 20 and a discount of 0.4, the detail is expected to show a total
        // beginning with 19.60 and a status of In progress.
        assertTrue(((TextView) detail.findViewById(R.id.tvTotal)).getText().toString().startsWith("19.60"));
        assertEquals("In progress", ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
    }
}
