/*
 * Robolectric tests of the CPE status check, run against the backend held by Journeys. A dealer
 * with the check_cpe_status feature logs in and goes from the home button through the guide to the
 * status screen, or the status screen is built directly. Scanner results are fed back by hand
 * through the shadow activity. The private scan helper takes the scanner intent the status screen
 * started, returns the scanned text under KEY_RESULT and idles the main looper. Because of this,
 * each call to scan needs the screen to have started the scanner again first.
 */
package com.ralnevo.smart.sim_card.ui.smart_home;

import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.FullScannerFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Smart Home CPE status check, from the home button through the guide and the scanner, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeTest {
    private static final String PHONE = "010000001";

    /**
     * Every test starts from this state. The dealer's feature set gains check_cpe_status before
     * login, the camera permission is granted on the shadow application, and English is set, which
     * the exact strings asserted below depend on.
     */
    @Before
    public void dealerMayCheckCpeAndHasACamera() {
        Journeys.backend().dealers.get(PHONE).features.add("check_cpe_status");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Journeys.english();
    }

    @Test
    public void knownCpeShowsItsStatus() {
        MainActivity main = Journeys.loginAs(PHONE);
        tap(main.findViewById(R.id.btnCPESmartHome));
        // The home screen starts the guide asynchronously, so this waits up to 5 seconds for the
        // started intent before Journeys.next launches it.
        Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000);
        SmartHomeGuideActivity guide = Journeys.next(main);
        tap(guide.findViewById(R.id.imgQRcode));
        // Tapping the QR image both finishes the guide and starts the status screen, which opens
        // the scanner that scan answers.
        assertTrue(guide.isFinishing());
        SmartHomeStatusActivity status = Journeys.next(guide);

        // The scanned text ends in a newline, yet the IMEI line asserted below shows the digits
        // without it.
        scan(status, "35840210000029\n");
        TextView tvStatus = status.findViewById(R.id.tvStatus);
        // The status text is filled only after the server answers, so this waits until it is
        // non-empty.
        Loopers.idleUntil(() -> tvStatus.getText().length() > 0, 5_000);
        assertEquals("Activated", tvStatus.getText().toString());
        assertEquals("IMEI: 35840210000029", ((TextView) status.findViewById(R.id.tvImei)).getText().toString());
        assertEquals("The device is activated with 010777001 on 01.12.2026 at 09:30.",
                ((TextView) status.findViewById(R.id.tvMsg)).getText().toString());
        // Once a status is shown, the scan button is hidden.
        assertEquals(View.GONE, status.findViewById(R.id.btnScanBarcode).getVisibility());
    }

    /** A code that is no IMEI opens the scanner again; an IMEI the server does not know shows its error. */
    @Test
    public void invalidCodeRescansAndUnknownCpeShowsTheServersError() {
        Journeys.loginAs(PHONE);
        // setup() takes the screen through create, start and resume, and by then it has started
        // the scanner that the first scan consumes.
        SmartHomeStatusActivity status = Robolectric.buildActivity(SmartHomeStatusActivity.class).setup().get();
        scan(status, "SN-1234");
        // showedToast searches every toast shown, not only the latest, so a later toast does not
        // break the check.
        assertTrue(ShadowToast.showedToast("Invalid IMEI")); // the home's "Data updated" may come after it

        // The dialog shown so far is remembered, so the wait below passes only on a newer one that
        // has a title, i.e. the error rather than the progress dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        scan(status, "35840210000037");
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null, 5_000); // not the progress dialog
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("IMEI: 35840210000037", ((TextView) error.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("This device is not a Smart Home CPE.", ((TextView) error.findViewById(R.id.tvMsg)).getText().toString());
        tap(error.findViewById(R.id.btnOk));
        // Dismissing the error with OK finishes the status screen.
        assertTrue(status.isFinishing());
    }

    /** Answers the scanner the status screen has opened with the scanned text. */
    private static void scan(SmartHomeStatusActivity status, String text) {
        // getNextStartedActivity removes the intent from the queue. A second scan therefore proves
        // that the screen started the scanner again, as the invalid-code test relies on.
        Intent scanner = shadowOf(status).getNextStartedActivity();
        assertEquals(FullScannerFragmentActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(status).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("KEY_RESULT", text));
        // Idling runs the screen's result handling before the caller asserts on it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
