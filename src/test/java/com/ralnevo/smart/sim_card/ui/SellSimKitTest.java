/*
 * Robolectric tests that drive the SIM-kit sale through the real activities and fragments. The
 * Journeys helpers fill and submit the screens, and each test then checks two things: what the
 * backend's RegistrationArea recorded, and which rows of the local subscribers table are marked
 * sent. Before each test the camera permission is granted, location is turned on and the dealer is
 * given the sell_sim_kit feature. Replies land off the main thread, so every wait goes through
 * Loopers.idleUntil with a millisecond bound. The area's knobs (numbersPerId, dailyLimit, down)
 * are set just before the step they should affect.
 */
package com.ralnevo.smart.sim_card.ui;

import static com.ralnevo.smart.sim_card.testing.Journeys.click;
import static com.ralnevo.smart.sim_card.testing.Journeys.dialogText;
import static com.ralnevo.smart.sim_card.testing.Journeys.simKitForm;
import static com.ralnevo.smart.sim_card.testing.Journeys.step;
import static com.ralnevo.smart.sim_card.testing.Journeys.submit;
import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.testing.IdCapture;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.BaseSNFragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.NewSubscriberSNActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.new_record.NewSubscriberNewRecordStep2CaptureFrontFragment;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.DealerBackend;
import backend.RegistrationArea;

