/*
 * Robolectric tests of the special-number sale. Each test drives the screens in order: home,
 * search, results and booking, the e-payment chooser, an IMEI screen for redemptions, the
 * blank-SIM scan, ID capture and the form, and for paid methods the payment web page. The helpers
 * chain: toPaymentPage calls sell, which calls choose, which calls search and bookFirst. They
 * share state through the fields results, toSn, sn and asked, which later assertions and the
 * cancel test read. Each hand-off peeks the started intent, launches it with Journeys.next and
 * returns the child's result code and intent with receiveResult, then idles the main looper.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static com.ralnevo.smart.sim_card.testing.Journeys.click;
import static com.ralnevo.smart.sim_card.testing.Journeys.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.testing.IdCapture;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.testing.PaymentPages;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.epayment.EPaymentActivity;
import com.ralnevo.smart.sim_card.ui.epayment.WebViewEPaymentActivity;
import com.ralnevo.smart.sim_card.ui.history.HistoryDetailActivity;
import com.ralnevo.smart.sim_card.ui.special_number.new_record.SellSpecialNumberNewRecordConfirmationFragment;
import com.ralnevo.smart.sim_card.ui.special_number.new_record.SellSpecialNumberNewRecordStep3FillFormFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.PaymentArea;
import backend.RegistrationArea;
import backend.SpecialNumberArea;

/** Selling a special number from the home screen, paid on the provider's page, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellSpecialNumberTest {
    private static final String DEALER = "010000001";
    private static final String ID_CARD = "IDKHM0102030402<<<<<<<<<<<<<<<\n9003152M3003150KHM<<<<<<<<<<<2\nSOK<<DARA<<<<<<<<<<<<<<<<<<<<<";
    private static final String SIM = "8985506100000000001", DEVICE = "490154203237518";

    /**
     * The tests write to this area directly, changing number statuses and adding faulty SIMs, and
     * they assert on its numbers, sales and devices.
     */
    private final SpecialNumberArea area = Journeys.backend().area(SpecialNumberArea.class);
    /**
     * Set by choose, and by the no-match test. bookFirst works on it, and the cancel test returns
     * the SIM screen's result to it.
     */
    private SearchResultActivity results;
    /**
     * The intent that started the SIM screen, kept by sell so that the cancel test can pass the
     * SIM screen's result back to its opener.
     */
    private Intent toSn;
    private SpecialNumberSNActivity sn;
    /**
     * The confirmation question captured by sendProfile during sell. Tests check it for the
     * number, price, payment method or device IMEI.
     */
    private String asked;

    /**
     * The camera permission, a location fix and the sell_special_number feature on the dealer are
     * all set before any test logs in.
     */
    @Before
    public void deviceWithCameraAndFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Journeys.locationOn();
        Journeys.backend().dealers.get(DEALER).features.add("sell_special_number");
    }

    @Test
    public void numberFoundBookedSoldAndPaid() throws Exception {
        NewSellSpecialNumberActivity sale = toPaymentPage("888");
        // The message passed as first argument prints the whole question if any of the three parts
        // is missing.
        assertTrue(asked, asked.contains("010888888") && asked.contains("$90.00") && asked.contains("Pi Pay")); // the submit question
        WebViewEPaymentActivity pay = pay(sale, "pay");
        assertTrue(((TextView) pay.findViewById(R.id.tvCancelMsg)).getText().toString().contains("Pi Pay")); // the waiting page
        // After the page's pay action, the payment screen's result carries KEY_IS_SUCCESS as true.
        assertTrue(shadowOf(pay).getResultIntent().getBooleanExtra(WebViewEPaymentActivity.KEY_IS_SUCCESS, false));
        // The sale moves to its confirmation step only after it handles the payment result, so
        // this waits for that fragment.
        Loopers.idleUntil(() -> step(sale) instanceof SellSpecialNumberNewRecordConfirmationFragment, 5_000);

        assertEquals(SpecialNumberArea.SOLD, area.numbers.get("010888888").status);
        RegistrationArea.Subscriber buyer = Journeys.backend().area(RegistrationArea.class).subscriber("010888888");
        // The buyer's ID number comes from the MRZ read into the form in sendProfile.
        assertEquals("010203040", buyer.idNumber);
        assertEquals(SIM, buyer.serial);
        click(sale, R.id.btnDone);
        assertEquals(Activity.RESULT_OK, shadowOf(sale).getResultCode());
    }

    @Test
    public void cancelledPaymentLeavesTheNumberUnsold() throws Exception {
        NewSellSpecialNumberActivity sale = toPaymentPage("888");
        // The pay helper is not used here, because the page is left by back rather than by a page
        // action. The intent is peeked first so its result can be returned below.
        Intent started = shadowOf(sale).peekNextStartedActivity();
        WebViewEPaymentActivity pay = Journeys.next(sale);
        // Back on the payment page asks for confirmation with the waiting message, and OK on that
        // dialog leaves the page with its result.
        pay.onBackPressed();
        TextView asked = ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg2);
        assertEquals(pay.getString(R.string.payment_waiting_confirmation_msg), asked.getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        shadowOf(sale).receiveResult(started, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sale).getResultCode());
        // A cancelled payment keeps the number booked, not sold.
        assertEquals(SpecialNumberArea.BOOKED, area.numbers.get("010888888").status);

        // The SIM screen's result goes back to the results screen through toSn. The release then
        // happens asynchronously, hence the wait on FREE.
        sn.onBackPressed(); // the dealer leaves the sale: the booking is released, its payment can no longer be made
        shadowOf(results).receiveResult(toSn, shadowOf(sn).getResultCode(), shadowOf(sn).getResultIntent());
        Loopers.idleUntil(() -> SpecialNumberArea.FREE.equals(area.numbers.get("010888888").status), 5_000);
        // The sale created exactly one payment, so the first value in the map is that payment.
        assertEquals(PaymentArea.CANCELLED, Journeys.backend().area(PaymentArea.class).payments.values().iterator().next().status);
    }

    @Test
    public void unfinishedSaleResumesAtTheStepTheServerNames() throws Exception {
        // Listing the SIM as faulty lets the payment succeed but stops the sale at
        // STEP_NEW_SERIAL.
        area.faultySims.add(SIM); // paid, but the network cannot activate the blank SIM
        NewSellSpecialNumberActivity sale = toPaymentPage("888");
        pay(sale, "pay");
        SpecialNumberArea.Sale unfinished = area.sales.values().iterator().next();
        assertEquals(SpecialNumberArea.STEP_NEW_SERIAL, unfinished.step);
        // The wait ends when the app has stored exactly one local subscriber row for the
        // unfinished sale, as localRows counts it.
        Loopers.idleUntil(() -> localRows(unfinished.subscriber.id) == 1, 5_000);

        // The history detail is built from starterIntent with the subscriber id. It is expected to
        // resume the sale by starting the SIM screen with KEY_IS_INCOMPLETED_SELL set.
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class,
                HistoryDetailActivity.starterIntent(sale, unfinished.subscriber.id)).setup().get();
        Loopers.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5_000);
        assertTrue(shadowOf(detail).peekNextStartedActivity().getBooleanExtra("KEY_IS_INCOMPLETED_SELL", false));
        SpecialNumberSNActivity rescan = Journeys.next(detail);
        // A different serial, ending in 2, moves the server's step to STEP_CAPTURE_ID.
        scanSim(rescan, "8985506100000000002");
        assertEquals(SpecialNumberArea.STEP_CAPTURE_ID, unfinished.step);
        NewSellSpecialNumberActivity again = Journeys.next(rescan);
        assertTrue(again.isInCompletedSell);
        sendProfile(again); // already paid: the profile completes the sale
        Loopers.idleUntil(() -> step(again) instanceof SellSpecialNumberNewRecordConfirmationFragment, 10_000);
        assertEquals(SpecialNumberArea.STEP_DONE, unfinished.step);
        // The subscriber now carries the rescanned serial, not SIM.
        assertEquals("8985506100000000002", Journeys.backend().area(RegistrationArea.class).subscriber("010888888").serial);
    }

    @Test
    public void simRedemptionTakesTheDeviceInsteadOfAPayment() throws Exception {
        // sim_redemption sends sell through the IMEI screen, and no payment page follows.
        NewSellSpecialNumberActivity sale = sell("888", "sim_redemption");
        Loopers.idleUntil(() -> step(sale) instanceof SellSpecialNumberNewRecordConfirmationFragment, 10_000);
        assertTrue(sale.isRedemption());
        assertTrue(asked, asked.contains("010888888") && asked.contains(DEVICE));
        assertEquals(SpecialNumberArea.SOLD, area.numbers.get("010888888").status);
        // The devices map marks the redeemed IMEI as taken.
        assertTrue(area.devices.get(DEVICE));
        assertTrue(Journeys.backend().area(PaymentArea.class).payments.isEmpty());
    }

    @Test
    public void simRedemptionOfANumberWithoutTheOfferIsRefusedAndReleasesIt() {
        // choose books 010777777 before the chooser refuses the method, so the number has to be
        // released afterwards.
        choose("777", "sim_redemption");
        assertEquals(results.getString(R.string.epayment_invalid_payment_method), dialogText());
        // After the refusal, the results screen starts nothing.
        assertTrue(shadowOf(results).peekNextStartedActivity() == null);
        Loopers.idleUntil(() -> SpecialNumberArea.FREE.equals(area.numbers.get("010777777").status), 5_000);
    }

    @Test
    public void searchWithoutMatchAndNumberTakenMeanwhileAreRefused() {
        SearchSpecialNumberActivity search = search("000");
        // The digits 000 match no free number, and the search shows this dialog instead of opening
        // results.
        Loopers.idleUntil(() -> dialogText().equals("No free number matches your search."), 5_000);
        assertTrue(shadowOf(search).peekNextStartedActivity() == null);

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        ((EditText) search.findViewById(R.id.editPreferred)).setText("888");
        click(search, R.id.btnSearch);
        Loopers.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null, 5_000);
        results = Journeys.next(search);
        // The status is changed on the server after the results were listed, so the app's booking
        // request meets a number that is already booked.
        area.numbers.get("010888888").status = SpecialNumberArea.BOOKED; // another dealer was quicker
        bookFirst();
        Loopers.idleUntil(() -> dialogText().contains("booked by someone else"), 5_000);
        // A refused booking creates no sale.
        assertTrue(area.sales.isEmpty());
    }

    private NewSellSpecialNumberActivity toPaymentPage(String digits) throws Exception {
        NewSellSpecialNumberActivity sale = sell(digits, "PIPAY");
        // The payment page is started only after the profile has been sent and confirmed, hence
        // the longer wait.
        Loopers.idleUntil(() -> shadowOf(sale).peekNextStartedActivity() != null, 10_000);
        return sale;
    }

    /**
     * Home → search by prefix, category and digits → book the one found → the payment method in EPaymentActivity (a
     * redemption takes the device's IMEI first) → blank SIM → ID → form, sent.
     */
    private NewSellSpecialNumberActivity sell(String digits, String method) throws Exception {
        choose(digits, method);
        // before is the activity whose next started intent is the SIM screen: the results screen,
        // or the IMEI screen for a redemption.
        Activity before = results;
        if (method.equals("sim_redemption")) {
            SpecialNumberIMEIActivity device = Journeys.next(results);
            ((EditText) device.findViewById(R.id.editImei)).setText("490154203237519"); // wrong check digit
            click(device, R.id.btnNext);
            // The wait on the field's error shows that the first IMEI was refused before the valid
            // DEVICE is entered.
            Loopers.idleUntil(() -> ((EditText) device.findViewById(R.id.editImei)).getError() != null, 5_000);
            ((EditText) device.findViewById(R.id.editImei)).setText(DEVICE);
            click(device, R.id.btnNext);
            Loopers.idleUntil(() -> shadowOf(device).peekNextStartedActivity() != null, 5_000);
            before = device;
        }
        // The intent is peeked, not taken, so Journeys.next can still launch it; it is kept in
        // toSn.
        toSn = shadowOf(before).peekNextStartedActivity();
        sn = Journeys.next(before);
        scanSim(sn, SIM);
        NewSellSpecialNumberActivity sale = Journeys.next(sn);
        asked = sendProfile(sale);
        return sale;
    }

    /** Books the number found and picks the payment method in the e-payment chooser the results open. */
    private void choose(String digits, String method) {
        SearchSpecialNumberActivity search = search(digits);
        Loopers.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null, 5_000);
        results = Journeys.next(search);
        bookFirst();
        Loopers.idleUntil(() -> shadowOf(results).peekNextStartedActivity() != null, 5_000);
        // Numbers found are 010 followed by the digits twice; for example, 888 gives 010888888,
        // and it must be booked once the chooser opens.
        assertEquals(SpecialNumberArea.BOOKED, area.numbers.get("010" + digits + digits).status);
        Intent toChooser = shadowOf(results).peekNextStartedActivity();
        EPaymentActivity chooser = Journeys.next(results);
        ListView methods = chooser.findViewById(R.id.lvPaymentMethod);
        Loopers.idleUntil(() -> methods.getAdapter().getCount() > 0, 5_000);
        // Every method whose alias equals the requested one is clicked. The click uses the
        // adapter's own view, so the list's item listener runs.
        for (int i = 0; i < methods.getAdapter().getCount(); i++) {
            if (method.equals(((EPayment) methods.getAdapter().getItem(i)).getAlias_name())) {
                methods.performItemClick(methods.getAdapter().getView(i, null, methods), i, i);
            }
        }
        click(chooser, R.id.btnNext);
        // The chooser's result goes back to the results screen, which then starts the next screen
        // in the flow.
        shadowOf(results).receiveResult(toChooser, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The buyer's Cambodian ID photographed, its MRZ read into the form, the form sent and confirmed: returns the question confirmed. */
    private static String sendProfile(NewSellSpecialNumberActivity sale) throws Exception {
        click(sale, R.id.btnNewCambodianID);
        IdCapture.photographFront(sale, ID_CARD);
        click(sale, R.id.btnNext);
        // Reading the photographed ID moves the sale to the form step, which is awaited before
        // submitting.
        Loopers.idleUntil(() -> step(sale) instanceof SellSpecialNumberNewRecordStep3FillFormFragment, 10_000);
        click(sale, R.id.btnSubmit);
        // The wait ends only on a dialog that has a confirm button, so the progress dialog shown
        // meanwhile does not satisfy it.
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null, 5_000);
        String question = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg2)).getText().toString();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        return question;
    }

    /** From the home screen, a search by prefix 010, category Gold and the given digits. */
    private static SearchSpecialNumberActivity search(String digits) {
        MainActivity main = Journeys.loginAs(DEALER);
        IdCapture.seedCountries();
        click(main, R.id.btnSellSpecialNumber);
        Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000);
        SearchSpecialNumberActivity search = Journeys.next(main);
        // The spinners and button are filled after the search screen loads, so the selections
        // below wait until the button is shown.
        Loopers.idleUntil(() -> search.findViewById(R.id.btnSearch).isShown(), 5_000);
        ((Spinner) search.findViewById(R.id.spinner_select_prefix)).setSelection(1);
        ((Spinner) search.findViewById(R.id.spinner_select_price_category)).setSelection(1);
        ((EditText) search.findViewById(R.id.editPreferred)).setText(digits);
        click(search, R.id.btnSearch);
        return search;
    }

    /** Picks the one number found and confirms the sale: the app books it. */
    private void bookFirst() {
        ListView found = results.findViewById(R.id.lvResult);
        // Exactly one number must match, because position 0 is taken as the one to book.
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        click(results, R.id.btnSellNumber);
        // Next in the sell dialog sends the booking request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNext));
    }

    private static String dialogText() {
        // This returns an empty string when there is no dialog or it has no tvMsg, so the waits
        // that compare text never dereference null.
        TextView msg = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg);
        return msg == null ? "" : msg.getText().toString();
    }

    /** Opens the payment screen the sale started, taps pay or cancel on the page, and hands its result back. */
    private static WebViewEPaymentActivity pay(NewSellSpecialNumberActivity sale, String action) throws Exception {
        Intent started = shadowOf(sale).peekNextStartedActivity();
        WebViewEPaymentActivity pay = Journeys.next(sale);
        // The action is one of the page's buttons: pay, or cancel.
        PaymentPages.tap(pay, action);
        // The payment screen finishes once the page reports the outcome, and its result is read
        // only after that.
        Loopers.idleUntil(pay::isFinishing, 10_000);
        shadowOf(sale).receiveResult(started, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return pay;
    }

    /** Scans the blank SIM's serial on the SIM screen and sends it; waits for the next screen. */
    private static void scanSim(SpecialNumberSNActivity sn, String serial) {
        click(sn, R.id.btnScanBarcode);
        // Taking the scanner intent with getNextStartedActivity removes it from the queue, so the
        // later peek sees the screen started by Next.
        shadowOf(sn).receiveResult(shadowOf(sn).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("KEY_RESULT", serial));
        click(sn, R.id.btnNext);
        Loopers.idleUntil(() -> shadowOf(sn).peekNextStartedActivity() != null, 5_000);
    }

    private static int localRows(int id) {
        // A one-element array lets the query lambda write the count back.
        int[] n = new int[1];
        DatabaseManager.getInstance().executeQuery(db -> {
            // This counts local rows for that id with sim_type 22 and approval -2. The resume test
            // waits until exactly one such row exists.
            try (Cursor c = db.rawQuery("SELECT id FROM subscribers WHERE id = ? AND sim_type = 22 AND approval = -2",
                    new String[]{String.valueOf(id)})) {
                n[0] = c.getCount();
            }
        });
        return n[0];
    }
}
