/*
 * Second step of the change-EV-password flow, which verifies the OTP sent to the primary phone
 * number. On view creation it starts a 60-second countdown, attaches six-digit validation to the
 * PIN field, registers a receiver that reads SMS text from broadcast extras, and asks the server
 * to send an OTP. Typing six valid digits, or receiving an SMS broadcast that fills the field,
 * calls verifyOTP, and a successful verification moves the activity to its next step. Resend
 * cancels the timer and, on success, starts a 10-second one; when any countdown ends while the
 * fragment is live, the activity is finished. The flags isTop, isVerifying and isDestroyed are
 * shared by the callbacks and decide which events still act.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.lib_google.APIConstants;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.model.response.ChangeEvPwdResponse;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.Validator6PINCode;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEvPwd2VerifyPhoneFragment extends BaseFragment {

    @BindView(R.id.editDigit1)
    EditText editDigit1;

    @BindView(R.id.editDigit2)
    EditText editDigit2;

    @BindView(R.id.editDigit3)
    EditText editDigit3;

    @BindView(R.id.editDigit4)
    EditText editDigit4;

    @BindView(R.id.editDigit5)
    EditText editDigit5;

    @BindView(R.id.editDigit6)
    EditText editDigit6;

    ChangeEvPwdActivity changeEvPwdActivity;

    @BindView(R.id.tvTimer)
    TextView tvTimer;

    @BindView(R.id.btnResend)
    TextView btnResend;

    @BindView(R.id.tvMsg2)
    TextView tvMsg2;

    /**
     * Milliseconds per second, used by updateTextTimer to turn the remaining time into seconds.
     */
    final long millisecond = 1000;

    @BindView(R.id.editPIN)
    EditText editPIN;

    CountDownTimer countDownTimer;

    View rootView;

    /**
     * Set when the fragment is destroyed or hands off to the next step; timer callbacks check it
     * so they stop updating views or finishing the activity.
     */
    boolean isDestroyed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_ev_pwd2_verify_phone, container, false);
        // Stays invisible until the send-OTP request succeeds and requestOTP makes it visible.
        rootView.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changeEvPwdActivity = (ChangeEvPwdActivity) getActivity();
        // The countdown started here is restarted from the send-OTP success handler.
        initialView();
        UIUtils.showKeyboard(editPIN);
        // Registers mysms; onDestroyView unregisters it.
        receivedBroadcastMessage();
        String ev_token = changeEvPwdActivity.getChangeEvPwdResponse().getResult().getEv_token();
        // Requests an OTP for the activity's ev_token; the screen stays hidden until this
        // succeeds.
        requestOTP(getActivity(), ev_token);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling mysms after unregistering stops a second unregister and makes the check in
        // onDestroy skip it.
        if (mysms != null) {
            getActivity().unregisterReceiver(mysms);
            mysms = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks; isDestroyed, set next, also turns any later tick or
        // finish into a no-op.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isDestroyed = true;
        isTop = false;
        if (mysms != null) {
            mysms.clearAbortBroadcast();
        }
    }

    @OnClick(R.id.btnResend)
    public void onClickResend() {
        // Stopping the old countdown keeps it from closing the activity while the resend is
        // pending; a new one starts only if the resend succeeds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        String ev_token = changeEvPwdActivity.getChangeEvPwdResponse().getResult().getEv_token();
        resendOTP(getActivity(), ev_token);
    }


    private void initialView() {
        // Counts down 60000 ms, ticking every 1000 ms.
        setTvCountDownTimer(60000, 1000);
        btnResend.setText(fromHtml(getString(R.string.change_ev_pwd_don_receive_code)));
        // The primary phone number from the activity's stored response is formatted into the
        // confirmation message.
        tvMsg2.setText(fromHtml(String.format(getString(R.string.login_second_confirm_msg_send_sms), changeEvPwdActivity.getChangeEvPwdResponse().getResult().getPrimary_phone_number())));
        initialValidator();
        editPIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                String text = s.toString();
                String log = "test onTextChanged text=" + text;
                DebugUtil.logInfo(new Exception(), log);
                // Runs on every edit, but goes further only when the trimmed text has exactly six
                // characters and the form passes Validator6PINCode; typing the sixth digit of
                // 123456 triggers verification, while 12345 does nothing.
                if (text.trim().length() == 6 && form.validate()) {
                    // Both isTop and connectivity are required; if either check fails, the
                    // no-internet toast is shown.
                    if (isTop && UIUtils.isOnline(getContext())) {
                        String ev_token = changeEvPwdActivity.getChangeEvPwdResponse().getResult().getEv_token();
                        verifyOTP(getActivity(), ev_token, text);
                    } else {
                        KitKatToast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initialValidator() {
        // Only editPIN is validated, so form.validate() in the watcher checks just this field.
        Validate validate = new Validate(editPIN);
        validate.addValidator(new Validator6PINCode(getContext(), R.string.incentive_error_pin_code));
        form.addValidates(validate);
    }

    /**
     * Overwrites countDownTimer with a new started timer without cancelling the old one; callers
     * cancel first where needed.
     */
    private void setTvCountDownTimer(long millisecond1, long millisecond2) {
        countDownTimer = new CountDownTimer(millisecond1, millisecond2) {
            @Override
            public void onTick(long l) {
                updateTextTimer(l);
            }

            @Override
            public void onFinish() {
                // When the countdown runs out before a successful verification, the whole activity
                // closes, not only this step.
                if (!isDestroyed) {
                    getActivity().finish();
                }
            }
        }.start();
    }

    private void updateTextTimer(long l) {
        if (!isDestroyed) {
            // Converts remaining milliseconds to seconds wrapped to 0-59; for example, 45300 ms
            // left gives 45300 / 1000 = 45, which is shown as 45.
            int second = (int) (l / millisecond) % 60;
            tvTimer.setText(fromHtml(String.format(getString(R.string.change_ev_pwd_expire), second + "")));
        }
    }

    /**
     * Digits most recently pulled from an SMS by the receiver.
     */
    String pinCode = null;


    /**
     * Joins the six single-digit fields in order, digit 1 first; PinTextWatcher passes the result
     * to verifyOTP.
     */
    private String getTexts() {
        String string = editDigit1.getText().toString() + editDigit2.getText().toString() + editDigit3.getText().toString() + editDigit4.getText().toString() + editDigit5.getText().toString() + editDigit6.getText().toString();
        return string;
    }

    private void requestOTP(final Context context, String evToken) {
        try {
            MProgressDialog.startProgresDialog(context, "", false);
            MProgressDialog.showProgresDialog();
            String log = "test ev_token=" + evToken;
            DebugUtil.logInfo(new Exception(), log);
            JSONObject body = new JSONObject();
            body.put(APIConstants.KEY_EV_TOKEN, evToken);
            UserAPI userAPI = new UserAPI(context, 400000);
            userAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_ChangeEvPwdSendOtp(context), body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // Unlike resendOTP, this dismisses the dialog before the response is parsed.
                    MProgressDialog.dismissProgresDialog();
                    try {
                        String log = "test onResponse response=" + jsonObject.toString();
                        DebugUtil.logInfo(new Exception(), log);
                        ChangeEvPwdResponse response = new Gson().fromJson(jsonObject.toString(), ChangeEvPwdResponse.class);
                        // Only code 200 reveals the screen and restarts the countdown; other codes
                        // show the response's name field as the error.
                        if (response.getCode() == 200) {
                            rootView.setVisibility(View.VISIBLE);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            setTvCountDownTimer(60000, 1000);
                        } else {
                            dialogError(context, null, response.getName(), true);
                        }
                    } catch (Exception e) {
                        String log2 = "test Exception e=" + e.getMessage();
                        DebugUtil.logInfo(new Exception(), log2);
                        dialogError(context, null, getString(R.string.something_went_wrong), true);
                    }

                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            dialogError(context, null, getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Set when a verify request is sent and cleared when its response arrives; while it is set,
     * verifyOTP does nothing and the SMS receiver ignores messages, so one code is not sent twice.
     */
    private boolean isVerifying = false;

    private void verifyOTP(final Context context, String evToken, final String otpCode) {
        if (!isVerifying) {
            MProgressDialog.startProgresDialog(context, null, false);
            MProgressDialog.showProgresDialog();
            try {
                isVerifying = true;
                String log = "test ev_token=" + evToken;
                DebugUtil.logInfo(new Exception(), log);
                JSONObject body = new JSONObject();
                body.put(APIConstants.KEY_EV_TOKEN, evToken);
                body.put(APIConstants.KEY_OTP_CODE, otpCode);
                UserAPI userAPI = new UserAPI(getContext(), 400000);
                userAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_ChangeEvPwdVerifyOtp(context), body, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            isVerifying = false;
                            MProgressDialog.dismissProgresDialog();
                            // Every verify response, accepted or rejected, stops the countdown.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            String log = "test onResponse response=" + jsonObject.toString();
                            DebugUtil.logInfo(new Exception(), log);
                            ChangeEvPwdResponse response = new Gson().fromJson(jsonObject.toString(), ChangeEvPwdResponse.class);
                            if (response.getCode() == 200) {
                                // Marks this step finished so later timer callbacks do nothing
                                // while the activity moves on.
                                isDestroyed = true;
                                changeEvPwdActivity.openNextStepChangeEV();
                            } else {
                                dialogError(changeEvPwdActivity, null, response.getName(), true);
                            }
                        } catch (Exception e) {
                            String log2 = "test Exception e=" + e.getMessage();
                            DebugUtil.logInfo(new Exception(), log2);
                            dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
                        }

                    }
                });
            } catch (JSONException e) {
                MProgressDialog.dismissProgresDialog();
                dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
            }
        }
    }

    private void resendOTP(final Context context, String evToken) {
        MProgressDialog.startProgresDialog(context, null, false);
        MProgressDialog.showProgresDialog();
        try {
            String log = "test ev_token=" + evToken;
            DebugUtil.logInfo(new Exception(), log);
            JSONObject body = new JSONObject();
            body.put(APIConstants.KEY_EV_TOKEN, evToken);
            UserAPI userAPI = new UserAPI(getContext(), 400000);
            userAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_ChangeEvPwdResendOtp(context), body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        String log = "test onResponse response=" + jsonObject.toString();
                        DebugUtil.logInfo(new Exception(), log);
                        ChangeEvPwdResponse response = new Gson().fromJson(jsonObject.toString(), ChangeEvPwdResponse.class);
                        if (response.getCode() == 200) {
                            // A successful resend starts a shorter window of 10000 ms, ticking
                            // each 1000 ms, after which onFinish closes the activity.
                            setTvCountDownTimer(10000, 1000);
                        } else {
                            dialogError(changeEvPwdActivity, null, response.getName(), true);
                        }
                    } catch (Exception e) {
                        String log2 = "test Exception e=" + e.getMessage();
                        DebugUtil.logInfo(new Exception(), log2);
                        dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
                    }
                    // Runs after both branches and the catch, so the dialog closes even when
                    // parsing fails.
                    MProgressDialog.dismissProgresDialog();
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
        }
    }

    /**
     * PinTextWatcher and PinOnKeyListener read and focus fields by their position in this array.
     */
    EditText[] editDigits;
    /**
     * True while the fragment is resumed; onDestroy sets it to false, which stops both the PIN
     * watcher and the SMS receiver from acting.
     */
    private boolean isTop = true;
    /**
     * Holds the PIN validation added in initialValidator.
     */
    private Form form = new Form();

    @Override
    public void onResume() {
        super.onResume();
        isTop = true;
    }


    /**
     * Watcher for the digit field at currentIndex: one newly typed character moves focus forward,
     * and once every field holds text it stops the timer, asks the activity for the
     * ID-verification step, and sends the joined digits to verifyOTP.
     */
    public class PinTextWatcher implements TextWatcher {

        private int currentIndex;
        private boolean isFirst = false, isLast = false;
        private String newTypedString = "";

        PinTextWatcher(int currentIndex) {
            this.currentIndex = currentIndex;

            // isFirst and isLast stop focus from moving before index 0 or past the last field.
            if (currentIndex == 0)
                this.isFirst = true;
            else if (currentIndex == editDigits.length - 1)
                this.isLast = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps only the text this edit inserted, trimmed; typing 7 gives "7" and a deletion
            // gives "", so afterTextChanged moves focus only on a single new character.
            newTypedString = s.subSequence(start, start + count).toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (newTypedString.length() == 1)  // Check if edittext is filled
                moveToNext();
            if (isAllEditTextsFilled()) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                isDestroyed = true;
                changeEvPwdActivity.openChangeEvPwd3VerifyId();
                String ev_token = changeEvPwdActivity.getChangeEvPwdResponse().getResult().getEv_token();
                verifyOTP(getActivity(), ev_token, getTexts());
            }
        }

        private void moveToNext() {
            if (!isLast)
                editDigits[currentIndex + 1].requestFocus();

            // On the last field, once all fields are filled, focus and the keyboard are released.
            if (isAllEditTextsFilled() && isLast) {
                editDigits[currentIndex].clearFocus();
                UIUtils.dismissKeyboard(editDigits[0]);
            }
        }

        private void moveToPrevious() {
            if (!isFirst)
                editDigits[currentIndex - 1].requestFocus();
        }

        private boolean isAllEditTextsFilled() {
            boolean isFilled = true;
            for (EditText editText : editDigits) {
                // A field that holds only spaces counts as empty.
                if (editText.getText().toString().trim().length() == 0) {
                    isFilled = false;
                }
            }
            return isFilled;
        }

    }


    /**
     * On backspace in an empty digit field other than the first, moves focus to the previous one;
     * returning false lets the field still handle the key.
     */
    public class PinOnKeyListener implements View.OnKeyListener {

        private int currentIndex;

        PinOnKeyListener(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (editDigits[currentIndex].getText().toString().isEmpty() && currentIndex != 0)
                    editDigits[currentIndex - 1].requestFocus();
            }
            return false;
        }

    }

    BroadcastReceiver mysms;

    private void receivedBroadcastMessage() {
        mysms = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                String log = "test onReceive isTop=" + isTop + "\t isVerifying=" + isVerifying;
                DebugUtil.logInfo(new Exception(), log);
                // SMS text is used only while the fragment is resumed and no verify request is
                // pending.
                if (isTop && !isVerifying) {
                    // The message text is read from the MESSAGE_BROADCAST extra.
                    String sms = arg1.getExtras().getString("MESSAGE_BROADCAST");
                    String log2 = "test receivedBroadcastMessage sms=" + sms;
                    DebugUtil.logInfo(new Exception(), log2);
                    pinCode = getOtpFromSMS(sms);
                    //this will update the UI with message
                    if (editPIN != null) {
                        // Filling editPIN fires its TextWatcher, so six valid digits from the SMS
                        // submit the code without a tap.
                        editPIN.setText("");
                        editPIN.append(pinCode);
                    }
                }
            }
        };
        IntentFilter smsFilter = new IntentFilter("android.intent.action.SENDTO");
        // From API 33 the receiver is registered as not exported, and before that it takes a
        // permission only this app holds, so broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mysms, smsFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mysms, smsFilter, getActivity().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    // Keeps only the digits of the SMS text
    private String getOtpFromSMS(String message) {
        String otpChar = "";
        // For example, "Code: 482 913" becomes "482913"; a null message gives an empty string.
        if (message != null) otpChar = message.replaceAll("[\\D]", "");
        return otpChar;
    }
}
