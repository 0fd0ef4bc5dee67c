/*
 * Checks the face-liveness step that a login can require: a failed scan shows an error and sends
 * nothing, and a passed one confirms the login and opens home. FaceSDK.livenessStatus is a static
 * field that the test sets before each tap to choose the scan's outcome. The @After method sets it
 * back to PASSED so the next test starts from a passing scan.
 */
package com.ralnevo.smart.sim_card.ui.ekyc;

import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.regula.facesdk.FaceSDK;
import com.regula.facesdk.enums.LivenessStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.DealerBackend;
import backend.LoginArea;

@RunWith(RobolectricTestRunner.class)
public class EKycFaceLiveneseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DealerBackend backend = Journeys.backend();

    @After
    public void livenessPassesAgain() {
        FaceSDK.livenessStatus = LivenessStatus.PASSED;
    }

    @Test
    public void loginAskingForAFaceCheckPassesTheLivenessScreenToHomeAfterAFailedScan() {
        EKycFaceLiveneseActivity ekyc = Journeys.loginAs("010000003"); // the default dealer the login asks a face check of
        // Until the face check passes, the login is not confirmed.
        assertFalse(SharedPrefUtils.getBoolean(app, User.KEY_IS_LOGIN_CONFIRM));

        // UNKNOWN makes the next scan fail; idling the main looper after the OK tap lets the error
        // dialog appear.
        FaceSDK.livenessStatus = LivenessStatus.UNKNOWN;
        tap(ekyc.findViewById(R.id.btnOk));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ekyc_face_scan_failed_msg), ((TextView) error.findViewById(R.id.tvMsg)).getText().toString());
        // The failed scan sent no confirmEkycFace request.
        assertFalse(backend.requests.toString().contains("confirmEkycFace"));
        tap(error.findViewById(R.id.btnOk));

        FaceSDK.livenessStatus = LivenessStatus.PASSED;
        tap(ekyc.findViewById(R.id.btnOk));
        // The confirmation goes through the backend before home opens, so the test idles until an
        // activity start is recorded.
        Loopers.idleUntil(() -> shadowOf(ekyc).peekNextStartedActivity() != null, 10_000);
        assertEquals(MainActivity.class.getName(), shadowOf(ekyc).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ekyc.isFinishing());
        assertTrue(SharedPrefUtils.getBoolean(app, User.KEY_IS_LOGIN_CONFIRM));
        // The passed check removes the dealer from LoginArea's needEkyc set, so later logins skip
        // the face step.
        assertFalse(backend.area(LoginArea.class).needEkyc.contains("010000003"));
    }
}
