/*
 * First step of the change-EV-password flow: as soon as its view exists, it asks the server to
 * send an OTP for the ev_token held by the hosting ChangeEvPwdActivity, and the Continue button
 * repeats that request. Both paths read the token through getChangeEvPwdResponse().getResult(), so
 * the host must already hold that response with a result. A reply with code 200 hands control to
 * the activity's phone-verification step, and any other reply shows an error dialog. The phone
 * field is filled from the stored user and locked.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.content.Context;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ChangeEvPwdResponse;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEvPwd1Fragment extends BaseFragment {

    /**
     * Host activity, set in onViewCreated; it supplies the ev_token and the step switch used by
     * the response handler.
     */
    ChangeEvPwdActivity changeEvPwdActivity;

    @BindView(R.id.editPhoneNumber)
    EditText editPhoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_ev_pwd1, container, false);
        // Inflated as GONE, so this step is not shown while its request runs.
        rootView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changeEvPwdActivity = (ChangeEvPwdActivity) getActivity();
        String ev_token = changeEvPwdActivity.getChangeEvPwdResponse().getResult().getEv_token();
        requestOTP(getActivity(), ev_token);
        // Filled only when a stored user exists: the field is cleared, given the user's phone and
        // then disabled so it cannot be edited.
        if (User.getUser(getActivity()) != null) {
            String phone = User.getUser(getContext()).getPhone();
            editPhoneNumber.setText("");
            editPhoneNumber.append(phone);
            editPhoneNumber.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnContinue)
    public void onClickContinue() {
        String ev_token = changeEvPwdActivity.getChangeEvPwdResponse().getResult().getEv_token();
        requestOTP(getActivity(), ev_token);
    }


    private void requestOTP(final Context context, String ev_token) {
        // The dialog is shown before the body is built, so it also covers the JSON step; the
        // JSONException path below dismisses it.
        MProgressDialog.startProgresDialog(context, null, false);
        MProgressDialog.showProgresDialog();
        try {
            String log = "test ev_token=" + ev_token;
            DebugUtil.logInfo(new Exception(), log);
            JSONObject body = new JSONObject();
            body.put(APIConstants.KEY_EV_TOKEN, ev_token);
            UserAPI userAPI = new UserAPI(getContext(), 400000);
            userAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_ChangeEvPwdSendOtp(context), body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        String log = "test onResponse response=" + jsonObject.toString();
                        DebugUtil.logInfo(new Exception(), log);
                        ChangeEvPwdResponse response = new Gson().fromJson(jsonObject.toString(), ChangeEvPwdResponse.class);
                        // Code 200 means the OTP was sent, so the activity moves on; any other
                        // code shows the response's name field as the error text.
                        if (response.getCode() == 200) {
                            changeEvPwdActivity.openChangeEvPwd2VerifyPhone();
                        } else {
                            dialogError(changeEvPwdActivity, null, response.getName(), true);
                        }
                    } catch (Exception e) {
                        String log2 = "test Exception e=" + e.getMessage();
                        DebugUtil.logInfo(new Exception(), log2);
                        dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
                    }
                    // Runs after both branches and after the catch, so the dialog closes even when
                    // handling throws.
                    MProgressDialog.dismissProgresDialog();
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
        }
    }


}
