/*
 * Runs a multi-step flow, driven by a server configuration, that either changes a password or
 * resets it on first login. onCreate reads KEY_CONFIG from the launching intent, and getConfig
 * posts that value to the config endpoint. A successful reply is parsed with Gson, and its result
 * picks either the first_login or the change_password configuration block. That block's flags
 * decide which fragment fills R.id.container next, and the public open methods move the flow from
 * step to step. Back handling reads the back-stack count and the current fragment, and leaving the
 * first-login flow returns to LoginActivity.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.model.response.ChangeEvPwdResponse;
import com.ralnevo.smart.sim_card.ui.LoginActivity;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEvPwdActivity extends BaseAppCompatActivity {

    /**
     * Holds the last configuration reply parsed in getConfig. It stays null until that request
     * succeeds, so the step methods that depend on it can only run after the reply arrives.
     */
    private ChangeEvPwdResponse changeEvPwdResponse;
    ChangeEvPwdResponse.ChangeEvPwdResult changeEvPwdResult;
    /**
     * Holds the block that openNextStepFirstLogin picks from the reply, either first_login or
     * change_password. Its need_verify_id and need_verify_face flags steer openNextStep,
     * openNextStepChangeEV and openChangeEvPwd5FaceId.
     */
    ChangeEvPwdResponse.Configuration configuration;


    ChangeEvPwdKnowOldPwdFormFragment changeEvPwdKnowOldPwdFormFragment;

    public Uri getUriTmp1() {
        return uriTmp1;
    }

    public void setUriTmp1(Uri uriTmp1) {
        this.uriTmp1 = uriTmp1;
    }



    private Uri uriTmp1;

    public String getKeyConfig() {
        return keyConfig;
    }

    public void setKeyConfig(String keyConfig) {
        this.keyConfig = keyConfig;
    }

    /**
     * Holds the KEY_CONFIG value from the launching intent. It is compared case-insensitively with
     * VALUE_CONFIG_FIRST_LOGIN to choose the title, the step order, whether a step is recorded on
     * the back stack, and where finishing leads.
     */
    private String keyConfig;

    public String geteKycFace() {
        return eKycFace;
    }

    public void seteKycFace(String eKycFace) {
        this.eKycFace = eKycFace;
    }

    private String eKycFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        try {
            keyConfig = getIntent().getExtras().getString("KEY_CONFIG");
        } catch (Exception e) {
        }
        // The request is asynchronous, so no step fragment exists until its reply arrives; the
        // progress dialog it shows covers that wait.
        getConfig(ChangeEvPwdActivity.this, keyConfig);
        // The first-login value gets the reset title, and every other KEY_CONFIG value gets the
        // change title.
        if (keyConfig.equalsIgnoreCase(APIConstants.VALUE_CONFIG_FIRST_LOGIN))
            setTitle(getString(R.string.change_ev_pwd_reset));
        else
            setTitle(getString(R.string.change_ev_pwd_menu));
    }

    @Override
    public void onBackPressed() {
        onPreviousStep();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home)
            onPreviousStep();
        // Up is passed to onPreviousStep, but the returned result still comes from the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles both the hardware Back key and the toolbar Up item. With more than one back-stack
     * entry it pops one, except that the face-check screen ignores Back and the success screen
     * jumps to the main screen. With exactly one entry the flow finishes. With none, which happens
     * when only screens added without a back-stack entry have been shown, it finishes and also
     * calls super.onBackPressed.
     */
    private void onPreviousStep() {
        int fragmentsInStack = getSupportFragmentManager().getBackStackEntryCount();
        DebugUtil.logInfo(new Exception(), "test onBackPressed fragmentsInStack=" + fragmentsInStack);
        if (fragmentsInStack > 1) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            // Back does nothing here apart from writing a log line, so the user cannot leave the
            // face-check screen with Back.
            if (fragment instanceof ChangeEvPwd6FaceIdCheckFragment) {
                DebugUtil.logInfo(new Exception(), "test onBackPressed fragmentsInStack=" + fragmentsInStack);
            } else if (fragment instanceof ChangeEvPwd8SuccessFragment)
                openMainScreen();
            else if (fragment instanceof ChangeEvPwd2VerifyPhoneFragment)
                getSupportFragmentManager().popBackStack();
            else
                getSupportFragmentManager().popBackStack();
        } else if (fragmentsInStack == 1) onFinish();
        else {
            onFinish();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == 66) {
            DebugUtil.logInfo(new Exception(), "test onKeyUp keyCode=" + keyCode);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * In the first-login flow LoginActivity is started before finishing, so leaving the reset
     * returns to login; in the change flow the activity simply closes.
     */
    private void onFinish() {
        if (keyConfig.equalsIgnoreCase(APIConstants.VALUE_CONFIG_FIRST_LOGIN)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Posts a JSON body holding the KEY_CONFIG value and shows a non-cancelable progress dialog
     * until the listener runs. A code of 200 continues through openNextStepFirstLogin. Any other
     * code shows the reply's name as the error text, and an exception during parsing or navigation
     * shows a generic message; both dialogs close the screen on OK. If building the body fails,
     * the dialog is dismissed and no request is sent.
     */
    private void getConfig(final Context context, final String keyConfig) {
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.showProgresDialog();
        try {
            JSONObject dataBody = new JSONObject();
            dataBody.put(APIConstants.KEY_CONFIG, keyConfig);
            new UserAPI(context, 0).mRrequestJSONObjectHeader(APIConstants.getAPI_ChangeEvPwdConfig(context), dataBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MProgressDialog.dismissProgresDialog();
                    try {
                        DebugUtil.logInfo(new Exception(), "test response res=" + response.toString());
                        // Gson maps the whole reply into ChangeEvPwdResponse, and getCode supplies
                        // the status checked next.
                        changeEvPwdResponse = new Gson().fromJson(response.toString(), ChangeEvPwdResponse.class);
                        if (changeEvPwdResponse.getCode() == 200) {
                            openNextStepFirstLogin(changeEvPwdResponse, keyConfig);
                        } else {
                            dialogError(ChangeEvPwdActivity.this, null, changeEvPwdResponse.getName(), true);
                        }
                    } catch (Exception ex) {
                        dialogError(ChangeEvPwdActivity.this, null, getString(R.string.something_went_wrong), true);
                    }
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
        }
    }

    public ChangeEvPwdResponse getChangeEvPwdResponse() {
        return changeEvPwdResponse;
    }

    public void setChangeEvPwdResponse(ChangeEvPwdResponse changeEvPwdResponse) {
        this.changeEvPwdResponse = changeEvPwdResponse;
    }

    /**
     * Stores the result and picks the configuration block. First login always continues with
     * openNextStep. In the change flow, a true has_changed_password continues with openNextStep,
     * while false opens the know-old-password form instead.
     */
    private void openNextStepFirstLogin(ChangeEvPwdResponse changeEvPwdResponse, String keyConfig) {
        changeEvPwdResult = changeEvPwdResponse.getResult();
        if (keyConfig.equalsIgnoreCase(APIConstants.VALUE_CONFIG_FIRST_LOGIN)) {
            configuration = changeEvPwdResult.getConfigurations().getFirst_login();
            openNextStep();
        } else {
            configuration = changeEvPwdResult.getConfigurations().getChange_password();
            if (changeEvPwdResult.isHas_changed_password())
                openNextStep();
            else
                openChangeEvKnowOldPwdForm();
        }
    }

    /**
     * Chooses the first screen after the configuration is loaded, with ID verification taking
     * priority over face verification. When neither flag is set, first login goes straight to the
     * new-password form, but the change flow still opens the ID verification screen. For example,
     * need_verify_id=false and need_verify_face=false in the change flow lands on VerifyId.
     */
    public void openNextStep() {
        if (configuration.isNeed_verify_id())
            openChangeEvPwd3VerifyId();
        else if (configuration.isNeed_verify_face())
            openChangeEvPwd5FaceId();
        else {
            if (keyConfig.equalsIgnoreCase(APIConstants.VALUE_CONFIG_FIRST_LOGIN)) {
                openChangeEvPwd7Form();
            } else
                openChangeEvPwd3VerifyId();
        }
    }

    /**
     * Follows the same priority as openNextStep, but the ID branch opens the capture screen, and
     * with no flag set it always ends at the new-password form.
     */
    public void openNextStepChangeEV() {
        if (configuration.isNeed_verify_id())
            openChangeEvPwd4CaptureId();
        else if (configuration.isNeed_verify_face())
            openChangeEvPwd5FaceId();
        else
            openChangeEvPwd7Form();
    }

    ChangeEvPwd1Fragment frgChangeEvPwd;

    public void openChangeEvPwd1D() {
        frgChangeEvPwd = new ChangeEvPwd1Fragment();
        // Uses add rather than replace, so any fragment already in the container stays underneath;
        // the tag is the localized menu string.
        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .add(R.id.container, frgChangeEvPwd, getString(R.string.change_ev_pwd_menu)).commit();
    }

    ChangeEvPwd2VerifyPhoneFragment frgVerifyPhone;

    public void openChangeEvPwd2VerifyPhone() {
        frgVerifyPhone = new ChangeEvPwd2VerifyPhoneFragment();
        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.container, frgVerifyPhone, "VerifyPhone").commit();
    }

    ChangeEvPwd3VerifyIDFragment frgVerifyId;

    public void openChangeEvPwd3VerifyId() {
        frgVerifyId = new ChangeEvPwd3VerifyIDFragment();
        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.container, frgVerifyId, "VerifyId").commit();
    }

    ChangeEvPwd4CaptureIdFragment frgCaptureId;

    public void openChangeEvPwd4CaptureId() {
        frgCaptureId = new ChangeEvPwd4CaptureIdFragment();
        // Only the first-login flow records this step on the back stack. In the change flow the
        // replace adds no entry, so the count that onPreviousStep reads does not grow.
        if (keyConfig.equalsIgnoreCase(APIConstants.VALUE_CONFIG_FIRST_LOGIN))
            getSupportFragmentManager().beginTransaction().addToBackStack(null)
                    .replace(R.id.container, frgCaptureId, "CaptureId").commit();
        else
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, frgCaptureId, "CaptureId").commit();
    }

    ChangeEvPwd6FaceIdCheckFragment frgFaceIdCheck;
    ChangeEvPwd5FaceIdFragment frgFaceId;

    public void openChangeEvPwd5FaceId() {
        // Checks the face flag again here, so a call made while need_verify_face is false skips
        // straight to the new-password form.
        if (configuration.isNeed_verify_face()) {
            frgFaceId = new ChangeEvPwd5FaceIdFragment();
            getSupportFragmentManager().beginTransaction().addToBackStack(null)
                    .replace(R.id.container, frgFaceId, "FaceId").commit();
        } else
            openChangeEvPwd7Form();
    }

    public void openFaceIdCheck6() {
        frgFaceIdCheck = new ChangeEvPwd6FaceIdCheckFragment();
        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.container, frgFaceIdCheck, "FaceCheck").commit();
    }

    ChangeEvPwd7FormFragment frgNewEvPwd;

    public void openChangeEvPwd7Form() {
        frgNewEvPwd = new ChangeEvPwd7FormFragment();
        // Adds no back-stack entry, so the count that onPreviousStep reads stays the same as
        // before the form appeared.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, frgNewEvPwd, "ChangePwdForm").commit();
    }

    ChangeEvPwd8SuccessFragment frgSuccess;
    /**
     * Tag under which openSuccess8 places the success fragment.
     */
    String tagSuccess = "Success";

    public void openSuccess8() {
        frgSuccess = new ChangeEvPwd8SuccessFragment();
        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.container, frgSuccess, tagSuccess).commit();
    }

    public void openChangeEvKnowOldPwdForm() {
        changeEvPwdKnowOldPwdFormFragment = new ChangeEvPwdKnowOldPwdFormFragment();
        // Uses the same ChangePwdForm tag as the new-password form and, like it, adds no
        // back-stack entry.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, changeEvPwdKnowOldPwdFormFragment, "ChangePwdForm").commit();
    }

    public void openMainScreen() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity before MainActivity starts, so Back from the main screen cannot return into
        // this flow.
        finishAffinity();
        Intent mainScreenIntent = new Intent(this, MainActivity.class);
        mainScreenIntent.putExtra("promotion_id", 0);
        mainScreenIntent.putExtra("KEY_OPEN_APP", false);
        startActivity(mainScreenIntent);
    }

    /**
     * Shows a modal error dialog that neither Back nor an outside tap can dismiss, so OK is the
     * only way out. A null title hides the title view, and both title and message are rendered as
     * HTML. When needCloseScreen is true, OK also finishes the given activity.
     */
    public void dialogError(Activity context, String title, String msg, final boolean needCloseScreen) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        /** Setting the dialog layout */
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        if (title == null) tvTitle.setVisibility(View.GONE);
        else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(BaseFragment.fromHtml(title));
        }
        ((TextView) dialog.findViewById(R.id.tvMsg)).setText(BaseFragment.fromHtml(msg));
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            if (needCloseScreen) {
                context.finish();
            }
        });
        dialog.show();
    }

    private void requestOTP(Context context, final String ev_token) {
        try {
            DebugUtil.logInfo(new Exception(), "test ev_token=" + ev_token);
            JSONObject body = new JSONObject();
            body.put(APIConstants.KEY_EV_TOKEN, ev_token);
            new UserAPI(context, 400000).mRrequestJSONObjectHeader(APIConstants.getAPI_ChangeEvPwdSendOtp(context), body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        DebugUtil.logInfo(new Exception(), "test onResponse response=" + response.toString());
                        ChangeEvPwdResponse otpResponse = new Gson().fromJson(response.toString(), ChangeEvPwdResponse.class);
                        if (otpResponse.getCode() == 200) {
                            // continues with the configuration loaded earlier
                            openNextStepFirstLogin(changeEvPwdResponse, keyConfig);
                        } else {
                            dialogError(ChangeEvPwdActivity.this, null, otpResponse.getName(), true);
                        }
                    } catch (Exception e) {
                        DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                        dialogError(ChangeEvPwdActivity.this, null, getString(R.string.something_went_wrong), false);
                    }
                    MProgressDialog.dismissProgresDialog();
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            dialogError(ChangeEvPwdActivity.this, null, getString(R.string.something_went_wrong), false);
        }
    }
}
