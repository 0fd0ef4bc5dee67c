/*
 * Sends the stored face image for verification as soon as the view is created and shows a
 * 20-second countdown with a stepped progress bar. If the reply comes while the timer is still
 * running, the timer is cancelled and the bar filled. A 200 reply then opens the next form, and
 * other codes show an error. If the countdown ends first, the timer field is set to null and a
 * back press is sent, and any later reply is dropped. onDestroy cancels the timer and sets
 * isDestroyed so no late tick writes to a torn-down view.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.app.Dialog;
import android.content.Context;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ChangeEvPwdResponse;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.widget.ProgressBarAnimation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEvPwd6FaceIdCheckFragment extends BaseFragment {
    ChangeEvPwdActivity changeEvPwdActivity;
    /**
     * Non-null only while a countdown runs. onFinish sets it to null, and the reply handler uses
     * that null to ignore replies that come after the timeout.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Milliseconds per second. It serves as the tick interval and as the divisor when ticks are
     * turned into seconds.
     */
    final long millisecond = 1000;
    boolean isDestroyed = false;
    /**
     * The percentage the bar has already been animated to. Each setProgressBar call animates from
     * here and then advances it.
     */
    float progression = 0f;
    /**
     * Sets both the countdown length in seconds and the number of bar steps: 20 × 1000 gives a
     * 20000 ms countdown.
     */
    int nbInterval = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_ev_pwd6_face_id_check, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changeEvPwdActivity = (ChangeEvPwdActivity) getActivity();
        confirmEkycFace(changeEvPwdActivity, SharedPrefUtils.getString(changeEvPwdActivity, User.KEY_TOKEN), changeEvPwdActivity.geteKycFace());
        // The countdown starts right after the request is queued, with 1000 ms ticks over 20000
        // ms.
        setTvCountDownTimer(nbInterval*millisecond, millisecond);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling getActivity().onBackPressed() after this fragment
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isDestroyed = true;
    }

    private void setTvCountDownTimer(final long leftTimeMs, final long countDownIntervalMs) {
        updateTextTimer(leftTimeMs);
        // The full time is written before the timer starts, so the label is filled in from the
        // start.
        countDownTimer = new CountDownTimer(leftTimeMs, countDownIntervalMs) {
            public void onTick(long millisUntilFinished) {
                long progress = 100 * millisUntilFinished / leftTimeMs;
                DebugUtil.logInfo(new Exception(), "test millisUntilFinished=" + millisUntilFinished + "\t progress=" + progress);
                // Each tick adds 100 / 20 = 5 points to the bar, so 20 ticks would take it from 0
                // to 100.
                setProgressBar(100);
                updateTextTimer(millisUntilFinished);
            }

            public void onFinish() {
                countDownTimer = null;
                // Timing out leaves this step through the activity's back handling.
                getActivity().onBackPressed();
            }
        }.start();
    }

    private void updateTextTimer(long millisUntilFinished) {
        if (isDestroyed) return;
        // Example: 65000 ms gives 65 s, which is minute 1 and 5 seconds, shown as "01:05". The
        // starting 20000 ms shows as "00:20".
        int seconds = (int) (millisUntilFinished / millisecond);
        // format the textview to show the easily readable format
        int minute = seconds / 60;
        seconds = seconds % 60;
        String minuteString = String.format("%02d:%02d", minute, seconds);
        tvTimer.setText(minuteString);
    }

    private void setProgressBar(int progress) {
        // progress / nbInterval is integer division and is only then widened to float: 100 / 20 =
        // 5 gives 5.0.
        float step = progress / nbInterval;
        DebugUtil.logInfo(new Exception(), "test setProgressBar to=" + step);
        ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, progression, progression + step);
        anim.setDuration(100);
        progressBar.startAnimation(anim);
        progression = progression + step;
    }

    /**
     * Jumps the bar from its current value to 100 in 50 ms to show the reply has arrived.
     * progression is left as it was.
     */
    private void setCompleteProgress() {
        ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, progression, 100);
        anim.setDuration(50);
        progressBar.startAnimation(anim);
    }

    /**
     * No progress dialog is shown here, because the countdown and bar take its place. The body
     * matches the face-verify request: access token, face image and ev token.
     */
    private void confirmEkycFace(Context context, String token, String eKycFace) {
        try {
            String evToken = changeEvPwdActivity.getChangeEvPwdResponse().getResult().getEv_token();
            JSONObject jObj = new JSONObject();
            jObj.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            jObj.put(APIConstants.KEY_FACE_IMAGE, eKycFace);
            jObj.put(APIConstants.KEY_EV_TOKEN, evToken);

            UserAPI userAPI = new UserAPI(getContext(), 400000);
            userAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_ChangeEvPwdVerifyFace(context), jObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject json) {
                    // Replies after a timeout (timer null) or after the view is gone are dropped,
                    // so nothing below touches a dead UI.
                    if (countDownTimer == null || getView() == null) return;
                    if (countDownTimer != null) {
                        setCompleteProgress();
                        countDownTimer.cancel();
                    }

                    try {
                        DebugUtil.logInfo(new Exception(), "test onResponse response=" + json.toString());
                        ChangeEvPwdResponse response = new Gson().fromJson(json.toString(), ChangeEvPwdResponse.class);

                        // On 200 this step only advances and reads nothing else from the result.
                        // Other codes pass the server's name text to the four-argument
                        // dialogError.
                        if (response.getCode() == 200) {
                            changeEvPwdActivity.openChangeEvPwd7Form();
                        } else {
                            dialogError(changeEvPwdActivity, null, response.getName(), true);
                        }
                    } catch (Exception e) {
                        DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                        dialogError(getActivity(), getString(R.string.something_went_wrong));
                    }
                }
            });
        } catch (JSONException e) {
            dialogError(getActivity(), getString(R.string.something_went_wrong));
        }
    }

    /**
     * OK closes the dialog, cancels any running countdown so its onFinish cannot also navigate,
     * and sends the user back to the face-scan step.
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
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            changeEvPwdActivity.openChangeEvPwd5FaceId();
        });

        dialog.show();
    }
}
