/*
 * Tests login, the kept session, logout and language choice with Robolectric activities and a
 * DealerBackend. The backend's dealers map holds each dealer's current otp and token, and its
 * requests list records each call made. Tests read the backend to type the right or a wrong code,
 * and check the shared preferences the app writes for the session. errorShown reads the dialog on
 * screen, runStartedServices runs queued service starts that Robolectric only records, and
 * smsDeliverPdu builds a raw SMS so the broadcast goes through the platform's own parsing.
 */
package com.ralnevo.smart.sim_card.ui;

import static com.ralnevo.smart.sim_card.testing.Journeys.drawer;
import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevo.smart.sim_card.MyApplication;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.TokenRegistrationService;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.DealerBackend;
import backend.LoginArea;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same backend Journeys logs in against, so its dealers' codes and tokens match what the
     * app sees.
     */
    private final DealerBackend backend = Journeys.backend();

    @Test
    public void knownDealerLogsInWithTheCodeAndLandsOnMain() {
        MainActivity main = Journeys.loginAs("010000001");
        User user = User.getUser(app);
        assertEquals("Dara Sok", user.getName());
        assertEquals(21, user.getPermission_sim_kit());
        // The confirm flag is what the app keeps once the code has been accepted.
        assertTrue(SharedPrefUtils.getBoolean(app, User.KEY_IS_LOGIN_CONFIRM));
        assertFalse(main.isFinishing());
        // the token the app keeps is the session later requests must carry
        DealerBackend.Call call = new DealerBackend.Call();
        // A request carries a timestamp and the stored token encoded with it; "1" is used on both
        // sides, so the encoding matches.
        call.params.put("timestamp", "1");
        call.params.put("access_token", CheckLogText.encodeText(SharedPrefUtils.getString(app, User.KEY_TOKEN), "1"));
        // assertSame checks that the token resolves to the very dealer object from the map, not
        // just an equal one.
        assertSame(backend.dealers.get("010000001"), backend.requireDealer(call));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndResendSendsANewOne() {
        LoginActivity login = Journeys.requestCode("010000002");
        DealerBackend.Dealer dealer = backend.dealers.get("010000002");
        // The first code is kept so the test can tell when a resend replaces it.
        String first = dealer.otp;
        EditText pin = login.findViewById(R.id.editPIN);
        // The wrong code is whichever of the two values differs from the current otp.
        pin.setText(first.equals("11111") ? "22222" : "11111");
        // Setting the text alone starts verification, with no button tap, and the reply shows as
        // an error dialog.
        Loopers.idleUntil(() -> errorShown() != null, 5000);
        assertEquals("The verification code is incorrect.", errorShown());
        // The error dialog is dismissed so the resend button can be tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));

        tap(login.findViewById(R.id.btnResend));
        // The backend stores a new otp on resend; that change is the signal the request went
        // through.
        Loopers.idleUntil(() -> !first.equals(dealer.otp), 5000);
        pin.setText(dealer.otp);
        Loopers.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000);
        // The fresh code leads straight on to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phonesTheFormOrTheServerRefuse() {
        // The permissions the login screen uses are granted ahead, so no permission prompt
        // interrupts the taps.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.RECEIVE_SMS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.editPhoneNumber);
        // An empty number and a number the form rejects both set an error on the field.
        for (String bad : new String[]{"", "0120000001"}) {
            phone.setText(bad);
            tap(login.findViewById(R.id.btnContinue));
            assertNotNull(bad, phone.getError());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the backend has seen no request, so both refusals happened in the form
        // itself.
        assertTrue(backend.requests.isEmpty());
        // a Smart number that is no dealer: the server's answer is shown
        phone.setText("0109999999");
        tap(login.findViewById(R.id.btnContinue));
        Loopers.idleUntil(() -> errorShown() != null, 5000);
        // The server's own text is shown in the error dialog.
        assertEquals("This phone number is not registered as a dealer.", errorShown());
    }

    @Test
    public void aCodeReplyAfterTheLoginScreenIsGoneIsDropped() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.RECEIVE_SMS);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.editPhoneNumber)).setText("010000001");
        tap(login.findViewById(R.id.btnContinue));
        assertTrue(MProgressDialog.progressDialog.isShowing()); // the code is being requested
        controller.pause().stop().destroy(); // the dealer leaves before the reply
        Loopers.idleUntil(() -> !MProgressDialog.progressDialog.isShowing(), 5000); // the reply arrived
        // The request still reached the backend after the screen was destroyed.
        assertTrue(backend.requests.contains("POST /login/loginPhoneNumber.json"));
        // The reply is dropped: no next screen is started and no login is stored.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(SharedPrefUtils.getBoolean(app, User.KEY_IS_LOGIN));
    }

    @Test
    public void theCodeSmsFillsTheFieldWhenTypingIsOff() {
        // With manual input off, the code field is disabled and only the SMS can fill it.
        backend.area(LoginArea.class).manualInputOtp = 0;
        LoginActivity login = Journeys.requestCode("010000001");
        EditText pin = login.findViewById(R.id.editPIN);
        assertFalse(pin.isEnabled());
        // The broadcast carries the format and pdus extras in the same way the platform delivers
        // an incoming SMS.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("format", "3gpp");
        // The message text ends with the dealer's current code from the backend.
        sms.putExtra("pdus", new Object[]{smsDeliverPdu("Smart", "Your dealer login code is "
                + backend.dealers.get("010000001").otp)});
        app.sendBroadcast(sms);
        // A started main screen shows the read code was accepted without any typing.
        Loopers.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000);
        assertTrue(SharedPrefUtils.getBoolean(app, User.KEY_IS_LOGIN_CONFIRM));
    }

    @Test
    public void logoutFromTheDrawerClosesTheSessionAndReturnsToLogin() {
        // A push token stored before login is expected to be sent with the new session.
        SharedPrefUtils.setString(app, TokenRegistrationService.KEY_TOKEN_FIREBASE, "fcm-token-1");
        MainActivity main = Journeys.loginAs("010000001");
        LoginArea area = backend.area(LoginArea.class);
        runStartedServices(() -> area.pushTokens.containsValue("fcm-token-1")); // sent with the new session

        drawer(main, R.id.layout_logout);
        // Logout asks for confirmation first.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The backend token is cleared, so the old session is closed on the server side too.
        assertNull(backend.dealers.get("010000001").token);
        assertFalse(SharedPrefUtils.getBoolean(app, User.KEY_IS_LOGIN_CONFIRM));
        assertNull(SharedPrefUtils.getString(app, User.KEY_TOKEN));
        // Logout queues another service start, and it must remove the push token from the backend.
        runStartedServices(area.pushTokens::isEmpty);
    }

    @Test
    public void languageSwitchIsStoredAndAppliedAtTheNextStart() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The order Km, En, Km checks both directions and a return to the start.
        for (int id : new int[]{R.id.rbKm, R.id.rbEn, R.id.rbKm}) {
            tap(login.findViewById(id));
            boolean en = id == R.id.rbEn;
            assertEquals(en, SharedPrefUtils.getBoolean(app, Constants.KEY_SETTING_LANGUAGE));
            // The locale is forced to one the app does not use, so the checks below can only pass
            // if onCreate applies the stored choice.
            UIUtils.changeLenguage("fr", app);
            ((MyApplication) app).getRequestQueue().stop(); // onCreate makes a new one
            ((MyApplication) app).onCreate(); // the next start
            // en true must give English, otherwise Khmer.
            assertEquals(en ? "en" : "km", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertEquals(en, MyApplication.isIsEnLanguage());
        }
    }

    /** The message of the error dialog on screen, or null. */
    private static String errorShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog exists, when the latest dialog is hidden, or when it has no tvMsg
        // view.
        TextView msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.tvMsg);
        return msg == null ? null : msg.getText().toString();
    }

    /** Runs the IntentService starts the app asked for, as the system would, until done holds; then stops them. */
    private void runStartedServices(java.util.function.BooleanSupplier done) {
        java.util.List<org.robolectric.android.controller.ServiceController<?>> started = new java.util.ArrayList<>();
        Intent intent;
        // Each queued start is taken off the queue once and run as TokenRegistrationService with
        // its own intent.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started.add(Robolectric.buildService(TokenRegistrationService.class, intent).create().startCommand(0, 1));
        }
        // The services work asynchronously, so the test waits for the backend to reach the
        // expected state before stopping them.
        Loopers.idleUntil(done, 5000);
        started.forEach(c -> c.destroy());
    }

    /** An SMS-DELIVER PDU (3GPP) from an alphanumeric sender, text in the GSM 7-bit alphabet (ASCII letters, digits). */
    private static byte[] smsDeliverPdu(String sender, String text) {
        byte[] from = pack(sender);
        byte[] body = pack(text);
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0);                                   // no SMSC address
        pdu.write(0x04);                                // SMS-DELIVER
        // The length counts semi-octets of the packed name: 5 letters make 35 bits, and (35+3)/4
        // gives 9.
        pdu.write((sender.length() * 7 + 3) / 4);       // address length in semi-octets
        pdu.write(0xD0);                                // alphanumeric address
        pdu.write(from, 0, from.length);
        pdu.write(0);                                   // protocol id
        pdu.write(0);                                   // 7-bit default alphabet
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x20, 0, 0, 0}, 0, 7); // time stamp
        // For the 7-bit alphabet the user-data length counts characters (septets), not bytes.
        pdu.write(text.length());
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    private static byte[] pack(String s) {
        // One byte per 8 bits, rounded up: 5 characters make 35 bits, and (35+7)/8 gives 5 bytes.
        byte[] out = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            // Character i starts at bit i*7, and only its low 7 bits are kept.
            int bit = i * 7, v = s.charAt(i) & 0x7f;
            // Its bits go into byte bit/8 from position bit%8; for i = 2, bit 14 puts them in byte
            // 1, shifted by 6.
            out[bit / 8] |= (byte) (v << (bit % 8));
            // A start of 0 or 1 fits all 7 bits in one byte; from 2 on, the top bits spill over,
            // so for bit 14 v>>2 fills byte 2.
            if (bit % 8 > 1) {
                out[bit / 8 + 1] |= (byte) (v >> (8 - bit % 8));
            }
        }
        return out;
    }
}
