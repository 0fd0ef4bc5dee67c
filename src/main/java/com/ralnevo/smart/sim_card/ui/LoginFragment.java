/*
 * Drives the phone-number login screen. It checks that the typed number has 9 or 10 characters and
 * starts with one of a comma-separated list of prefixes, then makes sure phone-state, call-log and
 * SMS-receive permissions are granted. Only then does it request a PIN from the login API; on
 * success it stores the session and hands over to the activity's confirm-PIN screen.
 * onActivityCreated sets up the validator, the activity reference and the prefix list read from
 * the local database, so it must run before any click. Permission denials come back through
 * onRequestPermissionsResult, which compares timestamps stored on the activity. Network replies
 * are dropped once onDestroy has set is_destroyed.
 */
package com.ralnevo.smart.sim_card.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.LoginResponse;
import com.ralnevo.smart.sim_card.ui.term_condition.TermConditionDetailActivity;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.PhoneValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {
    public static final int REQUEST_CODE = 100;
    /**
     * 010,015,016,069,070,081,086,087,093,098,096
     * 02345,02356,02445,02456,02545,02556,02645,02656
     * 03245,03256,03345,03356,03445,03456,03545,03556,03645,03656
     * 04245,04256,04345,04356,04445,04456
     * 05245,05256,05345,05356,05445,05456,05545,05556
     * 06245,06256,06345,06356,06445,06456,06545,06556
     * 07245,07256,07345,07356,07445,07456,07545,07556
     */
    public static String smart_prefix = "010,015,016,069,070,081,086,087,093,098,096,"
            + "02345,02356,02445,02456,02545,02556,02645,02656,"
            + "03245,03256,03345,03356,03445,03456,03545,03556,03645,03656,"
            + "04245,04256,04345,04356,04445,04456,"
            + "05245,05256,05345,05356,05445,05456,05545,05556,"
            + "06245,06256,06345,06356,06445,06456,06545,06556,"
            + "07245,07256,07345,07356,07445,07456,07545,07556";
    @BindView(R.id.editPhoneNumber)
    EditText editPhoneNumber;
    @BindView(R.id.tvMsgGuid)
    TextView tvMsgGuid;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.img_info)
    ImageView img_info;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    @BindView(R.id.tv_version_value)
    TextView tv_version_value;
    private String phone = "";
    /**
     * Holds only the phone validator; myOnKeyUp runs it on Enter and refreshView clears its
     * errors, while the Continue button relies on isSmartNumber instead.
     */
    private Form form = new Form();
    private boolean is_destroyed = false;
    /**
     * Requested together whenever checkPermissionNeed finds one of its three checked permissions
     * missing.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CALL_LOG};
    final int REQUEST_PERMISSION = 1;
    /**
     * Assigned in initialObject; its time1 and time2 fields time the permission prompt.
     */
    LoginActivity activity;
    /**
     * Null until the database query in onActivityCreated assigns it; while it is null,
     * isSmartNumber rejects every number.
     */
    private String prefix;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialValidator();
        initialObject();

        // A login flag left by an earlier successful PIN request skips this screen and opens PIN
        // confirmation directly.
        if (SharedPrefUtils.getBoolean(getContext(), User.KEY_IS_LOGIN)) {
            ((LoginActivity) getActivity()).openConfirmPIN();
        }
        // Reads the prefix list stored under the option name smart_prefixes; a missing or blank
        // value falls back to the built-in smart_prefix list.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                UserDAO userdao = new UserDAO();
                prefix = userdao.getOptionByName(db, "smart_prefixes");
                if (prefix == null || prefix.trim().length() == 0) {
                    prefix = smart_prefix;
                }
            }
        });
        ((LoginActivity) getActivity()).logEvent(null, null, getString(R.string.analytic_login));
        SharedPrefUtils.setBoolean(getContext(), "PREF_SENT_TOKEN", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        is_destroyed = true;
    }

    @OnClick(R.id.btnContinue)
    public void onClickContinue() {
        // The prefix check comes first; an invalid number only gets the field error, with no
        // network check and no analytics event.
        if (isSmartNumber(getContext(), editPhoneNumber, prefix)) {
            if (UIUtils.isOnline(getContext())) {
                UIUtils.dismissKeyboard(btnContinue);
                // Recorded before the permission check so that a denial result can be timed
                // against this tap.
                activity.time1 = System.currentTimeMillis();
                // Proceeds only when the permissions are already granted. Otherwise the system
                // prompt is shown and the user must tap Continue again, because the permission
                // result never calls requestPINCode.
                if (checkPermissionNeed(getActivity()))
                    requestPINCode(getContext(), editPhoneNumber.getText().toString());

            } else {
                Toast toast = KitKatToast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_LONG);
                toast.show();
            }
            ((LoginActivity) getActivity()).logEvent(null, null, getString(R.string.analytic_login_click_next));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only REQUEST_PERMISSION is handled; any other request code passes through the switch
        // with no effect.
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Only grantResults[0] is checked, which is the answer for READ_PHONE_STATE, the
                // first entry of the permissions array.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DebugUtil.logInfo(new Exception(), "test permission granted");
                } else {
                    // For example, time1 at 5000 ms and time2 at 5400 ms gives 400, which is below
                    // 1000, so the settings dialog opens.
                    activity.time2 = System.currentTimeMillis();
                    // A denial within a second means the system did not show the prompt; send the user to settings
                    if ((activity.time2 - activity.time1) < 1000) {
                        String str_permission = getString(R.string.permission_need_);
                        ((LoginActivity) getActivity()).dialogSettingApp(getActivity(), str_permission);
                    }

                    DebugUtil.logInfo(new Exception(), "test permission denied");
                }
                return;
        }
    }

    /**
     * Checks READ_PHONE_STATE, then READ_CALL_LOG, then RECEIVE_SMS. The first one missing
     * triggers a request for the whole permissions array and a false result, so true means all
     * three are already granted. PROCESS_OUTGOING_CALLS and CALL_PHONE are requested with the
     * group but are not checked here.
     */
    private boolean checkPermissionNeed(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    requestPermissions();
                }

            } else {
                requestPermissions();
            }
        } else {
            requestPermissions();
        }
        return false;

    }

    /**
     * Uses the fragment's own requestPermissions so the answer is delivered to this fragment's
     * onRequestPermissionsResult; any Throwable from the request is logged and swallowed.
     */
    private void requestPermissions() {
        try {
            DebugUtil.logInfo(new Exception(), "test requestPermissions 00");
            requestPermissions(permissions, REQUEST_PERMISSION);
            DebugUtil.logInfo(new Exception(), "testrequestPermissions 11");
        } catch (Throwable e) {
            DebugUtil.logInfo(new Exception(), "test requestPermissions 22 e=" + e.getMessage());
        }
    }

    /**
     * Checks RECEIVE_SMS alone and, when it is missing, asks through the activity, so the answer
     * goes to the activity's callback rather than this fragment's.
     */
    private boolean checkPermissionSMS(Activity activity) {
        String[] permissions = new String[]{
                Manifest.permission.RECEIVE_SMS};

        final int REQUEST_PERMISSION = 1;
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.RECEIVE_SMS)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION);
        }
        return false;
    }

    /**
     * Opens the terms detail screen, passing the given id under the extra key KEY_TERM_CONDITION.
     */
    private void openTermCondition(String term_id) {
        Intent intent = new Intent(getContext(), TermConditionDetailActivity.class);
        intent.putExtra("KEY_TERM_CONDITION", term_id);
        startActivity(intent);
    }

    @OnClick(R.id.img_info)
    public void onClickHelper() {
        openHelper();
        ((LoginActivity) getActivity()).logEvent(null, null, getString(R.string.analytic_login_click_info));
    }

    /**
     * Accepts the text only when it has 9 or 10 characters and begins with one of the
     * comma-separated prefixes. For example, 0101234567 has 10 characters and starts with 010, so
     * the result is true. 012345678 has 9 characters but matches none of the built-in prefixes, so
     * the field gets the phone error and false is returned. A null prefix also ends with the
     * error, while a null field returns false with no error set.
     */
    public static boolean isSmartNumber(Context context, EditText editPhone, String prefix) {
        if (editPhone != null) {
            try {
                String phone = editPhone.getText().toString();
                if (prefix != null && (phone.length() == 9 || phone.length() == 10)) {
                    String[] arr_prefix = prefix.split(",");
                    if (arr_prefix != null) {
                        for (String pre : arr_prefix) {
                            // indexOf equal to 0 means the phone text starts with this prefix.
                            if (phone.indexOf(pre) == 0) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
            // Reached on every non-match and after any exception, so a rejected number in a
            // non-null field always shows the error.
            editPhone.setError(context.getString(R.string.validator_error_phone));
        }
        return false;
    }

    private void initialValidator() {
        Validate validatePhone = new Validate(editPhoneNumber);
        validatePhone.addValidator(new PhoneValidator(getContext(), R.string.validator_error_phone));
        form.addValidates(validatePhone);
    }

    /**
     * Reloads each label from string resources and clears validator errors; it uses the bound
     * views, so it must only run while the view is bound.
     */
    public void refreshView() {
        form.closeAllErrors();
        editPhoneNumber.setHint(getString(R.string.login_phone_number));
        btnContinue.setText(getString(R.string.login_continue));
        tvMsgGuid.setText(getString(R.string.login_msg_guid));
        tv_version_name.setText(getString(R.string.app_version_name));
        tv_version_value.setText(getString(R.string.app_version_value));
    }

    /**
     * Prefills the field with the number saved under KEY_PHONE_FIRST after the last successful PIN
     * request; clearing it first means a saved value replaces any existing text instead of
     * extending it.
     */
    private void initialObject() {
        activity = (LoginActivity) getActivity();

        String phone_first = SharedPrefUtils.getString(getContext(), KEY_PHONE_FIRST);
        editPhoneNumber.setText("");
        if (phone_first != null) {
            editPhoneNumber.append(phone_first);
        }
        // With no transformation, the button label is shown exactly as written rather than through
        // the button's default transformation.
        btnContinue.setTransformationMethod(null);
    }

    /**
     * Enter runs only the form validator, which can flag the field through PhoneValidator; no PIN
     * request follows from it.
     */
    public void myOnKeyUp(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            form.validate();
        }
    }

    public void openHelper() {
        Intent intent = new Intent(getContext(), HelperActivity.class);
        startActivity(intent);
    }

    /*
        ######################################################################################################################################
        DIALOG
        ######################################################################################################################################
     */
    String KEY_PHONE_FIRST = "KEY_PHONE_LOGIN";

    /**
     * Shows the terms text with Cancel and Accept buttons. Accept dismisses the dialog and
     * requests a PIN for the given phone if the device is online; otherwise it shows the
     * no-internet toast.
     */
    private void dialogConfirm(Context context, String phone, String term_condition) {

        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_login);

        TextView tv = (TextView) dialog.findViewById(R.id.tvMsg);
        tv.setVisibility(View.GONE);
        tv = (TextView) dialog.findViewById(R.id.tvMsg2);
        tv.setText(String.format("" + getString(R.string.login_msg_send_sms), "" + phone));
        tv.setVisibility(View.GONE);

        tv = (TextView) dialog.findViewById(R.id.tvTermCondition);
        tv.setText(term_condition);

        Button button = (Button) dialog.findViewById(R.id.btnEdit);
        button.setText(getString(R.string.login_cancel));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button = (Button) dialog.findViewById(R.id.btnOk);
        button.setText(getString(R.string.login_accept));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (UIUtils.isOnline(context)) {
                    requestPINCode(getContext(), phone);
                } else {
                    Toast toast = KitKatToast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the progress dialog and saves the phone locally, then sends a GET to the login URL
     * with the phone and zeroed location fields as a JSON body.
     */
    private void requestPINCode(Context context, String phone) {
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.login_request_pin));
        MProgressDialog.showProgresDialog();

        try {
            User user = new User();
            user.setPhone(phone);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(APIConstants.API_KEY_PHONE, phone);
            jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, 0);
            jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, 0);
            jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, "0");
            //save phone
            User.saveUser(context, user);
            String url = APIConstants.getApiLogin(context);
            DebugUtil.logInfo(new Exception(), "test url=" + url);
            UserAPI userAPI = new UserAPI(context, Request.Method.GET);
            userAPI.mRrequestJSONObjectHeader(url, jsonObject, new Response.Listener<JSONObject>() { //API_LOGIN
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissed first so the progress dialog closes on every branch, including
                    // parse failures. A reply after this screen is destroyed is then dropped.
                    MProgressDialog.dismissProgresDialog();
                    if (is_destroyed) return;
                    if (response != null) {
                        try {
                            Gson gson = new Gson();
                            LoginResponse loginResponse = gson.fromJson(response.toString(), LoginResponse.class);
                            // Code 200 stores the login flag, the access token with its timestamp,
                            // the manual-OTP setting, the server's primary number and the typed
                            // number, then opens PIN confirmation. Code 301 shows the
                            // outdated-version dialog; any other code shows an error dialog with
                            // the response name.
                            if (loginResponse.getCode() == 200) {
                                SharedPrefUtils.setBoolean(context, User.KEY_IS_LOGIN, true);
                                User.saveToken(context, loginResponse.getResult().getAccess_token(), loginResponse.getResult().getTimestamp());
                                User.setManualEnterOTP(context, loginResponse.getResult().getManual_input_otp());
                                SharedPrefUtils.setString(context, User.KEY_PHONE, loginResponse.getResult().getPrimary_number());
                                SharedPrefUtils.setString(context, KEY_PHONE_FIRST, phone);
                                ((LoginActivity) getActivity()).openConfirmPIN();

                            } else if (loginResponse.getCode() == 301) {
                                dialogOldVersion(getActivity(), loginResponse.getName());

                            } else {
                                dialogError(getContext(), null, loginResponse.getName(), false);
                            }

                        } catch (Exception e) {
                            DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                            Toast toast = KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else {
                        Toast toast = KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
        }
    }


    private void startLiveness(Context context) {
    }


    /**
     * Shows the given text in a non-cancelable dialog whose two buttons both just cancel it.
     */
    private void dialogConfirmLogout(Context context, String add) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.layout_dialog, null);
        builder.setView(view);

        TextView tv = (TextView) view.findViewById(R.id.tvMsg);
        tv.setText(add);

        builder.setInverseBackgroundForced(true);
        builder.setCancelable(false)
                // Add action buttons
                .setPositiveButton(R.string.login_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.login_edit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.cancel();
                    }
                });
        // Returns true for every key, so the dialog consumes all key events and Back closes it
        // only through the explicit cancel here.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                }
                return true;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