/** Registering subscribers through NewRecordActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellSimKitTest {
    private static final String DEALER = "010000001";
    /** The machine-readable zones of a Cambodian ID card and a Cambodian passport (check digits valid). */
    private static final String ID_CARD = "IDKHM0102030402<<<<<<<<<<<<<<<\n9003152M3003150KHM<<<<<<<<<<<2\nSOK<<DARA<<<<<<<<<<<<<<<<<<<<<";
    /**
     * Its parsed values are pinned by the expected string in simKitForPassport, so editing a
     * character here means editing that assertion too.
     */
    private static final String PASSPORT = "P<KHMCHAN<<SOPHEA<<<<<<<<<<<<<<<<<<<<<<<<<<<\nN012345679KHM9507203F3107209<<<<<<<<<<<<<<06";
    /**
     * Used only by the visa test, whose assertion pins the id number and nationality parsed from
     * it.
     */
    private static final String THAI_PASSPORT = "P<THASUKSAN<<MALEE<<<<<<<<<<<<<<<<<<<<<<<<<<\nAA12345678THA9201109F3001101<<<<<<<<<<<<<<06";

    /**
     * Taken per test instance from Journeys.backend(); tests read its subscriber records and
     * change its limits and availability.
     */
    private final RegistrationArea area = Journeys.backend().area(RegistrationArea.class);

    /**
     * Camera permission lets the capture steps open without a prompt, and Journeys.locationOn
     * gives a fix so Next is not held at the location check.
     */
    @Before
    public void deviceWithCameraAndFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Journeys.locationOn();
        Journeys.backend().dealers.get(DEALER).features.add("sell_sim_kit");
    }

    @Test
    public void simKitSoldForCambodianIdThenASecondNumberAdded() throws Exception {
        // simKitForm fills the whole sale for a Cambodian ID, and submit sends it and hands back
        // the same NewRecordActivity, now past the send.
        NewRecordActivity record = submit(simKitForm(DEALER, "016555001", "8985506000000000001", R.id.btnNewCambodianID, ID_CARD));
        RegistrationArea.Subscriber s = area.subscriber("016555001");
        // The fields are joined with spaces into one string, so a mismatch shows every value at
        // once.
        assertEquals("010203040 1 SOK DARA M 1990-03-15 1116 -1", s.idNumber + " " + s.idType + " " + s.lastName + " "
                + s.firstName + " " + s.gender + " " + s.birthday + " " + s.nationality + " " + s.approval);
        // The front image came from an MRZ scan, and the dealer did not edit the parsed fields.
        assertTrue(s.mrzScanned && !s.dealerEditedMrz && s.front.length > 0);
        // Bounded at 5 s, because the sent flag is written later on another thread.
        Loopers.idleUntil(() -> sentRows("016555001") == 1, 5_000); // the reply's rows, run by ExecQueriesTask

        // A second kit added from the confirmation screen, which is meant to attach to the first
        // subscriber's ID.
        Activity add = addNumber(record, "016555002", "8985506000000000002");
        Loopers.idleUntil(add::isFinishing, 10_000);
        // The add activity was built by hand, so its result is fed back to record by hand; without
        // this, record's result handling never runs and tvPhone would not list the new number.
        shadowOf(record).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Idling runs the work posted by the result handler before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        RegistrationArea.Subscriber second = area.subscriber("016555002");
        // The added record links back to the first phone and reuses the first ID's number and
        // name.
        assertEquals("016555001 010203040 DARA", second.linkPhone + " " + second.idNumber + " " + second.firstName);
        String phones = ((TextView) record.findViewById(R.id.tvPhone)).getText().toString();
        assertTrue(phones, phones.contains("016555001") && phones.contains("016555002"));

        // The ID already holds two numbers (016555001 and 016555002), so with the cap at 2 a third
        // number must be refused.
        area.numbersPerId = 2;
        Activity third = addNumber(record, "016555007", "8985506000000000007");
        Loopers.idleUntil(() -> dialogText().contains("the most one ID may hold"), 10_000);
        // After the refusal the add screen stays open.
        assertFalse(third.isFinishing());
    }

    /** "Add more number" on the confirmation: the new kit's phone and serial, then Next. */
    private static Activity addNumber(NewRecordActivity record, String phone, String serial) {
        // Tapping the icon only records the start intent, so the activity is built from that
        // intent.
        click(record, R.id.img_add_phone);
        Activity add = Robolectric.buildActivity(AddMorePhoneNumberSNActivity.class, shadowOf(record).getNextStartedActivity())
                .setup().get();
        ((EditText) add.findViewById(R.id.editPhoneNumber)).setText(phone);
        ((EditText) add.findViewById(R.id.editSerialNumber)).setText(serial);
        // Returns right after Next; the callers wait for the outcome themselves, either finishing
        // or a refusal dialog.
        click(add, R.id.btnNext);
        return add;
    }

    @Test
    public void simKitSoldForPassport() throws Exception {
        NewRecordActivity record = submit(simKitForm(DEALER, "016555003", "8985506000000000003", R.id.btnPassport, PASSPORT));
        RegistrationArea.Subscriber s = area.subscriber("016555003");
        // The expected values are those the MRZ service parses from PASSPORT, with the id type the
        // area records for a passport.
        assertEquals("N01234567 4 CHAN SOPHEA F 1995-07-20 1116", s.idNumber + " " + s.idType + " " + s.lastName + " "
                + s.firstName + " " + s.gender + " " + s.birthday + " " + s.nationality);
        // The confirmation screen shows the same document number that was sent.
        assertTrue(((TextView) record.findViewById(R.id.tvIDNumber)).getText().toString().contains("N01234567"));
    }

    /** A foreign passport's sale carries its visa photo; so does each number added to it from the confirmation. */
    @Test
    public void anAddedNumberOfAThaiPassportSaleCarriesTheSameVisaPhoto() throws Exception {
        // Filled but not yet submitted, so the visa photo can be added before sending.
        NewRecordActivity record = simKitForm(DEALER, "016555008", "8985506000000000008", R.id.btnPassport, THAI_PASSPORT);
        IdCapture.photograph(record, "tmp2.jpg", THAI_PASSPORT); // the visa, asked for a nationality other than Cambodian
        submit(record);
        RegistrationArea.Subscriber sale = area.subscriber("016555008");
        assertEquals("AA1234567 1211", sale.idNumber + " " + sale.nationality);
        // The visa photo is stored as the record's back image.
        assertTrue(sale.back != null && sale.back.length > 0);

        Activity add = addNumber(record, "016555009", "8985506000000000009");
        Loopers.idleUntil(add::isFinishing, 10_000);
        // The added number's back image must be byte-for-byte the sale's.
        assertArrayEquals(sale.back, area.subscriber("016555009").back);
        record.getOnBackPressedDispatcher().onBackPressed(); // back from the confirmation closes the flow, not the sent form
        assertTrue(record.isFinishing());
    }

    /** The form's own check refuses an empty name before anything is sent. */
    @Test
    public void emptyRequiredFieldIsRefusedByTheForm() throws Exception {
        // Filled but not sent; the test clears a field and presses Submit itself.
        NewRecordActivity record = simKitForm(DEALER, "016555004", "8985506000000000004", R.id.btnNewCambodianID, ID_CARD);
        EditText firstName = record.findViewById(R.id.editFirstName);
        firstName.setText("");
        click(record, R.id.btnSubmit);
        shadowOf(Looper.getMainLooper()).idle();
        // An error set on the field is how the form shows its refusal.
        assertNotNull(firstName.getError());
        // The request log has no addSubscriber call and the area has no subscriber, so nothing
        // reached the backend.
        assertFalse(Journeys.backend().requests.toString().contains("addSubscriber"));
        assertTrue(area.subscribers.isEmpty());
    }

    /** The stand-in's refusals reach the dealer: daily limit (asks first), kit not in stock, wrong serial, unreadable MRZ. */
    @Test
    public void refusalsOnTheWayAreShown() throws Exception {
        // A limit of 0 makes the backend raise its daily-limit warning as the flow starts.
        area.dailyLimit = 0;
        MainActivity main = Journeys.loginAs(DEALER);
        click(main, R.id.btnNewSubscriber);
        // Starting the flow is asynchronous, so wait until the next start intent is recorded
        // before Journeys.next builds it.
        Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000);
        NewSubscriberSNActivity sn = Journeys.next(main);
        Loopers.idleUntil(() -> dialogText().contains("daily limit"), 5_000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        // Confirming the warning sets this static flag, and being static it outlives the activity.
        assertTrue(BaseSNFragment.incentive_alert);

        // A phone that is not in stock, then a serial that does not match the phone, then a pair
        // the backend accepts; each call waits for its own dialog or, with null, for the next
        // screen.
        enterKit(sn, "016999999", "8985506000000000001", "not a SIM kit in stock");
        enterKit(sn, "016555006", "8985506000000000001", "does not belong");
        enterKit(sn, "016555006", "8985506000000000006", null);
        NewRecordActivity record = Journeys.next(sn);
        click(record, R.id.btnNewCambodianID);
        // The photo holds text that is not an MRZ, so the MRZ service refuses it.
        IdCapture.photographFront(record, "NOT A MACHINE-READABLE ZONE");
        click(record, R.id.btnNext);
        Loopers.idleUntil(() -> dialogText().contains("could not be read"), 10_000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        // After the refusal the stored front-photo uri is cleared and the flow stays on the
        // front-capture step, so the dealer has to retake it.
        assertNull(record.uri_tmp1);
        assertTrue(step(record) instanceof NewSubscriberNewRecordStep2CaptureFrontFragment);
    }

    /** The step is destroyed (as on rotation) while the MRZ service reads an unreadable photo: its refusal is dropped. */
    @Test
    public void anMrzRefusalArrivingAfterTheCaptureStepIsDestroyedIsDropped() throws Exception {
        DealerBackend backend = Journeys.backend();
        // The registered handler is kept so the wrapper can delegate to it, and so the finally can
        // put it back.
        DealerBackend.Handler mrz = backend.handler("mrz/processMrz.json");
        CountDownLatch left = new CountDownLatch(1);
        // Wrapping the route makes the reply wait on the latch, so the test decides when the
        // refusal comes back.
        backend.route("mrz/processMrz.json", call -> {
            left.await(10, TimeUnit.SECONDS); // the reply waits for the dealer to leave
            return mrz.handle(call);
        });
        try {
            MainActivity main = Journeys.loginAs(DEALER);
            click(main, R.id.btnNewSubscriber);
            Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000);
            NewSubscriberSNActivity sn = Journeys.next(main);
            enterKit(sn, "016555006", "8985506000000000006", null);
            // The activity is built from its own controller so the test can drive its lifecycle
            // through to destroy.
            ActivityController<NewRecordActivity> controller =
                    Robolectric.buildActivity(NewRecordActivity.class, shadowOf(sn).getNextStartedActivity());
            NewRecordActivity record = controller.setup().get();
            click(record, R.id.btnNewCambodianID);
            IdCapture.photographFront(record, "NOT A MACHINE-READABLE ZONE");
            click(record, R.id.btnNext);
            // Waiting until the request is logged makes sure the destroy happens while the reply
            // is still held back.
            Loopers.idleUntil(() -> backend.requests.toString().contains("mrz/processMrz.json"), 10_000);
            // Destroyed with the request in flight, the way a rotation would destroy it.
            controller.pause().stop().destroy();
            // Releases the held reply so that it arrives after the destroy.
            left.countDown();
            Loopers.idleUntil(() -> !MProgressDialog.progressDialog.isShowing(), 10_000); // the refusal arrived
            // Empty dialog text shows that the late refusal put nothing on screen.
            assertEquals("", dialogText());
        } finally {
            // Restored in finally so that later use of this backend gets the route without the
            // latch.
            backend.route("mrz/processMrz.json", mrz);
        }
    }

    /** Location on and permitted but no fix known yet: Next shows no permission error, and goes on once a fix comes. */
    @Test
    public void nextWaitsForAFirstFixInsteadOfShowingAPermissionError() {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The fix that Journeys.locationOn set is saved, then cleared, so the provider has no last
        // known location while location stays enabled.
        Location fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MainActivity main = Journeys.loginAs(DEALER);
        click(main, R.id.btnNewSubscriber);
        Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000);
        NewSubscriberSNActivity sn = Journeys.next(main);
        ((EditText) sn.findViewById(R.id.editPhoneNumber)).setText("016555006");
        ((EditText) sn.findViewById(R.id.editSerialNumber)).setText("8985506000000000006");
        click(sn, R.id.btnNext);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog text is used as the failure message, so a wrong dialog shows what it said.
        assertFalse(dialogText(), dialogText().contains(sn.getString(R.string.location_permission)));

        // Delivering the saved fix; the next Next then goes on to the record screen.
        shadowOf(lm).simulateLocation(fix);
        enterKit(sn, "016555006", "8985506000000000006", null);
        assertTrue(Journeys.next(sn) instanceof NewRecordActivity);
    }

    /** Types the kit on the entry screen and taps Next; waits for the dialog saying `expect`, or the next screen. */
    private static void enterKit(NewSubscriberSNActivity sn, String phone, String serial, String expect) {
        ((EditText) sn.findViewById(R.id.editPhoneNumber)).setText(phone);
        ((EditText) sn.findViewById(R.id.editSerialNumber)).setText(serial);
        click(sn, R.id.btnNext);
        // With expect null it waits for a started activity, otherwise for a dialog containing
        // expect, and in either case at most 5 s.
        Loopers.idleUntil(() -> expect == null ? shadowOf(sn).peekNextStartedActivity() != null : dialogText().contains(expect), 5_000);
    }

    /** A record kept unsent is sent from the home menu once the server answers again. */
    @Test
    public void unsentRecordIsSentFromTheHomeMenu() throws Exception {
        MainActivity main = Journeys.loginAs(DEALER);
        // Built by hand to look like a record saved locally but never sent.
        Subscriber unsent = new Subscriber();
        unsent.setUser_id(User.getUser(main).getId());
        unsent.setPhone("016555005");
        unsent.setSerial_number("8985506000000000005");
        unsent.setSim_type(Subscriber.SIM_TYPE_SIM_KIT);
        unsent.setFirst_name("DARA");
        unsent.setLast_name("SOK");
        unsent.setGender("M");
        unsent.setBirthday("1990-03-15");
        unsent.setId_type(Subscriber.TYPES[0]);
        unsent.setId_number("010203040");
        unsent.setNationality(1116);
        unsent.setLatitude(11.5564);
        unsent.setLongitude(104.9282);
        unsent.setAccuracy("12.0");
        unsent.setImage_front("ID_front_5.jpg");
        // A blank 640 by 400 JPEG is written at the path the record computes from its front-image
        // name, so the file it names exists.
        ImageIO.write(new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB), "jpg", new File(unsent.getIdentifyImageFrontFullPath(main)));
        unsent.setCreated("2026-01-05 10:00:00");
        unsent.setModified("2026-01-05 10:00:00");
        // Saving through the DAO puts the row in the local table, which the sync later reads.
        new SubscriberDAO().saveCustomer(unsent);

        // With the area down, the sync must show the network error and leave the row unsent.
        area.down = true;
        // Calls the menu handler directly with a fake item, as a tap on the missing-sync entry
        // would.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_missing_syn));
        Loopers.idleUntil(() -> dialogText().contains(main.getString(R.string.nextwork_error)), 10_000);
        assertEquals(0, sentRows("016555005"));

        area.down = false;
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_missing_syn));
        // With the server back up, the same menu action sends the row and marks it sent.
        Loopers.idleUntil(() -> sentRows("016555005") == 1, 10_000);
        assertEquals("DARA", area.subscriber("016555005").firstName);
        // No unsent row is left anywhere in the table, not just for this phone.
        assertEquals(0, count("SELECT COUNT(*) FROM subscribers WHERE is_sent = 0"));
    }

    private static int sentRows(String phone) {
        // The phone is spliced into the SQL text, so callers pass plain digit strings.
        return count("SELECT COUNT(*) FROM subscribers WHERE is_sent = 1 AND phone = '" + phone + "'");
    }

    private static int count(String sql) {
        // The query runs inside a DatabaseManager callback, so the result comes out through a
        // one-element array that the lambda can write to.
        int[] n = new int[1];
        // longForQuery returns the first column of the first row; the cast to int is enough for
        // these counts.
        DatabaseManager.getInstance().executeQuery(db -> n[0] = (int) android.database.DatabaseUtils.longForQuery(db, sql, null));
        return n[0];
    }
}
