/*
 * Collects a new six-digit PIN twice, checks it, and submits it RSA-encrypted to the
 * reset-password endpoint as one step of the flow hosted by ChangeEvPwdActivity. A Continue tap
 * runs isValidForm, which applies the per-field PIN validators and then compares the two texts.
 * Only on success does resetPwd build the JSON request from the saved token, the ev_token held by
 * the activity and the encrypted PIN. A 200 reply carries SQL statements run inside a database
 * executor: if all succeed, the new access token and refreshed user are saved and the activity
 * moves to the success step; otherwise the login flag is cleared and the login screen opens. Text
 * watchers clear mismatch errors as the user types, and touch listeners toggle masking when the
 * right-side icon is tapped.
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

public class ChangeEvPwd7FormFragment extends BaseFragment {

  @BindView(R.id.tvMsg1)
  TextView tvMsg1;
  @BindView(R.id.editNewPwd)
  EditText editNewPwd;
  @BindView(R.id.editConfirmPwd)
  EditText editConfirmPwd;

  /**
   * Holds the two PIN validators added in initialValidator; isValidForm checks form.validate()
   * before it compares the texts.
   */
  private Form form = new Form();

  /**
   * Set in onViewCreated by casting the host activity, so this fragment must be attached to
   * ChangeEvPwdActivity. It supplies the key config, the earlier response holding ev_token, and
   * step navigation.
   */
  ChangeEvPwdActivity changeEvPwdActivity;
  RsaEncryption rsaEncryption;

  /**
   * Whether each field currently shows plain text. Both start false, matching masked input, and
   * flip on each tap of the right icon.
   */
  boolean pwdVisible;
  boolean confirmPwdVisible;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_change_ev_pwd7_form, container, false);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must be assigned before initialValidator runs, because that method reads getKeyConfig from
    // this activity.
    changeEvPwdActivity = (ChangeEvPwdActivity) getActivity();
    rsaEncryption = new RsaEncryption();

    // set validator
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
    // The request is sent only when both fields pass the PIN validator and hold identical text.
    if (isValidForm()) {
      resetPwd(getActivity(), SharedPrefUtils.getString(changeEvPwdActivity, User.KEY_TOKEN),
          changeEvPwdActivity.geteKycFace(), editNewPwd.getText().toString(),
          editConfirmPwd.getText().toString());
    }
  }

  /**
   * Attaches the validators, picks the header message, and wires the watchers and visibility
   * toggles. It needs the bound views and changeEvPwdActivity, so it is called from onViewCreated.
   */
  private void initialValidator() {
    Validate fieldA = new Validate(editNewPwd);
    fieldA.addValidator(new Validator6PINCode(getContext(), R.string.incentive_error_pin_code));
    form.addValidates(fieldA);

    Validate fieldB = new Validate(editConfirmPwd);
    fieldB.addValidator(new Validator6PINCode(getContext(), R.string.incentive_error_pin_code));
    form.addValidates(fieldB);

    // The first-login config, compared ignoring case, shows the reset message; any other value
    // shows the menu message.
    if (changeEvPwdActivity.getKeyConfig().equalsIgnoreCase(APIConstants.VALUE_CONFIG_FIRST_LOGIN)) {
      tvMsg1.setText(getString(R.string.change_ev_pwd_reset));
    } else {
      tvMsg1.setText(getString(R.string.change_ev_pwd_menu));
    }

    editNewPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        DebugUtil.logInfo(new Exception(), "test beforeTextChanged count=" + count);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        DebugUtil.logInfo(new Exception(), "test onTextChanged count=" + count);
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Re-checks after every edit so that mismatch errors set by isValidForm disappear once the
        // two fields agree.
        runtimeValidation();
      }
    });
    editConfirmPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        DebugUtil.logInfo(new Exception(), "test beforeTextChanged count=" + count);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        DebugUtil.logInfo(new Exception(), "test onTextChanged count=" + count);
      }

      @Override
      public void afterTextChanged(Editable s) {
        runtimeValidation();
      }
    });

    // toggle password visibility when the right drawable is tapped
    editNewPwd.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          // getCompoundDrawables returns drawables in left, top, right, bottom order, so index 2
          // is the right-hand icon.
          int DRAWABLE_RIGHT = 2;

          // A tap counts only if its x lies within the icon's width from the right edge. For
          // example, a field 600 wide with a 48-wide icon accepts x >= 552.
          if (event.getX() >= (
              editNewPwd.getWidth() - editNewPwd.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds()
                  .width())) {
            // Visible switches back to masked text with the show icon; hidden switches to plain
            // text with the hide icon.
            if (pwdVisible) {
              editNewPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                  R.drawable.ic_visibility, 0);
              editNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
              pwdVisible = false;
            } else {
              editNewPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                  R.drawable.ic_visibility_off, 0);
              editNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
              pwdVisible = true;
            }
          }
        }
        // Returning false lets the EditText handle the touch as usual, so focus and cursor
        // placement still happen.
        return false;
      }
    });
    editConfirmPwd.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        int DRAWABLE_RIGHT = 2;
        if (event.getX() >= (editConfirmPwd.getWidth()
            - editConfirmPwd.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
          // The selection end is saved before the transformation method changes and restored
          // afterwards, so the cursor stays where it was.
          int cursorPosition = editConfirmPwd.getSelectionEnd();
          if (confirmPwdVisible) {
            editConfirmPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                R.drawable.ic_visibility, 0);
            editConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPwdVisible = false;
          } else {
            editConfirmPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                R.drawable.ic_visibility_off, 0);
            editConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPwdVisible = true;
          }
          editConfirmPwd.setSelection(cursorPosition);
        }
      }
      return false;
    });
  }

  /**
   * Clears the errors on both fields only when both are non-blank and exactly equal; otherwise any
   * existing error stays. Blank means empty after trim, so "   " counts as empty, while "123456"
   * and "123456 " are not equal.
   */
  private void runtimeValidation() {
    try {
      String newPwd = editNewPwd.getText().toString();
      String confirmPwd = editConfirmPwd.getText().toString();
      if (!(newPwd.trim().length() > 0) || !(confirmPwd.trim().length() > 0) || !newPwd.equals(
          confirmPwd)) {
        return;
      }
      editNewPwd.setError(null);
      editConfirmPwd.setError(null);
    } catch (Exception e) {
    }
  }

  /**
   * Runs the form validators first. If they pass but the texts differ, both fields get the
   * not-match error and false is returned. The result is true only when the validators pass and
   * the texts match exactly.
   */
  private boolean isValidForm() {
    if (form.validate()) {
      if (!editNewPwd.getText().toString().equals(editConfirmPwd.getText().toString())) {
        editNewPwd.setError(getString(R.string.change_ev_pwd_not_match));
        editConfirmPwd.setError(getString(R.string.change_ev_pwd_not_match));
      } else {
        return true;
      }
    }
    return false;
  }

  /**
   * Shows a non-cancelable progress dialog and posts the request. The dialog is dismissed at the
   * end of the response handler, or right away if building the JSON fails.
   */
  private void resetPwd(Context context, String access_token, String e_face, String pwd,
      String confirm_pwd) {
    MProgressDialog.startProgresDialog(context, null, false);
    MProgressDialog.showProgresDialog();
    try {
      String ev_token = "";
      // If the activity holds no earlier ChangeEvPwdResponse, an empty ev_token is sent.
      if (changeEvPwdActivity.getChangeEvPwdResponse() != null) {
        ev_token = changeEvPwdActivity.getChangeEvPwdResponse().getResult().getEv_token();
      }
      DebugUtil.logInfo(new Exception(), "test ev_token");

      JSONObject params = new JSONObject();
      params.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
      params.put(APIConstants.KEY_EV_TOKEN, ev_token);
      // Only the new PIN is encrypted. The same ciphertext is sent as both password and
      // confirmation, because isValidForm has already required the two texts to be equal.
      String encryptPwd = rsaEncryption.encryptData(pwd);
      DebugUtil.logInfo(new Exception(), "test encryptPwd");
      params.put(APIConstants.KEY_PWD, encryptPwd);
      params.put(APIConstants.KEY_CONFIRM_PWD, encryptPwd);

      UserAPI userAPI = new UserAPI(getContext(), 400000);
      userAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_ChangeEvPwdResetPwd(context), params,
          new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
              try {
                DebugUtil.logInfo(new Exception(), "test onResponse");

                ChangeEvPwdResponse changeEvPwdResponse = new Gson()
                    .fromJson(response.toString(), ChangeEvPwdResponse.class);
                // Only code 200 counts as success; any other code shows the response's name field
                // in an error dialog.
                if (changeEvPwdResponse.getCode() == 200) {
                  String[] serverQueries = changeEvPwdResponse.getResult().getQueries();
                  // A missing queries array becomes an empty one. The executor then still runs
                  // and, with no statement able to fail, takes the success path.
                  String[] queries = serverQueries != null ? serverQueries : new String[0];
                  if (queries != null) {
                      DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                        @Override
                        public void run(SQLiteDatabase sqLiteDatabase) {
                          boolean error = false;
                          // Each statement runs on its own. One failure does not stop the rest; it
                          // only marks the whole batch as failed.
                          for (String query : queries) {
                            try {
                              sqLiteDatabase.execSQL(query);
                            } catch (SQLiteException e) {
                              error = true;

                              DebugUtil
                                  .logInfo(new Exception(), "test ee=" + e.getMessage());
                            }
                          }

                          // query fail
                          if (error) {
                            // On any failed statement the login flag is cleared, LoginActivity is
                            // started and the current activity is finished.
                            KitKatToast.makeText(getActivity(),
                                getString(R.string.login_fail),
                                1).show();
                            SharedPrefUtils.setBoolean(getContext(),
                                User.KEY_IS_LOGIN, false);
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                          } else {
                            // query success

                            // set token
                            SharedPrefUtils.setBoolean(getContext(),
                                User.KEY_IS_LOGIN_CONFIRM, true);
                            // Saves the new access token and timestamp from the response, then
                            // reloads the user row by the stored phone, using the same database
                            // handle, so the saved user reflects the statements just run.
                            User.saveToken(getContext(),
                                changeEvPwdResponse.getResult().getAccess_token(),
                                changeEvPwdResponse.getResult().getTimestamp());

                            // refresh user
                            UserDAO userDAO = new UserDAO();
                            User user = userDAO.getUserByUserPhone(sqLiteDatabase,
                                User.getUser(getContext()).getPhone());
                            User.saveUser(getContext(), user);

                            // Navigation to the success step happens only on this path, after the
                            // token and user are stored.
                            changeEvPwdActivity.openSuccess8();
                          }
                        }
                      });
                  }
                } else {
                  // On a non-200 code nothing is written to the database or preferences.
                  dialogError(changeEvPwdActivity, null, changeEvPwdResponse.getName(), false);
                }
              } catch (Exception e) {
                DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
              }
              // Reached after every path through the handler, including caught exceptions, so the
              // dialog from the start of resetPwd is always closed.
              MProgressDialog.dismissProgresDialog();
            }
          });
    } catch (JSONException e) {
      // JSON building failed before any request was sent, so no response will arrive to dismiss
      // the dialog; it is closed here.
      MProgressDialog.dismissProgresDialog();
      dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
    } catch (Exception e2) {
      // Any other failure while preparing the request, such as from encryption, is rethrown
      // unchecked and the dialog stays open.
      throw new RuntimeException(e2);
    }
  }
}
