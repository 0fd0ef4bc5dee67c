/*
 * Lets the user change a six-digit PIN by entering the current PIN, a new PIN and a confirmation
 * of the new PIN. The fields are checked against three rules: each is a six-digit PIN, the new PIN
 * matches its confirmation, and the new PIN differs from the old one. If the checks pass, the old
 * and new PINs are RSA-encrypted and posted with the stored access token and an ev token. On a 200
 * reply, the server-supplied SQL is run through DatabaseManager. Any SQL failure logs the user out
 * to LoginActivity. Otherwise the new token and user are saved and the host's openSuccess8 is
 * called. The host must be ChangeEvPwdActivity, because the fragment casts getActivity to it and
 * reads its key config and earlier response.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ChangeEvPwdResponse;
import com.ralnevo.smart.sim_card.ui.LoginActivity;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.Validator6PINCode;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEvPwdKnowOldPwdFormFragment extends BaseFragment {

    @BindView(R.id.tvMsg1)
    TextView tvMsg1;
    @BindView(R.id.editOldPwd)
    EditText editOldPwd;
    @BindView(R.id.editNewPwd)
    EditText editNewPwd;
    @BindView(R.id.editConfirmPwd)
    EditText editConfirmPwd;
    /**
     * Holds one Validate per field, each with a six-digit PIN rule, registered in
     * initialValidator; form.validate() in isValidForm runs all three.
     */
    private Form form = new Form();
    /**
     * Tags passed by each field's text watcher so runtimeValidation knows which field changed: 0
     * for old, 1 for new, 2 for confirm. The three values must stay distinct or two fields would
     * share a branch.
     */
    private int in = 0, indexNew = 1, indexNewConfirm = 2;

    ChangeEvPwdActivity changeEvPwdActivity;
    /**
     * Per-field display flags flipped by the touch listeners; true means the last tap switched the
     * field to plain text with the visibility-off icon.
     */
    boolean pwdOldVisible, pwdNewVisible, confirmPwdVisible;
    RsaEncryption rsaEncryption;

    public ChangeEvPwdKnowOldPwdFormFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_ev_know_old_pwd_form, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before initialValidator, which reads getKeyConfig from the activity;
        // the cast fails if the fragment is hosted elsewhere.
        changeEvPwdActivity = (ChangeEvPwdActivity) getActivity();
        rsaEncryption = new RsaEncryption();
        initialValidator();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btnContinue})
    public void onClickBtnContinue() {
        if (isValidForm()) {
            // The token comes from shared preferences at tap time. Arguments are passed new PIN
            // first, then old, to match resetPwd's parameter order.
            resetPwd(getActivity(), SharedPrefUtils.getString(changeEvPwdActivity, User.KEY_TOKEN), changeEvPwdActivity.geteKycFace(), editNewPwd.getText().toString(), editOldPwd.getText().toString());
        }
    }

    /**
     * Registers the three PIN validators, picks the header message, and attaches a text watcher
     * and a show/hide touch listener to each field. It needs tvMsg1 and the fields already bound
     * and changeEvPwdActivity set.
     */
    private void initialValidator() {
        Validate validate = new Validate(editOldPwd);
        validate.addValidator(new Validator6PINCode(getContext(), R.string.incentive_error_pin_code));
        form.addValidates(validate);
        Validate validate2 = new Validate(editNewPwd);
        validate2.addValidator(new Validator6PINCode(getContext(), R.string.incentive_error_pin_code));
        form.addValidates(validate2);
        Validate validate3 = new Validate(editConfirmPwd);
        validate3.addValidator(new Validator6PINCode(getContext(), R.string.incentive_error_pin_code));
        form.addValidates(validate3);

        // The first-login config shows the reset message; any other config value shows the menu
        // message.
        if (changeEvPwdActivity.getKeyConfig().equalsIgnoreCase(APIConstants.VALUE_CONFIG_FIRST_LOGIN)) {
            tvMsg1.setText(getString(R.string.change_ev_pwd_reset));
        } else {
            tvMsg1.setText(getString(R.string.change_ev_pwd_menu));
        }


        editOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                DebugUtil.logInfo(new Exception(), "test beforeTextChanged count=" + i1);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                DebugUtil.logInfo(new Exception(), "test onTextChanged count=" + i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each field's watcher passes only its own tag; the rechecks happen after every
                // edit, including deletions.
                runtimeValidation(in);
            }
        });

        editNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                DebugUtil.logInfo(new Exception(), "test beforeTextChanged count=" + i1);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                DebugUtil.logInfo(new Exception(), "test onTextChanged count=" + i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                runtimeValidation(indexNew);
            }
        });

        editConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                DebugUtil.logInfo(new Exception(), "test beforeTextChanged count=" + i1);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                DebugUtil.logInfo(new Exception(), "test onTextChanged count=" + i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                runtimeValidation(indexNewConfirm);
            }
        });

        // On finger-up, a tap inside the right-hand drawable's width toggles masking. For example,
        // with a field 600 px wide and a 48 px icon, a tap at x >= 552 toggles. Returning false
        // lets the EditText still handle the touch normally (focus, cursor).
        editOldPwd.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (editOldPwd.getWidth() - editOldPwd.getCompoundDrawables()[2].getBounds().width())) {
                    // The selection end is saved before the transformation method changes, and put
                    // back afterwards, so the cursor stays where the user left it.
                    int selection = editOldPwd.getSelectionEnd();
                    //Refresh views, set transformation method to editText
                    if (pwdOldVisible) {
                        editOldPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility, 0);
                        editOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        pwdOldVisible = false;
                    } else {
                        editOldPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off, 0);
                        editOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        pwdOldVisible = true;
                    }
                    editOldPwd.setSelection(selection);
                }
            }
            return false;
        });

        editNewPwd.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (editNewPwd.getWidth() - editNewPwd.getCompoundDrawables()[2].getBounds().width())) {
                    int selection = editNewPwd.getSelectionEnd();
                    //Refresh views, set transformation method to editText
                    if (pwdNewVisible) {
                        editNewPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility, 0);
                        editNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        pwdNewVisible = false;
                    } else {
                        editNewPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off, 0);
                        editNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        pwdNewVisible = true;
                    }
                    editNewPwd.setSelection(selection);
                }
            }
            return false;
        });

        editConfirmPwd.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (editConfirmPwd.getWidth() - editConfirmPwd.getCompoundDrawables()[2].getBounds().width())) {
                    int selection = editConfirmPwd.getSelectionEnd();
                    //Refresh views, set transformation method to editText
                    if (confirmPwdVisible) {
                        editConfirmPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility, 0);
                        editConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        confirmPwdVisible = false;
                    } else {
                        editConfirmPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off, 0);
                        editConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        confirmPwdVisible = true;
                    }
                    editConfirmPwd.setSelection(selection);
                }
            }
            return false;
        });
    }

    /**
     * Only clears errors, never sets them; errors come from the form validators or isValidForm.
     * Example: old "123456" and new "654321" are both non-blank and differ, so errors on both
     * fields are cleared.
     */
    private void runtimeValidation(int index) {
        try {
            if (index == in) {
                String oldPwd = editOldPwd.getText().toString();
                String newPwd = editNewPwd.getText().toString();
                if (oldPwd.trim().length() > 0 && newPwd.trim().length() > 0 && !newPwd.equals(oldPwd)) {
                    editNewPwd.setError(null);
                    editOldPwd.setError(null);
                }
            } else if (index == indexNew) {
                String oldPwd = editOldPwd.getText().toString();
                String newPwd = editNewPwd.getText().toString();

                if (oldPwd.trim().length() > 0 && newPwd.trim().length() > 0 && !newPwd.equals(oldPwd)) {
                    editNewPwd.setError(null);
                    editOldPwd.setError(null);
                }

                String confirmPwd = editConfirmPwd.getText().toString();
                if (newPwd.trim().length() > 0 && confirmPwd.trim().length() > 0 && newPwd.equals(confirmPwd)) {
                    editNewPwd.setError(null);
                    editConfirmPwd.setError(null);
                }

            } else if (index == indexNewConfirm) {
                String newPwd = editNewPwd.getText().toString();
                String confirmPwd = editConfirmPwd.getText().toString();
                if (newPwd.trim().length() > 0 && confirmPwd.trim().length() > 0 && newPwd.equals(confirmPwd)) {
                    editNewPwd.setError(null);
                    editConfirmPwd.setError(null);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Checks in a fixed order: the six-digit rules first, then new versus confirm, then new versus
     * old. The first failure sets errors on the two fields involved and returns false. Example:
     * new "111111" with confirm "111112" fails the match check before the old-PIN check is
     * reached.
     */
    private boolean isValidForm() {
        if (form.validate()) {
            String newPwd = editNewPwd.getText().toString();
            String confirmPwd = editConfirmPwd.getText().toString();
            if (!newPwd.equals(confirmPwd)) {
                editNewPwd.setError(getString(R.string.change_ev_pwd_not_match));
                editConfirmPwd.setError(getString(R.string.change_ev_pwd_not_match));
                return false;
            }
            if (newPwd.equals(editOldPwd.getText().toString())) {
                editNewPwd.setError(getString(R.string.change_ev_pwd_old_pwd_same));
                editOldPwd.setError(getString(R.string.change_ev_pwd_old_pwd_same));
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Shows a blocking progress dialog first. It is dismissed at the end of the response handler
     * or on a JSONException. The request carries the access token, the ev token and both PINs in
     * encrypted form.
     */
    private void resetPwd(Context context, String access_token, String eKycFace, String newPwd, String oldPwd) {
        MProgressDialog.startProgresDialog(context, null, false);
        MProgressDialog.showProgresDialog();

        try {
            // Stays empty unless the activity already holds a ChangeEvPwdResponse from an earlier
            // step, whose result supplies the ev token.
            String ev_token = "";
            if (changeEvPwdActivity.getChangeEvPwdResponse() != null) {
                ev_token = changeEvPwdActivity.getChangeEvPwdResponse().getResult().getEv_token();
            }

            JSONObject jsonObjectParams = new JSONObject();


            jsonObjectParams.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            jsonObjectParams.put(APIConstants.KEY_EV_TOKEN, ev_token);

            // Each PIN is encrypted on its own, so the server receives two separate ciphertexts
            // under the password and old-password keys.
            String encryptPwd = rsaEncryption.encryptData(newPwd);
            String encryptOldPwd = rsaEncryption.encryptData(oldPwd);

            jsonObjectParams.put(APIConstants.KEY_PWD, encryptPwd);
            jsonObjectParams.put(APIConstants.KEY_OLD_PWD, encryptOldPwd);


            UserAPI userAPI = new UserAPI(getContext(), 400000);
            // The JSON reply is parsed with Gson into ChangeEvPwdResponse; only a code of 200
            // leads to the database update.
            userAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_ChangeEvKnowOldPwd(context), jsonObjectParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseAPI) {
                    try {
                        Gson gson = new Gson();
                        ChangeEvPwdResponse changeEvPwdResponse = gson.fromJson(responseAPI.toString(), ChangeEvPwdResponse.class);
                        if (changeEvPwdResponse.getCode() == 200) {
                            String[] serverQueries = changeEvPwdResponse.getResult().getQueries();
                            // A null query list becomes an empty array, so the loop runs zero
                            // times and the flow goes straight on to saving the token.
                            String[] queries = serverQueries != null ? serverQueries : new String[0];
                            if (queries != null) {
                                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                    @Override
                                    public void run(SQLiteDatabase SQLDB) {
                                        // Every query is attempted even after one fails; hasError
                                        // only records whether any SQLiteException occurred.
                                        boolean hasError = false;
                                        for (String query : queries) {
                                            try {
                                                SQLDB.execSQL(query);
                                            } catch (SQLiteException ee) {
                                                DebugUtil.logInfo(new Exception(), "test ee=" + ee.getMessage());
                                                hasError = true;
                                            }
                                        }
                                        // After any failed query, the login flag is cleared and
                                        // the user is sent to LoginActivity; the return skips the
                                        // token and user updates.
                                        if (hasError) {
                                            KitKatToast.makeText(getActivity(), getString(R.string.login_fail), 1).show();
                                            SharedPrefUtils.setBoolean(getContext(), User.KEY_IS_LOGIN, false);
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                            getActivity().finish();
                                            return;
                                        }

                                        // On success, the login-confirm flag is set and the access
                                        // token and timestamp from the reply replace the stored
                                        // token.
                                        SharedPrefUtils.setBoolean(getContext(), User.KEY_IS_LOGIN_CONFIRM, true);
                                        User.saveToken(getContext(), changeEvPwdResponse.getResult().getAccess_token(), changeEvPwdResponse.getResult().getTimestamp());
                                        UserDAO userDAO = new UserDAO();
                                        // Looks up the user with the same database handle, by the
                                        // phone of the currently saved user, and then overwrites
                                        // the saved user with that row.
                                        User user = userDAO.getUserByUserPhone(SQLDB, User.getUser(getContext()).getPhone());
                                        User.saveUser(getContext(), user);
                                        changeEvPwdActivity.openSuccess8();
                                    }
                                });
                            }
                        } else {
                            // A non-200 code shows the server's name field as the error text.
                            dialogError(changeEvPwdActivity, null, changeEvPwdResponse.getName(), false);
                        }
                    } catch (Exception e) {
                        DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                        dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
                    }
                    // Reached after both the 200 branch and the non-200 branch, and after a parse
                    // error, so the dialog is closed in each of these cases.
                    MProgressDialog.dismissProgresDialog();
                }
            });
        } catch (JSONException e) {
            // A failure while building the JSON parameters closes the dialog and shows a generic
            // error; no request is sent.
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
