/*
 * Robolectric tests of the subscriber services that start with a code sent to the subscriber:
 * profile update and the 4G SIM swap, plus change-SIM entered straight from an intent. toCode
 * opens a home button's entry screen, types the phone and builds the code screen. pin reads the
 * real code from the area's sessions, and enterCode types it and presses Next. sendId photographs
 * the ID, waits for the given form, submits, confirms and waits for the given final step.
 * Afterwards the SubscriberUpdateArea's subscriber, lines, newSims and sessions are checked;
 * before each test the camera is granted, location is on and the dealer has the update_profile and
 * swap_sim_4g features.
 */
package com.ralnevo.smart.sim_card.ui;

import static com.ralnevo.smart.sim_card.testing.Journeys.click;
import static com.ralnevo.smart.sim_card.testing.Journeys.dialogText;
import static com.ralnevo.smart.sim_card.testing.Journeys.step;
import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.testing.IdCapture;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.change_sim.SubscriberChangeSIMSerialCodeActivity;
import com.ralnevo.smart.sim_card.ui.subscriber_update.SubscriberUpdateAskSwapSIMFragment;
import com.ralnevo.smart.sim_card.ui.subscriber_update.new_record.UpdateSubscriberNewRecordStep3FillFormFragment;
import com.ralnevo.smart.sim_card.ui.swap_sim.SubscriberSwapConfirmationFragment;
import com.ralnevo.smart.sim_card.ui.swap_sim.SubscriberSwapSIMVerifyCodeActivity;
import com.ralnevo.smart.sim_card.ui.swap_sim.new_record.SwapSimNewRecordConfirmationFragment;
import com.ralnevo.smart.sim_card.ui.swap_sim.new_record.SwapSimNewRecordStep3FillFormFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.ETopUpArea;
import backend.RegistrationArea;
import backend.SubscriberUpdateArea;

