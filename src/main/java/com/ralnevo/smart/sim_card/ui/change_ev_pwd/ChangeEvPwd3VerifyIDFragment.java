/*
 * Shows the ID-verification step of the password-change flow and decides where the flow goes next.
 * When its view is created, it reads the hosting ChangeEvPwdActivity's key config and
 * configuration flags and builds an HTML instruction message from string resources. The button
 * handler uses the same first-login check. In first-login mode it opens ID capture once camera
 * permission is held, or requests that permission. Otherwise it returns to phone verification.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.Manifest;
import android.content.pm.PackageManager;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.constants.LogConstants;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class ChangeEvPwd3VerifyIDFragment extends BaseFragment {

    /**
     * Passed with the permission request; the result comes back to the activity under this code.
     */
    public static final int EXTERNAL_PERMISSION_REQUEST_CODE = 2;
    @BindView(R.id.btnVerifyId)
    Button btnVerifyId;
    @BindView(R.id.tvMsg2)
    TextView tvMsg2;

    /**
     * Only the camera permission is requested, and the click handler checks permissions[0].
     */
    private String[] permissions = {Manifest.permission.CAMERA};

    /**
     * Set in onViewCreated; the click handler assumes it is already non-null.
     */
    ChangeEvPwdActivity changeEvPwdActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_change_ev_pwd3_verify_id,
                        container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity
        changeEvPwdActivity = (ChangeEvPwdActivity) getActivity();
        String msg2 = "";
        // Example: first login with both flags true gives msg1_1 + newline + msg1_2; with neither
        // flag set, msg2 stays empty. Outside first login the text always begins with msg2 +
        // newline.
        if (changeEvPwdActivity.getKeyConfig().equalsIgnoreCase(APIConstants.VALUE_CONFIG_FIRST_LOGIN)) {
            if (changeEvPwdActivity.configuration.isNeed_verify_id()) {
                msg2 += getString(R.string.change_ev_pwd_id_msg1_1) + getString(R.string.change_ev_pwd_id_msg_new_line);
            }
            if (changeEvPwdActivity.configuration.isNeed_verify_face()) {
                msg2 += getString(R.string.change_ev_pwd_id_msg1_2);
            }
        } else {
            msg2 += getString(R.string.change_ev_pwd_id_msg2) + getString(R.string.change_ev_pwd_id_msg_new_line);
            if (changeEvPwdActivity.configuration.isNeed_verify_id()) {
                msg2 += getString(R.string.change_ev_pwd_id_msg1_1) + getString(R.string.change_ev_pwd_id_msg_new_line);
            }
            if (changeEvPwdActivity.configuration.isNeed_verify_face()) {
                msg2 += getString(R.string.change_ev_pwd_id_msg1_2);
            }
        }
        // The text is parsed as HTML, so the resource pieces can carry markup.
        tvMsg2.setText(fromHtml(msg2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnVerifyId)
    public void onClickBtnVerifyId() {
        if (changeEvPwdActivity.getKeyConfig().equalsIgnoreCase(APIConstants.VALUE_CONFIG_FIRST_LOGIN)) {
            // With permission already granted, the activity moves straight to ID capture.
            if (ContextCompat.checkSelfPermission(requireActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                changeEvPwdActivity.openChangeEvPwd4CaptureId();
            } else {
                // Without permission, this only requests it and does not advance; moving on
                // depends on the permission result.
                ActivityCompat.requestPermissions(requireActivity(), permissions, EXTERNAL_PERMISSION_REQUEST_CODE);
                DebugUtil.logDebug(new Exception(), LogConstants.DATA_LOG + "2");
            }
        } else {
            // Outside first login, no camera is needed and the flow goes to phone verification.
            changeEvPwdActivity.openChangeEvPwd2VerifyPhone();
        }
    }
}
