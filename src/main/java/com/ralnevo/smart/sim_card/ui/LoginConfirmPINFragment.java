/*
 * Runs the login confirmation screen, where the user enters a five-digit code, either typed or
 * filled in from a local broadcast carrying the SMS text. When a full code is in the field, it is
 * sent with the stored access token to the verify endpoint, and the response decides what comes
 * next: changing the password on first login, a second code for a primary number, eKYC, or the
 * main screen. The isTop and isVerifying flags are shared by the text watcher, the broadcast
 * receiver and the network callbacks, so a code is only sent while the screen is in front and a
 * new code is not written in during a check. The SMS receiver is registered once in
 * onActivityCreated and unregistered when the view is destroyed or the user goes back to edit the
 * phone number.
 */
package com.ralnevo.smart.sim_card.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.lib_google.APIConstants;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.MyApplication;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.TokenRegistrationService;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.LoginResponse;
import com.ralnevo.smart.sim_card.ui.change_ev_pwd.ChangeEvPwdActivity;
import com.ralnevo.smart.sim_card.ui.ekyc.EKycFaceLiveneseActivity;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorPINCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosted by LoginActivity; every cast of getActivity() to LoginActivity here depends on
 * that.
 */
public class LoginConfirmPINFragment extends BaseFragment {

    public static final int REQUEST_CODE = 100;

