/*
 * Runs the EV password screens of ChangeEvPwdActivity end to end under Robolectric against
 * DealerBackend, checking both the screens reached and the backend state they leave. Each test
 * logs a dealer in through Journeys, moves through the flow's fragments by tapping views, and
 * waits with Loopers.idleUntil until step(ev) is the expected fragment. It then reads
 * EvPasswordArea, ETopUpArea, LoginArea and shared preferences. changePassword and
 * resetWithThePhoneCode are the two shared entry paths. withAFailingQuery swaps a route's handler,
 * so every test using it puts the returned handler back in finally.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import static com.ralnevo.smart.sim_card.testing.Journeys.step;
import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.CropperImageActivity;
import com.ralnevo.smart.sim_card.ui.LoginActivity;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.DealerBackend;
import backend.ETopUpArea;
import backend.EvPasswordArea;
import backend.LoginArea;

@RunWith(RobolectricTestRunner.class)
public class ChangeEvPwdTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DealerBackend backend = Journeys.backend();
    /**
     * Tests seed this area's changed set and changeVerifyId flag, and read back the passwords and
     * sentOtp maps.
     */
    private final EvPasswordArea area = backend.area(EvPasswordArea.class);

    @Test
    public void firstLoginSetsTheEvPasswordThroughIdAndFaceChecksThenGoesHome() throws Exception {
        // For this dealer the login lands straight on the EV password screen, whose first step is
        // the ID check.
        ChangeEvPwdActivity ev = Journeys.loginAs("010000004"); // the default dealer whose first login sets it
        Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwd3VerifyIDFragment, 10_000);
        // Granted before the tap that leads to the capture step, which starts the camera when the
        // picture button is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(ev, R.id.btnVerifyId);
        Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwd4CaptureIdFragment, 10_000);

        // the camera takes the photo, CropperImageActivity crops it
        click(ev, R.id.img_camera);
        // The camera intent is only recorded, not run; its result is handed back by hand once the
        // photo file exists.
        Intent camera = shadowOf(ev).getNextStartedActivityForResult().intent;
        // Writes a 1200×900 JPEG to the path the capture step gives to the camera, so the
        // RESULT_OK with null data below finds a real image there.
        try (FileOutputStream out = new FileOutputStream(NewRecordBaseFragment.getCaptureImageOutputUri(app, "ev_id.jpg").getPath())) {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(ev).receiveResult(camera, Activity.RESULT_OK, null);
        // The crop request the screen starts next runs as a real CropperImageActivity, and that
        // activity's own result code and intent are passed back to the screen.
        Intent crop = shadowOf(ev).getNextStartedActivityForResult().intent;
        CropperImageActivity cropper = Robolectric.buildActivity(CropperImageActivity.class, crop).setup().get();
        shadowOf(ev).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        click(ev, R.id.btnNext);
        Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwd5FaceIdFragment, 10_000);

        click(ev, R.id.btnStart); // the liveness stand-in passes
        Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwd7FormFragment, 10_000);
        ((EditText) ev.findViewById(R.id.editNewPwd)).setText("246810");
        ((EditText) ev.findViewById(R.id.editConfirmPwd)).setText("246810");
        click(ev, R.id.btnContinue);
        Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwd8SuccessFragment, 10_000);
        // A successful first set shows in four places: the PIN of EV account 010800004, the dealer
        // leaving LoginArea's firstLogin set, the login-confirm flag, and the stored user's name.
        assertEquals("246810", backend.area(ETopUpArea.class).accounts.get("010800004").pin);
        assertFalse(backend.area(LoginArea.class).firstLogin.contains("010000004"));
        assertTrue(SharedPrefUtils.getBoolean(app, User.KEY_IS_LOGIN_CONFIRM));
        assertEquals("Bopha Lim", User.getUser(app).getName());

        click(ev, R.id.btnGoHome);
        // Go Home starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(ev).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void knowOldPasswordFormRefusesAMismatchAndAWrongOldPassword() {
        ChangeEvPwdActivity ev = changePassword();
        Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwdKnowOldPwdFormFragment, 10_000);
        EditText old = ev.findViewById(R.id.editOldPwd);
        EditText pwd = ev.findViewById(R.id.editNewPwd);
        EditText confirm = ev.findViewById(R.id.editConfirmPwd);

        // New 111111 and confirm 111112 differ, so the confirm field gets the mismatch error.
        old.setText("123456");
        pwd.setText("111111");
        confirm.setText("111112");
        click(ev, R.id.btnContinue);
        assertEquals(app.getString(R.string.change_ev_pwd_not_match), String.valueOf(confirm.getError()));
        // New and confirm now match but equal the old 123456, which the form refuses on the new
        // field.
        confirm.setText("123456");
        pwd.setText("123456");
        click(ev, R.id.btnContinue);
        assertEquals(app.getString(R.string.change_ev_pwd_old_pwd_same), String.valueOf(pwd.getError()));
        // Both refusals stay on the form: no request naming changeOldEvPassword reached the
        // backend.
        assertFalse(backend.requests.toString().contains("changeOldEvPassword"));

        // A wrong old password passes the form checks, so the server refuses it; its message shows
        // in the error dialog, which is closed with OK before the retry.
        old.setText("000000");
        click(ev, R.id.btnContinue);
        Loopers.idleUntil(() -> errorShown() != null, 10_000);
        assertEquals("The old EV password is incorrect.", errorShown());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));

        old.setText("123456");
        pwd.setText("135790");
        confirm.setText("135790");
        click(ev, R.id.btnContinue);
        Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwd8SuccessFragment, 10_000);
        assertEquals("135790", area.passwords.get(1));

        // each tab of the log lists one entry: the login, and this change
        ChangeLogActivity log = Robolectric.buildActivity(ChangeLogActivity.class).setup().get();
        // The log's first fragment hosts the tabs as child fragments; the wait ends when exactly
        // two ChangeLogLoginFragment children have an lvHistory adapter with one row.
        Loopers.idleUntil(() -> log.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ChangeLogLoginFragment)
                .map(f -> ((ListView) f.getView().findViewById(R.id.lvHistory)).getAdapter())
                .filter(a -> a != null && a.getCount() == 1).count() == 2, 10_000);
    }

    @Test
    public void dealerWhoChangedThePasswordBeforeResetsItWithTheCodeSentToThePhone() {
        ChangeEvPwdActivity ev = resetWithThePhoneCode();
        Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwd8SuccessFragment, 10_000);
        // The reset path writes 975310 as the PIN of EV account 010800001.
        assertEquals("975310", backend.area(ETopUpArea.class).accounts.get("010800001").pin);
    }

    @Test
    public void aChangeWhoseUserRowsFailToRunLocallySendsTheDealerBackToLogin() {
        // The untouched handler is kept so finally can restore the route even when an assertion
        // fails.
        DealerBackend.Handler change = withAFailingQuery("change_ev_pwd/changeOldEvPassword.json");
        try {
            ChangeEvPwdActivity ev = changePassword();
            Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwdKnowOldPwdFormFragment, 10_000);
            ((EditText) ev.findViewById(R.id.editOldPwd)).setText("123456");
            ((EditText) ev.findViewById(R.id.editNewPwd)).setText("135790");
            ((EditText) ev.findViewById(R.id.editConfirmPwd)).setText("135790");
            click(ev, R.id.btnContinue);
            assertSentBackToLogin(ev);
        } finally {
            backend.route("change_ev_pwd/changeOldEvPassword.json", change);
        }
    }

    @Test
    public void aResetWhoseUserRowsFailToRunLocallySendsTheDealerBackToLogin() {
        DealerBackend.Handler reset = withAFailingQuery("change_ev_pwd/resetEvPassword.json");
        try {
            ChangeEvPwdActivity ev = resetWithThePhoneCode();
            assertSentBackToLogin(ev);
        } finally {
            backend.route("change_ev_pwd/resetEvPassword.json", reset);
        }
    }

    /** Makes the route's success reply carry one more query, which the local database cannot run; returns the route's handler. */
    @SuppressWarnings("unchecked")
    private DealerBackend.Handler withAFailingQuery(String path) {
        DealerBackend.Handler original = backend.handler(path);
        backend.route(path, call -> {
            // The original handler builds the normal reply; only its result's queries list is
            // extended, and the result map is changed in place.
            Map<String, Object> reply = (Map<String, Object>) original.handle(call);
            Map<String, Object> result = (Map<String, Object>) reply.get("result");
            // The list is copied before the add, so the list the original handler returned is left
            // as it was.
            List<String> queries = new ArrayList<>((List<String>) result.get("queries"));
            queries.add("INSERT INTO no_such_table (id) VALUES (1)");
            result.put("queries", queries);
            return reply;
        });
        return original;
    }

    /** The change's screen closes and LoginActivity opens, logged out, with no error dialog. */
    private void assertSentBackToLogin(ChangeEvPwdActivity ev) {
        // Waits for whichever comes first, the screen finishing or an error dialog, so a dialog
        // fails the assertNull at once instead of the wait running out.
        Loopers.idleUntil(() -> ev.isFinishing() || errorShown() != null, 10_000);
        assertNull(errorShown());
        assertTrue(ev.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(ev).getNextStartedActivity().getComponent().getClassName());
        // KEY_IS_LOGIN false means the dealer was logged out before LoginActivity opened.
        assertFalse(SharedPrefUtils.getBoolean(app, User.KEY_IS_LOGIN));
    }

    /** A logged-in dealer opens the change from the e-top-up menu. */
    /** A dealer who changed the password before resets it to 975310 with the code sent to the phone. */
    private ChangeEvPwdActivity resetWithThePhoneCode() {
        // With the dealer marked as changed before and changeVerifyId off, the Verify ID tap leads
        // to the phone code step, as the wait below expects.
        area.changed.add(1);
        area.changeVerifyId = false;
        ChangeEvPwdActivity ev = changePassword();
        Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwd3VerifyIDFragment, 10_000);
        click(ev, R.id.btnVerifyId);
        // The phone step must be both current and visible before its PIN field is filled.
        Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwd2VerifyPhoneFragment
                && step(ev).getView().getVisibility() == View.VISIBLE, 10_000);
        ((EditText) ev.findViewById(R.id.editPIN)).setText(area.sentOtp.get("010000001"));
        Loopers.idleUntil(() -> step(ev) instanceof ChangeEvPwd7FormFragment, 10_000);
        ((EditText) ev.findViewById(R.id.editNewPwd)).setText("975310");
        ((EditText) ev.findViewById(R.id.editConfirmPwd)).setText("975310");
        click(ev, R.id.btnContinue);
        // Returns right after the submit, so each caller waits for what it expects: the success
        // page or the return to login.
        return ev;
    }

    private ChangeEvPwdActivity changePassword() {
        // Logs 010000001 in, then builds ChangeEvPwdActivity directly with KEY_CONFIG
        // "change_password" instead of reaching it through the menus.
        Journeys.loginAs("010000001");
        Intent intent = new Intent(app, ChangeEvPwdActivity.class).putExtra("KEY_CONFIG", "change_password");
        return Robolectric.buildActivity(ChangeEvPwdActivity.class, intent).setup().get();
    }

    /** A tap, then the screen's work it started (Journeys.click runs that work before the tap instead). */
    private static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
        // Idling the main looper after the tap runs the work the tap posted, so the caller can
        // assert on its effect straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the error dialog on screen, or null. */
    private static String errorShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives null when there is no dialog, when it is not showing, or when it has no tvMsg
        // view.
        TextView msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.tvMsg);
        return msg == null ? null : msg.getText().toString();
    }
}