/** Updating a subscriber's profile, swapping a SIM to 4G and changing a SIM, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriberUpdateTest {
    private static final String DEALER = "010000001";
    /** A Cambodian ID card's machine-readable zone: the subscriber's new card (number 010203040). */
    private static final String ID_CARD = "IDKHM0102030402<<<<<<<<<<<<<<<\n9003152M3003150KHM<<<<<<<<<<<2\nSOK<<DARA<<<<<<<<<<<<<<<<<<<<<";

    /**
     * Taken per test instance; its sessions hold the codes sent to subscribers, and lines maps
     * phones to their current SIM serials.
     */
    private final SubscriberUpdateArea area = Journeys.backend().area(SubscriberUpdateArea.class);

    @Before
    public void deviceWithCameraAndFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Journeys.locationOn();
        Journeys.backend().dealers.get(DEALER).features.add("update_profile");
        Journeys.backend().dealers.get(DEALER).features.add("swap_sim_4g");
    }

    /** The subscriber's code, the profile shown, then the new ID sent; the SIM is 3G, so the swap is offered. */
    @Test
    public void profileUpdatedAfterTheSubscribersCode() throws Exception {
        // toCode returns the code screen after the backend has opened a session for this phone, so
        // pin can read its code.
        NewRecordStep0Activity step0 = toCode(R.id.btnUpdateSubscriber, "010222001");
        enterCode(step0, pin("010222001"));
        Loopers.idleUntil(() -> step(step0) instanceof NewRecordStep0SummaryFragment, 10_000);
        // The summary shows the ID on record, 010203041, which differs from the new card's
        // 010203040, so the update shows in the area afterwards.
        assertTrue(text(step0.findViewById(R.id.tvIDNumber)).contains("010203041"));

        click(step0, R.id.btnUpdate);
        NewRecordActivity record = Journeys.next(step0);
        // The record activity is told that it is a profile update, not a sale.
        assertEquals(Subscriber.SIM_TYPE_UPDATE_PROFILE, record.sim_type);
        // sendId waits for the update's fill-form step, then for the step that asks about a swap
        // after the send.
        sendId(record, UpdateSubscriberNewRecordStep3FillFormFragment.class, SubscriberUpdateAskSwapSIMFragment.class);

        RegistrationArea.Subscriber s = area.subscriber("010222001");
        // The sent record carries the new card's number and name, plus the sim type and dealer id
        // the area records for an update.
        assertEquals("010203040 SOK DARA 26 1", s.idNumber + " " + s.lastName + " " + s.firstName + " " + s.simType
                + " " + s.dealerId);
        // Nothing is left in the area's sessions once the update is sent.
        assertTrue(s.mrzScanned && s.front.length > 0 && area.sessions.isEmpty());
    }

    /** An unknown number gets the server's error; a wrong code is refused and the request stays unchecked. */
    @Test
    public void unknownNumberAndWrongCodeAreRefused() {
        MainActivity main = Journeys.loginAs(DEALER);
        Activity update = open(main, R.id.btnUpdateSubscriber);
        enterPhone(update, "010999999");
        Loopers.idleUntil(() -> dialogText().contains("The phone number 010999999 is not a Smart subscriber."), 10_000);
        // After the refusal no next screen has been started, so the dealer stays on the entry
        // screen.
        assertNull(shadowOf(update).peekNextStartedActivity());

        enterPhone(update, "010222003");
        Loopers.idleUntil(() -> shadowOf(update).peekNextStartedActivity() != null, 10_000);
        NewRecordStep0Activity step0 = Journeys.next(update);
        // A code sure to be wrong: 54321 when the real one is 12345, and 12345 otherwise.
        enterCode(step0, pin("010222003").equals("12345") ? "54321" : "12345");
        Loopers.idleUntil(() -> dialogText().contains("The verification code is not correct."), 10_000);
        // The wrong code keeps the flow on the verify-code step.
        assertTrue(step(step0) instanceof NewRecordStep0VerifyCodeFragment);
        // The first session in the area is still unverified after the wrong code.
        assertFalse(area.sessions.values().iterator().next().verified);
    }

    /** A 3G subscriber with a complete profile moves to a new 4G SIM from stock. */
    @Test
    public void simSwappedTo4gWithANewSerial() {
        SubscriberSwapSIMVerifyCodeActivity swap = toCode(R.id.btnSwapSIM, "010222001");
        enterCode(swap, pin("010222001"));
        // The serial field exists only once the code has been accepted.
        Loopers.idleUntil(() -> swap.findViewById(R.id.editSerialNumber) != null, 10_000);
        // A serial that the backend refuses as not being a new 4G SIM in stock.
        submitSerial(swap, "8985506000000000001");
        Loopers.idleUntil(() -> dialogText().contains("is not a new 4G SIM in stock"), 10_000);
        // A serial taken from the new 4G stock, which the backend accepts.
        submitSerial(swap, "8985506300000000002");
        Loopers.idleUntil(() -> step(swap) instanceof SubscriberSwapConfirmationFragment, 10_000);

        // The line now points at the new serial, that serial has left the new stock, and the
        // number is no longer on the ETopUp area's 3G list.
        assertEquals("8985506300000000002", area.lines.get("010222001"));
        assertFalse(area.newSims.contains("8985506300000000002"));
        assertFalse(Journeys.backend().area(ETopUpArea.class).sims3g.contains("010222001"));
    }

    /** Types the new SIM's serial, taps Submit and confirms. */
    private static void submitSerial(Activity swap, String serial) {
        ((EditText) swap.findViewById(R.id.editSerialNumber)).setText(serial);
        click(swap, R.id.btnNext);
        // Pressing Next brings up a confirm dialog, and its OK is what sends the serial.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
    }

    /** A subscriber whose profile is incomplete is swapped, then sends the profile as a swap record. */
    @Test
    public void swapWithIncompleteProfileSendsTheProfile() throws Exception {
        SubscriberSwapSIMVerifyCodeActivity swap = toCode(R.id.btnSwapSIM, "010222002");
        enterCode(swap, pin("010222002"));
        Loopers.idleUntil(() -> swap.findViewById(R.id.editSerialNumber) != null, 10_000);
        ((EditText) swap.findViewById(R.id.editSerialNumber)).setText("8985506300000000004");
        click(swap, R.id.btnNext);
        // With an incomplete profile the swap starts a record activity instead of going to its
        // confirmation step.
        Loopers.idleUntil(() -> shadowOf(swap).peekNextStartedActivity() != null, 10_000);
        NewRecordActivity record = Journeys.next(swap);
        sendId(record, SwapSimNewRecordStep3FillFormFragment.class, SwapSimNewRecordConfirmationFragment.class);

        RegistrationArea.Subscriber s = area.subscriber("010222002");
        // The record carries the new card's number and name, the sim type the area records for a
        // swap and the serial just entered.
        assertEquals("010203040 DARA 23 8985506300000000004", s.idNumber + " " + s.firstName + " " + s.simType + " " + s.serial);
        assertTrue(area.sessions.isEmpty());
    }

    /** Photographs the ID for the MRZ service, then submits the form that comes and confirms; waits for the `done` step. */
    private static void sendId(NewRecordActivity record, Class<?> form, Class<?> done) throws Exception {
        // Countries are seeded before the ID is read.
        IdCapture.seedCountries();
        click(record, R.id.btnNewCambodianID);
        IdCapture.photographFront(record, ID_CARD);
        click(record, R.id.btnNext);
        // form.isInstance lets each caller name the fill-form step of its own flow.
        Loopers.idleUntil(() -> form.isInstance(step(record)), 10_000);
        click(record, R.id.btnSubmit);
        // The confirm dialog is recognised by the bracketed yes label in its text.
        Loopers.idleUntil(() -> dialogText().contains("[" + record.getString(R.string.new_record_cancel_yes) + "]"), 10_000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Loopers.idleUntil(() -> done.isInstance(step(record)), 10_000);
    }

    /**
     * The change-SIM screen (reached by nothing) shows the subscriber, keeps its home button hidden and goes on as a
     * change-SIM record through the six steps; the record moves the line to the new SIM.
     */
    @Test
    public void changeSimShowsTheSubscriberAndSendsTheRecord() throws Exception {
        // Only the login is needed; the change screen is built straight from an intent.
        Journeys.loginAs(DEALER);
        Subscriber s = new Subscriber();
        s.setFirst_name("DARA");
        // The extras supply the phone, the subscriber shown and the new serial.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriberChangeSIMSerialCodeActivity.class)
                .putExtra(NewRecordActivity.KEY_PHONE, "010222001").putExtra(NewRecordActivity.KEY_SUBSCRIBER, s)
                .putExtra(NewRecordActivity.KEY_SERIEL_NUMBER, "8985506300000000003");
        SubscriberChangeSIMSerialCodeActivity change = Robolectric.buildActivity(SubscriberChangeSIMSerialCodeActivity.class, intent)
                .setup().get();
        assertTrue(text(change.findViewById(R.id.tvFirstName)).contains("DARA"));
        // The DISPLAY_HOME_AS_UP bit is clear, so the action bar shows no up arrow.
        assertEquals(0, change.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP);
        click(change, R.id.btnOk);
        Intent next = shadowOf(change).getNextStartedActivity();
        // OK starts a record marked change-SIM that carries the same serial; 0 is the fallback if
        // the extra is missing.
        assertEquals(Subscriber.SIM_TYPE_CHANGE_SIM, next.getIntExtra(NewRecordActivity.KEY_SIM_TYPE, 0));
        assertEquals("8985506300000000003", next.getStringExtra(NewRecordActivity.KEY_SERIEL_NUMBER));

        // Built from the intent that OK recorded, since the next activity is not launched on its
        // own.
        NewRecordActivity record = Robolectric.buildActivity(NewRecordActivity.class, next).setup().get();
        IdCapture.seedCountries();
        click(record, R.id.btnNewCambodianID);
        IdCapture.photographFront(record, ID_CARD);
        click(record, R.id.btnNext);
        // After the front photo comes the fill-form step.
        Loopers.idleUntil(() -> step(record) instanceof NewRecordStep3FillFormFragment, 10_000);
        click(record, R.id.btnNext);
        Loopers.idleUntil(() -> step(record) instanceof NewRecordStep4CaptureBackFragment, 10_000);
        // The back photo is written as tmp2.jpg.
        IdCapture.photograph(record, "tmp2.jpg", ID_CARD);
        click(record, R.id.btnNext);
        Loopers.idleUntil(() -> step(record) instanceof NewRecordStep5PreviewFragment, 10_000);
        click(record, R.id.btnSubmit);
        Loopers.idleUntil(() -> dialogText().contains("[" + record.getString(R.string.new_record_cancel_yes) + "]"), 10_000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        // Sending after the confirm dialog reaches the sixth step, the confirmation.
        Loopers.idleUntil(() -> step(record) instanceof NewRecordStep6ConfirmationFragment, 10_000);
        // The area moved the line to the serial that was passed in the intent.
        assertEquals("8985506300000000003", area.lines.get("010222001"));
        assertEquals(Subscriber.SIM_TYPE_CHANGE_SIM, area.subscriber("010222001").simType);
    }

    /** From the home button to the subscriber's code screen, for the phone given. */
    private static <T extends Activity> T toCode(int homeButton, String phone) {
        MainActivity main = Journeys.loginAs(DEALER);
        Activity entry = open(main, homeButton);
        enterPhone(entry, phone);
        Loopers.idleUntil(() -> shadowOf(entry).peekNextStartedActivity() != null, 10_000);
        // T is taken from the caller's variable, so one helper serves each code-screen activity.
        return Journeys.next(entry);
    }

    private static Activity open(MainActivity main, int homeButton) {
        click(main, homeButton);
        // Bounded at 5 s while the home screen starts the entry activity.
        Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000);
        return Journeys.next(main);
    }

    private static void enterPhone(Activity entry, String phone) {
        ((EditText) entry.findViewById(R.id.editPhoneNumber)).setText(phone);
        click(entry, R.id.btnNext);
    }

    /** The code the SMS carried to the subscriber of that phone. */
    private String pin(String phone) {
        // The first session opened for that phone; get() throws if no code was ever requested for
        // it.
        return area.sessions.values().stream().filter(s -> s.phone.equals(phone)).findFirst().get().pin;
    }

    private static void enterCode(Activity host, String code) {
        ((EditText) host.findViewById(R.id.editCode)).setText(code);
        click(host, R.id.btnNext);
    }

    private static String text(View v) {
        // Works only for views that are TextViews, since the cast would fail otherwise.
        return ((TextView) v).getText().toString();
    }
}