    @BindView(R.id.tvMsgGuid)
    TextView tvMsgGuid;
    @BindView(R.id.layoutMsg2)
    LinearLayout layoutMsg2;
    @BindView(R.id.tvMsg2)
    TextView tvMsg2;
    @BindView(R.id.editPIN)
    EditText editPIN;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.btnEditPhone)
    Button btnEditPhone;
    @BindView(R.id.btnResend)
    Button btnResend;
    @BindView(R.id.imgvTest)
    ImageView imgvTest;


    private Form form = new Form();
    /**
     * Length the code must have before it is sent automatically; onClickContinue also uses it to
     * choose the error text for codes that are too short or too long.
     */
    public static final int PIN_DIGIT = 5;
    /**
     * Set only after the user accepts the second-code dialog; from then on refreshView shows the
     * primary-number text, and destroying the fragment clears the stored login flag.
     */
    public boolean isSecondOTP = false;
    private String primaryNum = "";
    /**
     * True between onResume and onPause; verificationPINCode and the SMS receiver do nothing while
     * it is false, so no request starts while the screen is in the background.
     */
    private boolean isTop = true;
    private Handler mHandler = new Handler();
    BroadcastReceiver mysms;
    private final int DEFAULT_MANUAL = 1;
    private int manual_otp = DEFAULT_MANUAL;
    /**
     * Set while a verify or resend request is running, and cleared by each result path or by the
     * error dialog's OK button; while it is set, incoming SMS codes are ignored so the field is
     * not overwritten.
     */
    private boolean isVerifying = false;
    private int promotion_id = 0;
    String pinCode = null;
    /**
     * Guards unregisterSmsReceiver, so calling it twice (from onClickEditPhone and then
     * onDestroyView) unregisters the receiver only once.
     */
    private boolean isReceiverRegistered = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_confirm_pin, container, false);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null transformation removes any text transformation such as all-caps, so the button
        // labels show exactly as the string resources give them.
        btnContinue.setTransformationMethod(null);
        btnResend.setTransformationMethod(null);
        btnEditPhone.setTransformationMethod(null);
        // The text watcher is attached before the receiver is registered, so a code written into
        // the field by an early broadcast still starts verification.
        initialView();
        initialValidator();
        initialObject();
        refreshView();
        ((LoginActivity) getActivity()).logEvent(null, null, getString(R.string.analytic_login_confirmation));
        receivedBroadcastMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        isTop = true;
        DebugUtil.logInfo(new Exception(), "test onResume");
    }

    @Override
    public void onDestroyView() {
        // Unregistered here, not in onDestroy, because the receiver is registered on the activity
        // and must not outlive this view.
        unregisterSmsReceiver();
        super.onDestroyView();
    }

    private void unregisterSmsReceiver() {
        if (isReceiverRegistered && mysms != null && getActivity() != null) {
            getActivity().unregisterReceiver(mysms);
            isReceiverRegistered = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugUtil.logInfo(new Exception(), "test onDestroy");
        isTop = false;
        mysms.clearAbortBroadcast();
        // Leaving during the second-code step clears the login flag, so the user is not counted as
        // logged in without the second code.
        if (isSecondOTP) {
            SharedPrefUtils.setBoolean(getContext(), User.KEY_IS_LOGIN, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isTop = false;
        DebugUtil.logInfo(new Exception(), "test onPause ");
    }

    @OnClick(R.id.btnContinue)
    public void onClickContinue() {
        // The validator is built again before each check, and form.validate() then decides between
        // sending the code and showing a length error.
        initialValidator();
        if (form.validate()) {
            UIUtils.dismissKeyboard(btnContinue);
            if (UIUtils.isOnline(getContext())) {
                verificationPINCode(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), editPIN.getText().toString());
            } else {
                KitKatToast.makeText(getActivity(), getString(R.string.no_internet), 1).show();
            }
            ((LoginActivity) getActivity()).logEvent(null, null, getString(R.string.analytic_login_confirmation_click_next));
        } else {
            // Only length mismatches get a message here; a five-digit input that still fails
            // validation keeps whatever error the form's validator set. Example: "123" gives the
            // security-code error, "123456" gives the second PIN error.
            String strPIN = editPIN.getText().toString();
            if (strPIN != null && strPIN.trim().length() < PIN_DIGIT) {
                editPIN.setError(getString(R.string.validator_error_security_code));
            } else if (strPIN != null && strPIN.trim().length() > PIN_DIGIT) {
                editPIN.setError(getString(R.string.validator_error_pin_smart_2));
            }
        }
    }

    @OnClick(R.id.btnResend)
    public void onClickResend() {
        if (UIUtils.isOnline(getContext())) {
            requestPINCode(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
            ((LoginActivity) getActivity()).logEvent(null, null, getString(R.string.analytic_login_confirmation_click_resend));
        } else {
            KitKatToast.makeText(getActivity(), getString(R.string.no_internet), 1).show();
        }
    }

    @OnClick(R.id.btnEditPhone)
    public void onClickEditPhone() {
        // isTop is dropped first so that a late SMS or a pending text change cannot start a
        // verification while the login screen opens.
        isTop = false;
        mysms.clearAbortBroadcast();
        unregisterSmsReceiver();
        // Clearing the login flag means the session has to start again from phone entry.
        SharedPrefUtils.setBoolean(getContext(), User.KEY_IS_LOGIN, false);
        ((LoginActivity) getActivity()).openLogin();
        ((LoginActivity) getActivity()).logEvent(null, null, getString(R.string.analytic_login_confirmation_click_edit_phone));
    }

    private void initialView() {
        // The continue button is hidden, so the usual path is automatic sending from the text
        // watcher once five digits are in the field.
        btnContinue.setVisibility(View.GONE);

        editPIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on each edit, including the setText("") and append done by the SMS
                // receiver; only a trimmed length of exactly PIN_DIGIT that passes the form sends
                // the code. Example: typing the fifth digit of "12345" sends it, while clearing
                // the field does nothing.
                if (s.toString().trim().length() == PIN_DIGIT && form.validate()) {
                    if (UIUtils.isOnline(getContext())) {
                        if (isTop) {
                            // The whole field text, not the trimmed text, is sent as the code.
                            verificationPINCode(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), editPIN.getText().toString());
                        }
                    } else {
                        KitKatToast.makeText(getActivity(), getString(R.string.no_internet), 1).show();
                    }
                    ((LoginActivity) getActivity()).logEvent(null, null, getString(R.string.analytic_login_confirmation_click_next));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initialObject() {

    }

    private void timerOpenNextScreen(long milisec) {
        // Waits the given number of milliseconds on the main thread, then sends the current field
        // text with the stored token.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                verificationPINCode(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), editPIN.getText().toString());
            }
        }, milisec);
    }

    private void initialValidator() {
        // Each call adds another Validate for the same field to the shared form.
        Validate validate = new Validate(editPIN);
        validate.addValidator(new ValidatorPINCode(getContext(), R.string.validator_error_pin_smart));
        form.addValidates(validate);
    }

    public void refreshView() {
        // Resets the labels to the first-code texts; the second-code branch then replaces the
        // guide text with one built from primaryNum.
        form.closeAllErrors();
        tvMsgGuid.setText(getString(R.string.login_confirm_get_code));
        editPIN.setHint(getString(R.string.login_confirm_pin_code));
        btnContinue.setText(getString(R.string.login_continue));
        if (isSecondOTP) {
            tvMsgGuid.setText(fromHtml(String.format(getString(R.string.login_second_confirm_msg_send_sms), primaryNum)));
            tvMsg2.setVisibility(View.GONE);
        } else {
            String phoneLogin = SharedPrefUtils.getString(getContext(), User.KEY_PHONE);
            // The stored login phone number is put into the SMS-sent message, which is read as
            // HTML.
            tvMsg2.setText(fromHtml(String.format(getString(R.string.login_confirm_msg_send_sms), phoneLogin)));
            tvMsg2.setVisibility(View.VISIBLE);
        }

        btnEditPhone.setText(getString(R.string.login_confirm_edit_phone_num));
        btnResend.setText(getString(R.string.login_confirm_resend));
        setEnableInputOTP();
    }

    private void setEnableInputOTP() {
        // Typing is allowed only when the stored manual-entry setting equals 1; with any other
        // value the field is disabled and only the SMS receiver can fill it in.
        if (User.getManualEnterOTP(getContext()) == DEFAULT_MANUAL) {
            editPIN.setEnabled(true);
        } else {
            editPIN.setEnabled(false);
        }
    }

    private void verificationPINCode(String accessToken, String strPIN) {
        DebugUtil.logInfo(new Exception(), "test verificationPINCode isTop=" + isTop);
        // Nothing is sent and no progress dialog appears when the screen is not in front;
        // isVerifying is raised before the request so the receiver stops writing codes into the
        // field.
        if (isTop) {
            isVerifying = true;
            MProgressDialog.startProgresDialog(getContext(), "", false);
            MProgressDialog.progressDialog.setMessage(getString(R.string.login_confirming));
            MProgressDialog.showProgresDialog();
            try {
                JSONObject obj = new JSONObject();
                obj.put(APIConstants.API_KEY_ACCESS_TOKEN, accessToken);
                obj.put(APIConstants.API_KEY_VERIFICATION_CODE, strPIN);

                UserAPI userAPI = new UserAPI(getContext(), 0);
                userAPI.mRrequestJSONObjectHeader(APIConstants.getApiLoginVerifyCode(getContext()), obj, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MProgressDialog.dismissProgresDialog();
                        try {
                            DebugUtil.logInfo(new Exception(), "test response.getCode()11 received");
                            // Every outcome except HTTP-level code 200 with a known branch ends in
                            // the error dialog, whose OK button clears the field and isVerifying.
                            LoginResponse loginResponse = new Gson().fromJson(response.toString(), LoginResponse.class);
                            if (loginResponse.getCode() == 200) {
                                // The branches are checked in order: first-time login wins over
                                // the two-code flag, which wins over running local queries. A 200
                                // response with none of these counts as a failed verification.
                                String[] listQuery = loginResponse.getResult().getQueries();
                                if (loginResponse.getResult().isIs_first_time_login()) {
                                    // The new token is saved before leaving for the password
                                    // change; isVerifying is not cleared because the activity is
                                    // finished.
                                    User.saveToken(getContext(), loginResponse.getResult().getAccess_token(), loginResponse.getResult().getTimestamp());
                                    openChangeEvPwd();
                                } else if (loginResponse.getResult().getNeeded_two_otp() == 1) {
                                    // The token from this response is saved, so the second code
                                    // will be checked against it; the field is only reset after
                                    // the user accepts the dialog.
                                    User.saveToken(getContext(), loginResponse.getResult().getAccess_token(), loginResponse.getResult().getTimestamp());
                                    primaryNum = loginResponse.getResult().getPrimary_number();
                                    dialogConfirmSecondOTP(getContext(), primaryNum, loginResponse.getResult().getMessage());
                                    isVerifying = false;
                                } else if (listQuery != null && listQuery.length > 0) {
                                    DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                        @Override
                                        public void run(SQLiteDatabase db) {
                                            boolean isException = false;
                                            // Every query runs even if an earlier one fails; a
                                            // single failure marks the whole login as failed.
                                            for (String query : listQuery) {
                                                try {
                                                    db.execSQL(query);
                                                } catch (SQLiteException ee) {
                                                    DebugUtil.logInfo(new Exception(), "test ee=" + ee.getMessage());
                                                    isException = true;
                                                }
                                            }
                                            if (isException) {
                                                // Any failed query sends the user back to phone
                                                // entry with the login flag cleared, and no token is
                                                // saved.
                                                KitKatToast.makeText(getActivity(), getString(R.string.login_fail), 1).show();
                                                SharedPrefUtils.setBoolean(getContext(), User.KEY_IS_LOGIN, false);
                                                ((LoginActivity) getActivity()).openLogin();
                                            } else {
                                                User.saveToken(getContext(), loginResponse.getResult().getAccess_token(), loginResponse.getResult().getTimestamp());
                                                UserDAO userDAO = new UserDAO();
                                                // The user row is read by the phone of the user
                                                // already stored, on the same database the queries
                                                // just updated, and then stored again.
                                                User user = userDAO.getUserByUserPhone(db, User.getUser(getContext()).getPhone());
                                                User.saveUser(getContext(), user);
                                                promotion_id = loginResponse.getResult().getPromotion_id();
                                                if (loginResponse.getResult().getNeed_ekyc() == 1) {
                                                    // When eKYC is required, the login flag stays
                                                    // cleared and the eKYC screen gets the promotion id
                                                    // in place of the main screen.
                                                    SharedPrefUtils.setBoolean(getContext(), User.KEY_IS_LOGIN, false);
                                                    openEKycFaceLivenese(getContext(), promotion_id);
                                                } else {
                                                    openNextPage(getActivity(), loginResponse.getResult().getPromotion_id());
                                                    KitKatToast.makeText(getActivity(), getString(R.string.login_confirm_success), 1).show();
                                                }
                                            }
                                        }
                                    });
                                    // Cleared right after the queries are handed to the database
                                    // executor.
                                    isVerifying = false;
                                } else {
                                    dialogErrorVerifyOTP(getContext(), null, loginResponse.getName(), false);
                                }
                            } else {
                                dialogErrorVerifyOTP(getContext(), null, loginResponse.getName(), false);
                            }
                        } catch (Exception e) {
                            DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                            // Parsing or handling errors, such as a missing result object, show
                            // the network error text instead of the server message.
                            dialogError(getContext(), getString(R.string.nextwork_error), false);
                            isVerifying = false;
                        }
                    }
                });
            } catch (JSONException e) {
                // A failure while building the request body dismisses the progress dialog and
                // allows SMS codes again; no request is sent.
                MProgressDialog.dismissProgresDialog();
                isVerifying = false;
            }
        }
    }

    /**
     * Shows a dialog that can only be closed with OK; a null title hides the title view, and the
     * message is read as HTML.
     */
    private void dialogErrorVerifyOTP(Context context, String title, String msg, final boolean isFinish) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(fromHtml(title));
        }
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(fromHtml(msg));

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK clears the field, so the next five digits start a new verification; with
                // isFinish true the host activity is also closed.
                dialog.dismiss();
                isVerifying = false;
                editPIN.setText("");
                if (isFinish) {
                    getActivity().finish();
                }
            }
        });
        dialog.show();

    }

    /**
     * The message comes from the server response, and the only button is OK, so the user must
     * accept before entering the second code.
     */
    private void dialogConfirmSecondOTP(Context context, final String primaryNum, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton(getText(R.string.login_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isSecondOTP = true;
                setViewSecondOTP(primaryNum);
                dialog.dismiss();

            }
        });
        builder.setCancelable(false);
        AlertDialog mDialog = builder.create();
        mDialog.show();
        // The message and button views are looked up only after show(), since the dialog builds
        // its content then; the app font and action-bar color are then applied to them.
        TextView tvMessage = (TextView) mDialog.getWindow().findViewById(android.R.id.message);
        Button btnOk = (Button) mDialog.getWindow().findViewById(android.R.id.button1);
        tvMessage.setTypeface(MyApplication.getFontNormal());
        btnOk.setTypeface(MyApplication.getFontNormal());
        btnOk.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_actionbar));
    }

    /**
     * Switches the screen to the second code: it clears the old code, points the guide text at the
     * primary number and enables the field whatever the manual-entry setting is.
     */
    private void setViewSecondOTP(String primaryNum) {
        editPIN.setText("");
        tvMsgGuid.setText(fromHtml(String.format(getString(R.string.login_second_confirm_msg_send_sms), primaryNum)));
        tvMsgGuid.setTextColor(ContextCompat.getColor(getContext(), R.color.black_77));
        layoutMsg2.setVisibility(View.GONE);
        editPIN.setEnabled(true);
    }

    private void requestPINCode(final Context context, String accessToken) {
        // Marks a request in progress so the SMS receiver will not fill in the field while a new
        // code is being asked for.
        isVerifying = true;
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.login_request_pin));
        MProgressDialog.showProgresDialog();
        try {
            JSONObject obj = new JSONObject();
            obj.put(APIConstants.API_KEY_ACCESS_TOKEN, accessToken);

            UserAPI userAPI = new UserAPI(getContext(), 0);
            userAPI.mRrequestJSONObjectHeader(APIConstants.getApiLoginResendVerificationCode(context), obj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    isVerifying = false;
                    try {
                        LoginResponse loginResponse = new Gson().fromJson(response.toString(), LoginResponse.class);
                        // A 200 response sets the login flag and replaces the stored token only
                        // when a non-blank one comes back; otherwise the old token stays in use.
                        if (loginResponse.getCode() == 200) {
                            SharedPrefUtils.setBoolean(context, User.KEY_IS_LOGIN, true);
                            if (loginResponse.getResult().getAccess_token() != null && loginResponse.getResult().getAccess_token().trim().length() > 0) {
                                User.saveToken(context, loginResponse.getResult().getAccess_token(), loginResponse.getResult().getTimestamp());
                            }
                        } else if (loginResponse.getCode() == 301) {
                            dialogOldVersion(getActivity(), loginResponse.getName());
                        } else {
                            dialogError(context, null, loginResponse.getName(), false);
                        }
                    } catch (Exception e) {
                        KitKatToast.makeText(context, getString(R.string.nextwork_error), 1).show();
                    }
                    // Dismissed after every response path, including a parsing exception, which
                    // only shows a toast.
                    MProgressDialog.dismissProgresDialog();
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            isVerifying = false;
        }
    }

    public void myOnKeyUp(int keyCode) {
        // 66 is the Enter key code; a valid code only hides the keyboard, and sending is still
        // left to the text watcher.
        if (keyCode == 66) { // enter
            if (form.validate()) {
                UIUtils.dismissKeyboard(editPIN);
            }
        }
    }

    private void openNextPage(Context context, int promotionId) {
        UIUtils.dismissKeyboard(btnContinue);
        // Marks the confirmation as done and starts the token registration service before leaving
        // this screen.
        SharedPrefUtils.setBoolean(getContext(), User.KEY_IS_LOGIN_CONFIRM, true);
        Intent i = new Intent(getActivity(), TokenRegistrationService.class);
        getActivity().startService(i);
        LoginActivity loginActivity = (LoginActivity) getActivity();
        // On a repeat login the main screen is not started; the caller gets RESULT_OK and this
        // activity closes.
        if (!LoginActivity.is_login_again) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("promotion_id", promotionId);
            intent.putExtra("KEY_OPEN_APP", true);
            startActivity(intent);
        }
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void openEKycFaceLivenese(Context context, int promotionId) {
        // Passes the promotion id and the open-app flag, as the main screen gets them, then closes
        // the login activity.
        Intent intent = new Intent(context, EKycFaceLiveneseActivity.class);
        intent.putExtra("promotion_id", promotionId);
        intent.putExtra("KEY_OPEN_APP", true);
        startActivity(intent);
        getActivity().finish();
    }

    private void receivedBroadcastMessage() {
        mysms = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DebugUtil.logInfo(new Exception(), "test onReceive isTop=" + isTop + "\t isVerifying=" + isVerifying);
                // An incoming code is used only while the screen is in front and no request is
                // running; other broadcasts are dropped.
                if (isTop && !isVerifying) {
                    String messageReceived = intent.getExtras().getString("MESSAGE_BROADCAST");
                    DebugUtil.logInfo(new Exception(), "test receivedBroadcastMessage sms received");
                    pinCode = getOtpFromSMS(messageReceived);
                    if (editPIN != null) {
                        // The field is cleared and the code appended, so the text watcher sees the
                        // full code and sends it when it has five digits.
                        editPIN.setText("");
                        editPIN.append(pinCode);
                        // The field is enabled or disabled again by the manual-entry setting after
                        // being filled in.
                        setEnableInputOTP();
                    }
                }
            }
        };
        // Only broadcasts with this action reach the receiver, and it is not exported, so on API
        // 33 and above only this app can send to it; older versions require a permission named
        // after the package.
        IntentFilter smsFilter = new IntentFilter("android.intent.action.SENDTO");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mysms, smsFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mysms, smsFilter, getActivity().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        isReceiverRegistered = true;
    }

    /**
     * Keeps only the digits of the message; for example "Your code: 12345" gives "12345". A null
     * message gives an empty string, which does not start verification.
     */
    private String getOtpFromSMS(String message) {
        String str = "";
        if (message != null) {
            str = message.replaceAll("[\\D]", "");
        }
        return str;
    }

    private void openChangeEvPwd() {
        // Both login flags are cleared before the password change, so the user is not counted as
        // logged in until that step is done.
        SharedPrefUtils.setBoolean(getContext(), User.KEY_IS_LOGIN, false);
        SharedPrefUtils.setBoolean(getContext(), User.KEY_IS_LOGIN_CONFIRM, false);
        Intent intent = new Intent(getActivity(), ChangeEvPwdActivity.class);
        intent.putExtra("KEY_CONFIG", APIConstants.VALUE_CONFIG_FIRST_LOGIN);
        startActivity(intent);
        getActivity().finish();
    }
}
