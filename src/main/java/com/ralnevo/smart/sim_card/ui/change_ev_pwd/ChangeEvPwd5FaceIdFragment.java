/*
 * Runs a face liveness scan and sends the captured face to the server to verify a password change.
 * Both tap handlers call startLiveness. Only a PASSED result that has a bitmap is encoded as
 * Base64 PNG, stored on the hosting ChangeEvPwdActivity and posted by confirmEkycFace with the
 * saved access token and the activity's ev token. A 200 reply saves the returned token and
 * timestamp and asks the activity to open the next form; every other outcome shows a dialog. The
 * activity field is set in onViewCreated, so the handlers depend on that having run first.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.LoginResponse;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.google.gson.Gson;
import com.regula.facesdk.FaceSDK;
import com.regula.facesdk.configuration.LivenessConfiguration;
import com.regula.facesdk.enums.LivenessStatus;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEvPwd5FaceIdFragment extends BaseFragment {
    /**
     * Assigned by casting the host in onViewCreated, so this fragment must be hosted by
     * ChangeEvPwdActivity or the cast throws ClassCastException. It holds the face image and the
     * earlier change response that this step reads.
     */
    ChangeEvPwdActivity changeEvPwdActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_ev_pwd5_face_id, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changeEvPwdActivity = (ChangeEvPwdActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The start button and the ID card image lead to the same liveness flow.
     */
    @OnClick(R.id.btnStart)
    public void onClickBtnStart() {
        startLiveness(getContext());
    }

    @OnClick(R.id.img_id_card)
    public void onClickImageIdCard() {
        startLiveness(getContext());
    }

    /**
     * The config only enables camera switching. The scan result arrives later in the callback, not
     * as a return value.
     */
    private void startLiveness(Context context) {
        LivenessConfiguration config = new LivenessConfiguration.Builder()
                .setCameraSwitchEnabled(true)
                .build();
        FaceSDK.Instance().startLiveness(context, config, livenessResponse -> {
            // A missing bitmap and any status other than PASSED end in the same scan-failed
            // message. Only a passed scan with an image reaches the server.
            if (livenessResponse.getBitmap() != null) {
                if (livenessResponse.getLiveness() == LivenessStatus.PASSED) {
                    // The encoded face is stored on the activity first and then read back as the
                    // request argument, so the activity keeps the same image that was sent.
                    changeEvPwdActivity.seteKycFace(bitmapToBase64(livenessResponse.getBitmap()));
                    confirmEkycFace(context, SharedPrefUtils.getString(context, User.KEY_TOKEN), changeEvPwdActivity.geteKycFace());
                } else {
                    dialogError(context,getString(R.string.ekyc_face_scan_failed_msg));
                }
            } else {
                dialogError(context,getString(R.string.ekyc_face_scan_failed_msg));
            }
        });
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then posts a JSON body of access token,
     * face image and ev token. The reply code chooses the outcome: 200 saves the new token and
     * advances, 301 shows the old-version dialog, and any other code shows the server's name text
     * as an error.
     */
    private void confirmEkycFace(Context context, String token, String eKycFace) {
        MProgressDialog.startProgresDialog(context, getString(R.string.ekyc_face_verifing), false);
        MProgressDialog.showProgresDialog();
        try {
            // Requires that the activity already holds a change response with a result from an
            // earlier step.
            String evToken = changeEvPwdActivity.getChangeEvPwdResponse().getResult().getEv_token();
            JSONObject jObj = new JSONObject();
            jObj.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            jObj.put(APIConstants.KEY_FACE_IMAGE, eKycFace);
            jObj.put(APIConstants.KEY_EV_TOKEN, evToken);

            UserAPI userAPI = new UserAPI(getContext(), 400000);
            userAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_ChangeEvPwdVerifyFace(context), jObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject json) {
                    try {
                        DebugUtil.logInfo(new Exception(), "test onResponse response=" + json.toString());
                        // The whole reply is parsed into LoginResponse with Gson. A parse failure,
                        // or a null result read on code 200, lands in the catch below and shows
                        // the generic error.
                        LoginResponse response = new Gson().fromJson(json.toString(), LoginResponse.class);

                        if (response.getCode() == 200) {
                            String token = response.getResult().getAccess_token();
                            String timeStamp = response.getResult().getTimestamp();
                            // The access token and timestamp returned here are stored before the
                            // next form opens.
                            User.saveToken(getContext(), token, timeStamp);
                            changeEvPwdActivity.openChangeEvPwd7Form();
                        } else if (response.getCode() == 301) {
                            //Old Version
                            dialogOldVersion(getActivity(), response.getName());
                        } else {
                            dialogError(getActivity(), response.getName());
                        }
                    } catch (Exception e) {
                        DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                        dialogError(getActivity(), getString(R.string.something_went_wrong));
                    }

                    // This sits after the try/catch, so the progress dialog closes on every path
                    // through the reply handler.
                    MProgressDialog.dismissProgresDialog();
                }
            });
        } catch (JSONException e) {
            // Only building the JSON can throw here, so the progress dialog is closed before the
            // error is shown.
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), getString(R.string.something_went_wrong));
        }
    }

    /**
     * PNG is lossless, so Android ignores the quality value 80. NO_WRAP keeps the Base64 text free
     * of line breaks, so it goes into the JSON as one string.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOS);
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Builds an untitled dialog that neither the back key nor an outside tap can close, so OK is
     * the only way out. Passing null to setTransformationMethod turns off the button's default
     * text transformation, so the label shows as written in resources.
     */
    private void dialogError(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);

        final TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);

        final Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setText(getString(R.string.ok_button));
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
}
