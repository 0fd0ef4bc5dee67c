/*
 * Runs the e-top-up screens from the hub opened on the home screen: PIN-less top-ups, PIN-based
 * card sales through their quantity, OTP and confirm dialogs, the account balance, and the
 * statement down to one day. Results are checked against ETopUpArea's accounts, movements, sales
 * and cards. openHub, open and Journeys.next chain the screens by tapping a button, waiting for
 * the recorded start, then creating that activity. fragment searches the fragment tree because the
 * pages sit inside ViewPagers hosted by fragments. topUp, sellCards, enterOtp and sell script the
 * forms and dialogs in the order the screens ask for them; rows and row read lists through any
 * header wrapper.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.QRScannerETopUpActivity;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDateTime;

import javax.imageio.ImageIO;

import backend.DealerBackend;
import backend.ETopUpArea;

/** Selling e-top-up from the hub (PIN-less and PIN-based), balances and statements, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ETopUpTest {
    /**
     * PHONE is the dealer openHub logs in as; EV is the number of that dealer's account whose
     * balance and PIN the assertions read in area.accounts.
     */
    public static final String PHONE = "010000001";
    public static final String EV = "010800001";
    private final ETopUpArea area = Journeys.backend().area(ETopUpArea.class);

    @Before
    public void setUp() {
        Journeys.locationOn();
    }


    /** The hub, opened from the home button, with its menu shown once the EV accounts were read. */
    public static ETopUpActivity openHub() {
        MainActivity main = Journeys.loginAs(PHONE);
        tap(main.findViewById(R.id.btnETopUp));
        // The hub's start is not recorded at the moment of the tap, so the wait comes before
        // Journeys.next builds it.
        Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10_000);
        ETopUpActivity hub = Journeys.next(main);
        // the EV accounts came (the progress dialog covers the menu until then)
        Loopers.idleUntil(() -> hub.findViewById(R.id.layout_no_data).getVisibility() == View.GONE, 10_000);
        return hub;
    }

    /** Clicks a hub button and creates the screen it opens. */
    public static <T extends Activity> T open(Activity from, int button) {
        tap(from.findViewById(button));
        // Same wait-then-build order as openHub, for any button that starts an activity.
        Loopers.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10_000);
        return Journeys.next(from);
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth-first: each fragment is tested itself, then its child fragments, in list order. The
     * first match is returned, and null if the tree has none.
     */
    private static <T extends Fragment> T fragment(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            T found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog exists, the latest one is closed, or it has no tvMsg, so callers can
        // poll it inside idleUntil.
        TextView msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.tvMsg);
        return msg == null ? null : msg.getText().toString();
    }

    /** On the perform screen's PIN-less tab: the form filled and submitted, the confirm dialog answered Yes. */
    private static void topUp(ETopUpPerformActivity perform, String phone, String amount, String pin) {
        Loopers.idleUntil(() -> fragment(perform, EtopUpPerformPINLessFragment.class) != null, 10_000);
        ((ViewPager) perform.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        View form = fragment(perform, EtopUpPerformPINLessFragment.class).getView();
        ((EditText) form.findViewById(R.id.editPhoneNumber)).setText(phone);
        ((EditText) form.findViewById(R.id.editAmount)).setText(amount);
        ((EditText) form.findViewById(R.id.editPinCode)).setText(pin);
        // Submit opens the confirm dialog, and its btnOK sends the top-up. Nothing here waits for
        // the reply, so callers wait for the success page or an error.
        tap(form.findViewById(R.id.btnPerformSubmit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
    }

    public static boolean shows(FragmentActivity activity, Class<?> page) {
        // A null fragment in R.id.container gives false, because isInstance(null) is false.
        return page.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void pinLessTopUpLowersTheEvBalanceByTheAmountAsTheAccountScreenShows() {
        ETopUpActivity hub = openHub();
        ETopUpPerformActivity perform = open(hub, R.id.btnPerformEtopUp);
        topUp(perform, "010555555", "5", "123456");
        Loopers.idleUntil(() -> shows(perform, EtopUpPerformSuccessFragment.class), 10_000);
        // The 5 sold comes off the EV account exactly, leaving 95.0 within 0.001, and the movement
        // records the customer number.
        assertEquals(95.0, area.accounts.get(EV).balance, 0.001);
        assertEquals("010555555", area.movements.get(0).toNumber);

        ETopUpCheckBalanceActivity account = open(hub, R.id.btnEtopUpAccount);
        Loopers.idleUntil(() -> fragment(account, EtopUpCheckBalanceFragment.class) != null
                && fragment(account, EtopUpCheckBalancePinBaseFragment.class) != null, 10_000);
        TextView balance = fragment(account, EtopUpCheckBalanceFragment.class).getView().findViewById(R.id.tvBalance1);
        ListView stock = fragment(account, EtopUpCheckBalancePinBaseFragment.class).getView().findViewById(R.id.lvStock);
        // The account screen shows the new balance with two decimals, 95.00, and the PIN-based
        // stock list holds 2 rows.
        Loopers.idleUntil(() -> balance.getText().toString().startsWith("95.00") && rows(stock) == 2, 10_000);
    }

    @Test
    public void topUpAboveTheBalanceOrWithTheWrongPinIsRefusedWithTheServersMessage() {
        // With a balance of 20, a sale of 50 is refused. The server's message quotes the balance
        // as $20.00, and neither the balance nor the movements change.
        area.accounts.get(EV).balance = 20;
        topUp(open(openHub(), R.id.btnPerformEtopUp), "010555555", "50", "123456");
        Loopers.idleUntil(() -> dialogText() != null && dialogText().contains("not enough"), 10_000);
        assertTrue(dialogText(), dialogText().contains("Your EV balance ($20.00) is not enough"));
        assertEquals(20.0, area.accounts.get(EV).balance, 0.001);
        assertTrue(area.movements.isEmpty());
    }

    /** With two EV accounts neither is preselected: a submit without a pick asks for one and sends nothing. */
    @Test
    public void pinLessTopUpWithTwoEvAccountsAsksForOneToBePickedBeforeItIsConfirmed() {
        // Adds a second EV account for the same dealer (010800006, PIN 123456, balance 50), so the
        // form has two accounts to pick from.
        area.addAccount(Journeys.backend().dealers.get(PHONE).id, "010800006", "123456", 50);
        ETopUpPerformActivity perform = open(openHub(), R.id.btnPerformEtopUp);
        Loopers.idleUntil(() -> fragment(perform, EtopUpPerformPINLessFragment.class) != null, 10_000);
        ((ViewPager) perform.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        View form = fragment(perform, EtopUpPerformPINLessFragment.class).getView();
        ((EditText) form.findViewById(R.id.editPhoneNumber)).setText("010555555");
        ((EditText) form.findViewById(R.id.editAmount)).setText("5");
        ((EditText) form.findViewById(R.id.editPinCode)).setText("123456");
        Dialog before = ShadowDialog.getLatestDialog();
        tap(form.findViewById(R.id.btnPerformSubmit));
        assertEquals(perform.getString(R.string.incentive_select_etop_up_account), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog()); // no confirm dialog

        tap(form.findViewById(R.id.rbAcount2));
        ((EditText) form.findViewById(R.id.editPinCode)).setText("123456"); // picking an account clears the PIN
        tap(form.findViewById(R.id.btnPerformSubmit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
        Loopers.idleUntil(() -> shows(perform, EtopUpPerformSuccessFragment.class), 10_000);
        // The picked account goes from 50 to 45, and only one movement is recorded for both
        // submits.
        assertEquals(45.0, area.accounts.get("010800006").balance, 0.001);
        assertEquals(1, area.movements.size());
    }

    /** The PIN-based tab: the first denomination picked for the number, the quantity confirmed; returns the OTP dialog. */
    private Dialog sellCards(ETopUpPerformActivity perform, int quantity) {
        Loopers.idleUntil(() -> fragment(perform, EtopUpPerformPINBaseFragment.class) != null, 10_000);
        View form = fragment(perform, EtopUpPerformPINBaseFragment.class).getView();
        ListView stock = form.findViewById(R.id.lvStock);
        // Denominations load from the backend, so the row click waits for the stock list to fill.
        Loopers.idleUntil(() -> rows(stock) > 0, 10_000);
        ((EditText) form.findViewById(R.id.editPhoneNumber)).setText("010555555");
        // Row 0 is the first denomination. The quantity dialog that follows is recognized by its
        // numberPicker view.
        stock.performItemClick(null, 0, 0);
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.numberPicker) != null, 10_000);
        Dialog qty = ShadowDialog.getLatestDialog();
        ((net.simonvt.numberpicker.NumberPicker) qty.findViewById(R.id.numberPicker)).setValue(quantity);
        tap(qty.findViewById(R.id.btnConfirm));
        // The OTP dialog is recognized by its first digit field.
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.editDigit1) != null, 10_000);
        return ShadowDialog.getLatestDialog();
    }

    private static void enterOtp(Dialog otp, String code) {
        // Each of the six digit fields gets one character of code, so code must have at least six
        // characters or substring throws.
        int[] digits = {R.id.editDigit1, R.id.editDigit2, R.id.editDigit3, R.id.editDigit4, R.id.editDigit5, R.id.editDigit6};
        for (int i = 0; i < 6; i++) {
            ((EditText) otp.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        tap(otp.findViewById(R.id.btnConfirm));
    }

    /** A PIN-based sale of the first denomination, through its OTP and confirm dialogs to the success page. */
    private void sell(ETopUpPerformActivity perform, int quantity) {
        Dialog otp = sellCards(perform, quantity);
        // The OTP comes from the first sale the backend holds, which is this one as long as it is
        // the only sale recorded.
        enterOtp(otp, area.sales.values().iterator().next().otp);
        // A correct OTP closes that dialog and opens a confirm dialog with a tvTitle. Its
        // btnConfirm completes the sale.
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != otp
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null, 10_000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        Loopers.idleUntil(() -> shows(perform, EtopUpPerformSuccessPINBaseFragment.class), 10_000);
    }

    @Test
    public void pinBasedSaleOfTwoCardsLowersTheStockAndShowsTheCodes() {
        ETopUpPerformActivity perform = open(openHub(), R.id.btnPerformEtopUp);
        sell(perform, 2);
        // The stock read through area.available(1).get(1) drops to 3 after 2 cards are sold; the
        // cancel test sees the same list back at 5.
        assertEquals(3, area.available(1).get(1).size());
        String shown = ((TextView) perform.findViewById(R.id.tvTitle)).getText().toString();
        for (ETopUpArea.Card c : area.sales.values().iterator().next().cards) {
            // Each sold card appears in the success title as "serial: pin".
            assertTrue(shown, shown.contains(c.serial + ": " + c.pin));
        }
    }

    @Test
    public void wrongOtpIsRefusedWithTheServersMessageAndACancelledSaleGivesTheCardsBack() {
        ETopUpPerformActivity perform = open(openHub(), R.id.btnPerformEtopUp);
        Dialog otp = sellCards(perform, 2);
        assertEquals(3, area.available(1).get(1).size()); // booked for the sale
        String code = area.sales.values().iterator().next().otp;
        // Picks a code sure to differ from the real one: 000000, or 111111 when the real code is
        // 000000.
        enterOtp(otp, code.equals("000000") ? "111111" : "000000");
        Loopers.idleUntil(() -> "The verification code is incorrect.".equals(dialogText()), 10_000);
        // A refused code leaves the OTP dialog open, so the right code can be entered in the same
        // dialog.
        assertTrue(otp.isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));

        enterOtp(otp, code);
        Loopers.idleUntil(() -> !otp.isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null, 10_000);
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.btnCancel));
        Loopers.idleUntil(() -> !confirm.isShowing(), 10_000);
        // Cancelling at the confirm dialog releases both booked cards: the stock goes from 3 back
        // to 5, and no card keeps a soldTo.
        assertEquals(5, area.available(1).get(1).size());
        assertTrue(area.cards.stream().noneMatch(c -> c.soldTo != null));
    }

    /** A confirm number that differs (PIN-based) or an amount of just "." (PIN-less) is refused on the form; nothing is sold. */
    @Test
    public void aMismatchedConfirmNumberOrAnAmountOfADotIsRefusedOnTheForm() {
        ETopUpPerformActivity perform = open(openHub(), R.id.btnPerformEtopUp);
        Loopers.idleUntil(() -> fragment(perform, EtopUpPerformPINBaseFragment.class) != null, 10_000);
        View pinBased = fragment(perform, EtopUpPerformPINBaseFragment.class).getView();
        ListView stock = pinBased.findViewById(R.id.lvStock);
        Loopers.idleUntil(() -> rows(stock) > 0, 10_000);
        ((EditText) pinBased.findViewById(R.id.editPhoneNumber)).setText("010555555");
        EditText confirm = pinBased.findViewById(R.id.editPhoneNumberConfirm);
        confirm.setText("010555556");
        Dialog before = ShadowDialog.getLatestDialog();
        // Confirm 010555556 against 010555555: the row click is stopped on the form with an error
        // on the confirm field.
        stock.performItemClick(null, 0, 0);
        assertEquals(perform.getString(R.string.etop_up_number_not_match), String.valueOf(confirm.getError()));
        assertSame(before, ShadowDialog.getLatestDialog()); // no number check, no quantity asked

        ((ViewPager) perform.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        View pinLess = fragment(perform, EtopUpPerformPINLessFragment.class).getView();
        ((EditText) pinLess.findViewById(R.id.editPhoneNumber)).setText("010555555");
        EditText amount = pinLess.findViewById(R.id.editAmount);
        // A lone "." is refused with the under-one-dollar message, and no confirm dialog opens.
        amount.setText(".");
        ((EditText) pinLess.findViewById(R.id.editPinCode)).setText("123456");
        tap(pinLess.findViewById(R.id.btnPerformSubmit));
        assertEquals(perform.getString(R.string.etop_up_amount_smaller_1dollar), String.valueOf(amount.getError()));
        assertSame(before, ShadowDialog.getLatestDialog());
        // Neither tab reached the backend: no sale and no movement were recorded.
        assertTrue(area.sales.isEmpty() && area.movements.isEmpty());
    }

    /** The list's own adapter (a ListView with header or footer wraps it). */
    public static android.widget.ListAdapter adapter(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    public static int rows(ListView list) {
        // -1 means no adapter is set yet, which keeps it apart from an empty list with 0 rows.
        return adapter(list) == null ? -1 : adapter(list).getCount();
    }

    public static TextView row(ListView list, int id) {
        // Builds row 0 from the adapter with no recycled view, instead of reading the row on
        // screen; it throws when the list has no adapter.
        return adapter(list).getView(0, null, list).findViewById(id);
    }

    @Test
    public void statementListsBothSalesDownToTheDaysTopUps() {
        ETopUpActivity hub = openHub();
        // One card sale and one PIN-less top-up of 5, both started from the same hub.
        sell(open(hub, R.id.btnPerformEtopUp), 1);
        ETopUpPerformActivity perform = open(hub, R.id.btnPerformEtopUp);
        topUp(perform, "010555555", "5", "123456");
        Loopers.idleUntil(() -> shows(perform, EtopUpPerformSuccessFragment.class), 10_000);

        ETopUpStatementActivity statement = open(hub, R.id.btnEtopUpStatement);
        Loopers.idleUntil(() -> fragment(statement, ETopUpSellHistoryFragment.class) != null, 10_000);
        ListView sold = fragment(statement, ETopUpSellHistoryFragment.class).getView().findViewById(R.id.lvHistory);
        // The sell history lists the card sale alone, as one row showing the sold card's serial.
        Loopers.idleUntil(() -> rows(sold) == 1, 10_000);
        String serial = area.sales.values().iterator().next().cards.get(0).serial;
        assertEquals(serial, row(sold, R.id.tvSerial).getText().toString());
        // getChildAt(0) is the laid-out row on screen, unlike row, so its resend button can be
        // tapped. The server's reply names the serial and the customer number.
        tap(sold.getChildAt(0).findViewById(R.id.imgResend));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        Loopers.idleUntil(() -> ("The PIN code of " + serial + " was sent again to 010555555.").equals(dialogText()), 10_000);

        ((ViewPager) statement.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        View summary = fragment(statement, EtopUpStatementFragment.class).getView();
        Loopers.idleUntil(() -> summary.findViewById(R.id.btnViewReportDetail).getVisibility() == View.VISIBLE, 10_000);
        // The summary page's total recharge counts the PIN-less 5.
        assertTrue(((TextView) summary.findViewById(R.id.tvTotalRecharge)).getText().toString().startsWith("5.0"));
        ETopUpStatementDetailActivity days = open(statement, R.id.btnViewReportDetail);
        ListView dayList = days.findViewById(R.id.lvStatement);
        // The detail screen lists one day, and opening that day lists its one top-up, made to
        // 010555555.
        Loopers.idleUntil(() -> rows(dayList) == 1, 10_000);
        dayList.performItemClick(null, 0, 0);
        Loopers.idleUntil(() -> shadowOf(days).peekNextStartedActivity() != null, 10_000);
        ETopUpStatementDetailSpecificActivity day = Journeys.next(days);
        ListView topUps = day.findViewById(R.id.lvStatement);
        Loopers.idleUntil(() -> rows(topUps) == 1, 10_000);
        assertEquals("010555555", row(topUps, R.id.tvTo).getText().toString());
    }

    /** A reply that is no JSON shows zero totals, not the last range's; a reply after the screen is left is dropped. */
    @Test
    public void anUnreadableStatementReplyShowsZeroTotalsAndALateOneIsDropped() {
        // A to_customer movement of 5 dated now is seeded directly, so the summary shows 5.0
        // without running a sale.
        ETopUpArea.Movement sold = new ETopUpArea.Movement();
        sold.dealerId = Journeys.backend().dealers.get(PHONE).id;
        sold.type = "to_customer";
        sold.amount = 5;
        sold.at = LocalDateTime.now();
        area.movements.add(sold);
        ETopUpActivity hub = openHub();
        tap(hub.findViewById(R.id.btnEtopUpStatement));
        // The controller is kept so the test can drive pause, stop and destroy on this screen
        // later.
        ActivityController<ETopUpStatementActivity> statement = Robolectric.buildActivity(ETopUpStatementActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup();
        ((ViewPager) statement.get().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        View summary = fragment(statement.get(), EtopUpStatementFragment.class).getView();
        TextView recharge = summary.findViewById(R.id.tvTotalRecharge);
        Loopers.idleUntil(() -> recharge.getText().toString().startsWith("5.0"), 10_000);

        DealerBackend.Handler real = Journeys.backend().handler("ev/getTopUpSummary.json");
        // The route now answers 200 with an HTML page, which is not JSON.
        Journeys.backend().route("ev/getTopUpSummary.json",
                c -> new DealerBackend.Page(200, "text/html", "<html>Service unavailable</html>".getBytes(), null));
        try {
            tap(summary.findViewById(R.id.btnViewStatement));
            String error = statement.get().getString(R.string.nextwork_error);
            Loopers.idleUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10_000);
            // The zero text is "0" followed by the dollar suffix string; both totals fall to it
            // instead of keeping the earlier 5.0.
            String zero = "0" + statement.get().getString(R.string.etop_up_statement_dollar);
            assertEquals(zero, recharge.getText().toString());
            assertEquals(zero, ((TextView) summary.findViewById(R.id.tvTotalPurchase)).getText().toString());

            tap(summary.findViewById(R.id.btnViewStatement));
            // The screen is destroyed while the second request is pending. The wait then needs
            // only the static progress dialog to close after the late reply is handled.
            statement.pause().stop().destroy(); // left before the reply
            Loopers.idleUntil(() -> !MProgressDialog.progressDialog.isShowing(), 10_000);
        } finally {
            // The real summary handler comes back even when an assertion above fails.
            Journeys.backend().route("ev/getTopUpSummary.json", real);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedQrFillsTheNumberToTopUp() throws Exception {
        ETopUpPerformActivity perform = open(openHub(), R.id.btnPerformEtopUp);
        Loopers.idleUntil(() -> fragment(perform, EtopUpPerformPINLessFragment.class) != null, 10_000);
        ((ViewPager) perform.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        View form = fragment(perform, EtopUpPerformPINLessFragment.class).getView();
        tap(form.findViewById(R.id.imgQRcode));
        Intent scan = shadowOf(perform).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRScannerETopUpActivity scanner = Robolectric.buildActivity(QRScannerETopUpActivity.class, scan).setup().get();
        // Setting up the scanner starts the camera at once; that intent is answered below after
        // the photo file is written.
        Intent camera = shadowOf(scanner).getNextStartedActivity();
        // what the camera writes: a photo of the customer's QR code
        BitMatrix qr = new QRCodeWriter().encode("010555555", BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage photo = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                photo.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // Saved as JPEG scan.jpg in the folder from Subscriber.getPathBaseExternalFolderUri, the
        // file the scanner reads when the camera reports RESULT_OK.
        ImageIO.write(photo, "jpg", new File(Subscriber.getPathBaseExternalFolderUri(scanner), "scan.jpg"));
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, null);
        // The scanner decodes the photo and finishes on its own. Its result code and intent are
        // then passed back to the perform screen, which fills in the number.
        assertTrue(scanner.isFinishing());
        shadowOf(perform).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("010555555", ((EditText) form.findViewById(R.id.editPhoneNumber)).getText().toString());
    }
}
