/*
 * Runs a face liveness scan and, when it passes, sends the captured face to the server to confirm
 * eKYC, then leaves the login flow. A tap on OK calls startLiveness. The FaceSDK callback encodes
 * a passed face with bitmapToBase64 and hands it to confirmEkycFace. That method posts it with the
 * stored token and, on success, calls openNextPage. The promotion_id read from the host intent in
 * onViewCreated is forwarded to MainActivity, and every failure ends in a modal dialog from which
 * the user can tap OK to scan again.
 */
package com.ralnevo.smart.sim_card.ui.ekyc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.TokenRegistrationService;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.LoginResponse;
import com.ralnevo.smart.sim_card.ui.LoginActivity;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.google.gson.Gson;
import com.regula.facesdk.FaceSDK;
import com.regula.facesdk.configuration.LivenessConfiguration;
import com.regula.facesdk.enums.LivenessStatus;
import com.regula.facesdk.model.results.LivenessResponse;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class EKycFaceLiveneseFragment extends BaseFragment {

    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * Base64 PNG text of the latest face that passed liveness; it is overwritten on each passed
     * scan and is the value sent to the server.
     */
    String eKycFace;
    /**
     * Promotion id taken from the host activity's intent and passed on to MainActivity; it stays 0
     * when the extra cannot be read.
     */
    private int promotion_id = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_face_livenese, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // If the activity has no extras, the exception is swallowed here, so promotion_id
            // keeps its default of 0 rather than crashing the screen.
            promotion_id = getActivity().getIntent().getExtras().getInt("promotion_id");
        } catch (Exception e) {
        }
        // A null transformation method makes the button show its label text as written instead of
        // transformed, for example without the default all-caps.
        btnOk.setTransformationMethod(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnOk)
    public void onClickBtnOk() {
        // Each tap opens a new liveness session, so after a failure dialog the user retries simply
        // by tapping again.
        startLiveness(getContext());
    }

    private void openNextPage(Context context, int promotion_id) {
        // The login is flagged as confirmed in shared preferences before navigating, so it is
        // recorded even though this activity finishes right after.
        SharedPrefUtils.setBoolean(getContext(), User.KEY_IS_LOGIN_CONFIRM, true);
        // start service register token
        Intent intentTk = new Intent(getActivity(), TokenRegistrationService.class);
        // Token registration runs as a started service, so it continues after this activity
        // finishes below.
        getActivity().startService(intentTk);
        // end register service token

        if (!LoginActivity.is_login_again) {
            // MainActivity is started only when LoginActivity.is_login_again is false; otherwise
            // no new screen opens and the host only finishes with its result.
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("promotion_id", promotion_id);
            intent.putExtra("KEY_OPEN_APP", true);
            startActivity(intent);
        }
        // The result is set on both paths so the activity that launched this flow receives
        // RESULT_OK once the host finishes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Opens the SDK liveness screen with camera switching enabled. In the callback, a missing
     * bitmap and any status other than PASSED both lead to the same scan-failed dialog.
     */
    private void startLiveness(Context context) {
        //Create custom liveness configuration
        LivenessConfiguration customLivenessConfiguration =
                new LivenessConfiguration.Builder()
                        .setCameraSwitchEnabled(true)
                        .build();
        FaceSDK.Instance().startLiveness(context, customLivenessConfiguration, (LivenessResponse livenessResponse) -> {
            if (livenessResponse.getBitmap() != null) {
                Bitmap bitmap = livenessResponse.getBitmap();
                if (livenessResponse.getLiveness() == LivenessStatus.PASSED) {
                    // Only a passed face is encoded, and it is sent together with the access token
                    // saved under User.KEY_TOKEN.
                    eKycFace = bitmapToBase64(bitmap);
                    confirmEkycFace(context, SharedPrefUtils.getString(context, User.KEY_TOKEN), eKycFace);
                } else {
                    dialogError(context, getString(R.string.ekyc_face_scan_failed_msg));
                }
            } else {
                dialogError(context, getString(R.string.ekyc_face_scan_failed_msg));
            }
        });
    }

    /**
     * Shows a progress dialog and posts a JSON body holding the access token and faceImg to the
     * confirm endpoint. The response code decides what happens next: 200 saves the returned access
     * token and timestamp and opens the next page, 301 shows the old-version dialog with the
     * server's name text, and any other code shows that text as an error.
     */
    private void confirmEkycFace(Context context, String token, String faceImg) {
        MProgressDialog.startProgresDialog(context, getString(R.string.ekyc_face_verifing), false);
        MProgressDialog.showProgresDialog();
        try {
            JSONObject json = new JSONObject();
            json.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            json.put("faceImg", faceImg);

            UserAPI api = new UserAPI(getContext(), 400000);
            api.mRrequestJSONObjectHeader(APIConstants.getApiConfirmEkycFace(context), json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        DebugUtil.logInfo(new Exception(), "test onResponse received");
                        // A parse failure, or a missing result object on code 200, throws into the
                        // catch below, which shows the generic error.
                        LoginResponse result = new Gson().fromJson(response.toString(), LoginResponse.class);
                        if (result.getCode() == 200) {
                            // save token;
                            User.saveToken(getContext(), result.getResult().getAccess_token(), result.getResult().getTimestamp());
                            openNextPage(context, promotion_id);
                        } else if (result.getCode() == 301) {
                            dialogOldVersion(getActivity(), result.getName());
                        } else {
                            dialogError(getActivity(), result.getName());
                        }
                    } catch (Exception e) {
                        DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                        dialogError(getActivity(), getString(R.string.something_went_wrong));
                    }
                    // This runs after every branch, including the exception path, so the progress
                    // dialog closes once any response is handled.
                    MProgressDialog.dismissProgresDialog();
                }
            });

        } catch (JSONException e) {
            // A JSONException can only come from building the body, before the request is sent, so
            // the dialog is dismissed here because no response callback will follow.
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), getString(R.string.something_went_wrong));
        }
    }

    /**
     * Compresses the bitmap to PNG in memory and Base64-encodes the bytes with NO_WRAP, so the
     * result has no line breaks and fits as one JSON string value.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);

        byte[] imgData = baos.toByteArray();
        return Base64.encodeToString(imgData, Base64.NO_WRAP);
    }

    /**
     * Modal error dialog that cannot be closed by Back or an outside touch, so only its OK button
     * dismisses it; closing it triggers nothing else.
     */
    private void dialogError(Context context, final String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setText(getString(R.string.ok_button));
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Clears the login flag and closes the host activity, which abandons the confirmation.
     */
    private void cancelConfirmOTP() {
        SharedPrefUtils.setBoolean(getContext(), User.KEY_IS_LOGIN, false);
        getActivity().finish();
    }

    /**
     * Confirm dialog with two choices: cancel dismisses it and abandons login through
     * cancelConfirmOTP, while retry dismisses it and restarts liveness with the same context.
     */
    private void dialogRecallMatchingFace2(Context context, final String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        // Only the second message view is used, so the first one is hidden.
        tvMsg.setVisibility(View.GONE);
        TextView tvMsg2 = dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(msg);
        Button btnEdit = dialog.findViewById(R.id.btnEdit);
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.cancel_button));
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                cancelConfirmOTP();
            }
        });

        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setText(getString(R.string.ekyc_face_matching_failed_retry));
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startLiveness(context);
            }
        });
        dialog.show();
    }
}
