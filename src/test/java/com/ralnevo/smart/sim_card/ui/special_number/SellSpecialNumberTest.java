package com.ralnevo.smart.sim_card.ui.special_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.testing.IdCapture;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.testing.PaymentPages;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.epayment.WebViewEPaymentActivity;
import com.ralnevo.smart.sim_card.ui.special_number.new_record.SellSpecialNumberNewRecordConfirmationFragment;
import com.ralnevo.smart.sim_card.ui.special_number.new_record.SellSpecialNumberNewRecordStep3FillFormFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.PaymentArea;
import backend.RegistrationArea;
import backend.SpecialNumberArea;

/** J19, J20: selling a special number from the home screen, paid on the provider's page, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellSpecialNumberTest {
    private static final String DEALER = "010000001";
    private static final String ID_CARD = "IDKHM0102030402<<<<<<<<<<<<<<<\n9003152M3003150KHM<<<<<<<<<<<2\nSOK<<DARA<<<<<<<<<<<<<<<<<<<<<";
    private static final String SIM = "8985506100000000001";

    private final SpecialNumberArea area = Journeys.backend().area(SpecialNumberArea.class);

    @Before
    public void deviceWithCameraAndFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(11.5564);
        fix.setLongitude(104.9282);
        fix.setAccuracy(12);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Journeys.backend().dealers.get(DEALER).features.add("sell_special_number");
    }

    @Test
    public void numberFoundBookedSoldAndPaid() throws Exception {
        NewSellSpecialNumberActivity sale = toPaymentPage("888");
        WebViewEPaymentActivity pay = pay(sale, "pay");
        assertTrue(shadowOf(pay).getResultIntent().getBooleanExtra(WebViewEPaymentActivity.KEY_IS_SUCCESS, false));
        Loopers.idleUntil(() -> step(sale) instanceof SellSpecialNumberNewRecordConfirmationFragment, 5_000);

        assertEquals(SpecialNumberArea.SOLD, area.numbers.get("010888888").status);
        RegistrationArea.Subscriber buyer = Journeys.backend().area(RegistrationArea.class).subscriber("010888888");
        assertEquals("010203040", buyer.idNumber);
        assertEquals(SIM, buyer.serial);
        click(sale, R.id.btnDone);
        assertEquals(Activity.RESULT_OK, shadowOf(sale).getResultCode());
    }

    @Test
    public void cancelledPaymentLeavesTheNumberUnsold() throws Exception {
        NewSellSpecialNumberActivity sale = toPaymentPage("888");
        WebViewEPaymentActivity pay = pay(sale, "cancel");
        assertTrue(sale.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sale).getResultCode());
        assertEquals(SpecialNumberArea.BOOKED, area.numbers.get("010888888").status);
        SpecialNumberArea.Sale booked = area.sales.values().iterator().next();
        assertEquals(PaymentArea.CANCELLED, booked.payment.status);
    }

    /** Home → search by prefix, category and digits → book the one found → PIPAY → blank SIM → ID → form → payment page. */
    private NewSellSpecialNumberActivity toPaymentPage(String digits) throws Exception {
        MainActivity main = Journeys.loginAs(DEALER);
        IdCapture.seedCountries();
        click(main, R.id.btnSellSpecialNumber);
        Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000);
        SearchSpecialNumberActivity search = Journeys.next(main);
        Loopers.idleUntil(() -> search.findViewById(R.id.btnSearch).isShown(), 5_000);
        ((Spinner) search.findViewById(R.id.spinner_select_prefix)).setSelection(1); // 010
        ((Spinner) search.findViewById(R.id.spinner_select_price_category)).setSelection(1); // Gold
        ((EditText) search.findViewById(R.id.editPreferred)).setText(digits);
        click(search, R.id.btnSearch);
        Loopers.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null, 5_000);
        SearchResultActivity results = Journeys.next(search);

        ListView found = results.findViewById(R.id.lvResult);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        click(results, R.id.btnSellNumber);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNext).performClick();
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lvPaymentMethod) != null, 5_000);
        assertEquals(SpecialNumberArea.BOOKED, area.numbers.get("010888888").status);
        ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.lvPaymentMethod);
        for (int i = 0; i < methods.getAdapter().getCount(); i++) {
            if ("PIPAY".equals(((EPayment) methods.getAdapter().getItem(i)).getAlias_name())) {
                methods.performItemClick(methods.getAdapter().getView(i, null, methods), i, i);
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNext).performClick();
        SpecialNumberSNActivity sn = Journeys.next(results);

        click(sn, R.id.btnScanBarcode);
        shadowOf(sn).receiveResult(shadowOf(sn).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("KEY_RESULT", SIM));
        click(sn, R.id.btnNext);
        Loopers.idleUntil(() -> shadowOf(sn).peekNextStartedActivity() != null, 5_000);
        NewSellSpecialNumberActivity sale = Journeys.next(sn);

        click(sale, R.id.btnNewCambodianID);
        IdCapture.photographFront(sale, ID_CARD);
        click(sale, R.id.btnNext);
        try { Loopers.idleUntil(() -> step(sale) instanceof SellSpecialNumberNewRecordStep3FillFormFragment, 10_000); } catch (AssertionError e) { System.out.println("DBG step=" + step(sale) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dlg=" + ShadowDialog.getLatestDialog() + " req=" + Journeys.backend().requests + " uri=" + sale.uri_tmp1); throw e; }
        click(sale, R.id.btnSubmit);
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null, 5_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Loopers.idleUntil(() -> shadowOf(sale).peekNextStartedActivity() != null, 10_000);
        return sale;
    }

    /** Opens the payment screen the sale started, taps pay or cancel on the page, and hands its result back. */
    private static WebViewEPaymentActivity pay(NewSellSpecialNumberActivity sale, String action) throws Exception {
        Intent started = shadowOf(sale).peekNextStartedActivity();
        WebViewEPaymentActivity pay = Journeys.next(sale);
        PaymentPages.tap(pay, action);
        Loopers.idleUntil(pay::isFinishing, 10_000);
        shadowOf(sale).receiveResult(started, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return pay;
    }

    /** Taps a view once the main looper is idle (ButterKnife lets one click through per frame). */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static Fragment step(NewSellSpecialNumberActivity sale) {
        return sale.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
