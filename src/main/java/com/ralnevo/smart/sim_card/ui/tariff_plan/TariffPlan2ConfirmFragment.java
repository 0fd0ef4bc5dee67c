/*
 * Runs the confirm step of changing a tariff plan. It shows the plan summary held by the host
 * ChangeTariffPlanActivity, lets the user pick an EV account and enter a PIN, then posts the plan
 * token, the chosen EV number and the RSA-encrypted PIN to the change-plan-confirm API.
 * evNumSelected is shared state: setEvRadioView or the radio listener writes it, and isValid and
 * requestConfirm read it. While the request is pending, a progress dialog shows a seconds
 * countdown. The response stops the countdown, dismisses the dialog and either opens the success
 * step through the activity or shows an error dialog.
 */
package com.ralnevo.smart.sim_card.ui.tariff_plan;

import android.content.Context;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.databinding.FragmentTariffPlan2ConfirmBinding;
import com.ralnevo.smart.sim_card.model.response.tariff_plan.TariffPlanResponse;
import com.ralnevo.smart.sim_card.model.response.tariff_plan.TariffPlanSummary;
import com.ralnevo.smart.sim_card.ui.change_ev_pwd.RsaEncryption;
import com.ralnevo.smart.sim_card.ui.etop_up.EtopUpPerformPINLessFragment;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.StringUtils;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.Validator6PINCode;

import org.json.JSONException;
import org.json.JSONObject;

public class TariffPlan2ConfirmFragment extends BaseFragment {

    /**
     * Set in onCreateView; every later view access goes through it.
     */
    private FragmentTariffPlan2ConfirmBinding binding;
    /**
     * Assigned in onViewCreated and used for the summary, both EV numbers, the plan token and
     * navigation to the success step.
     */
    ChangeTariffPlanActivity mActivity;

    /**
     * Holds the PIN validator added in initialView; isValid calls form.validate().
     */
    Form form = new Form();
    RsaEncryption rsaEncryption;

    /**
     * Starts false, so the PIN is masked; the touch listener flips it each time the end icon is
     * tapped.
     */
    boolean pwdVisible;
    /**
     * Divisor that turns remaining milliseconds into whole seconds for the countdown text, e.g.
     * 59500 / 1000 = 59.
     */
    final long millisecond = 1000;
    /**
     * A new timer is created for each confirm request. It is cancelled on a response, on a
     * JSONException and in onDestroyView.
     */
    CountDownTimer countDownTimer;

    /**
     * The raw EV number sent with the request; while it is null or empty, isValid returns false.
     */
    String evNumSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentTariffPlan2ConfirmBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before setContentView, which reads the summary and EV numbers from the
        // activity.
        mActivity = (ChangeTariffPlanActivity) getActivity();
        initialView();

        setContentView(mActivity.getSummary());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it no longer writes to the progress dialog once this view is
        // gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The click is wired by the ButterKnife binding class; nothing is sent unless isValid passes.
     */
    @OnClick(R.id.btnConfirm)
    public void onClickConfirm() {
        if (isValid()) {
            requestConfirm(getContext(), binding.editEvPwd.getText().toString());
        }
    }

    private boolean isValid() {
        // Runs before the account check, so the PIN is always validated even when no account is
        // selected.
        boolean isValidForm = form.validate();
        boolean isSelected = !StringUtils.isEmpty(evNumSelected);

        if (!isValidForm)
            return false;
        else if (!isSelected)
            return false;
        else return true;
    }

    private void initialView() {
        // Used only in requestConfirm to encrypt the PIN before it goes into the request.
        rsaEncryption = new RsaEncryption();

        binding.rgEvAccount.setOnCheckedChangeListener(oncheckEV);

        Validate mValidatePin = new Validate(binding.editEvPwd);
        // The PIN field fails validation with the incentive_error_pin_code message when
        // Validator6PINCode rejects it.
        mValidatePin.addValidator(new Validator6PINCode(getContext(), R.string.incentive_error_pin_code));
        form.addValidates(mValidatePin);

        // Tapping the end drawable toggles password visibility
        binding.editEvPwd.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A tap counts only if it lands over the right-hand compound drawable, e.g. field
                // width 600 and icon width 48 gives x >= 552.
                if (event.getX() >= (binding.editEvPwd.getWidth() - binding.editEvPwd.getCompoundDrawables()[2].getBounds().width())) {
                    // The cursor position is saved before the transformation method is swapped and
                    // restored afterwards, so toggling visibility keeps the caret in place.
                    int selection = binding.editEvPwd.getSelectionEnd();
                    if (pwdVisible) {
                        // set drawable image here
                        binding.editEvPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility, 0);
                        // hide pass
                        binding.editEvPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        pwdVisible = false;
                    } else {
                        // set drawable image here
                        binding.editEvPwd.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off, 0);
                        // show pass
                        binding.editEvPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        pwdVisible = true;
                    }
                    binding.editEvPwd.setSelection(selection);
                }
            }

            // Returning false lets the EditText still handle the touch normally, for focus and
            // cursor placement.
            return false;
        });

    }

    /**
     * Each label formats a string resource and renders it as HTML; for price and total, the dollar
     * string is appended to the amount before formatting.
     */
    private void setContentView(TariffPlanSummary summary) {
        binding.tvPhone.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), summary.getPhone())));
        binding.tvPLan.setText(fromHtml(String.format(getResources().getString(R.string.tariff_plan_plan), summary.getPlan_name())));
        binding.tvPrice.setText(fromHtml(String.format(getResources().getString(R.string.tariff_plan_price), summary.getPlan_fee() + getString(R.string.etop_up_statement_dollar))));
        binding.tvTotalPrice.setText(fromHtml(String.format(getResources().getString(R.string.tariff_plan_total_price), summary.getTotal() + getString(R.string.etop_up_statement_dollar))));

        setEvRadioView(this.mActivity.getEvNum1(), this.mActivity.getEvNum2());
    }

    /**
     * There are four cases. With no accounts, the picker is hidden. With both, both are shown but
     * none is checked, so confirm stays blocked until the user picks one. With only one, it is
     * preselected and the other button is hidden.
     */
    private void setEvRadioView(String evAcc1, String evAcc2) {

        if (StringUtils.isEmpty(evAcc1) && StringUtils.isEmpty(evAcc2)) {
            binding.tvSelectAccount.setVisibility(View.GONE);
            binding.rgEvAccount.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(evAcc1) && !StringUtils.isEmpty(evAcc2)) {
            //both account
            binding.rbAcount1.setText(EtopUpPerformPINLessFragment.convertEVNumber(evAcc1));
            binding.rbAcount2.setText(EtopUpPerformPINLessFragment.convertEVNumber(evAcc2));

        } else if (!StringUtils.isEmpty(evAcc1)) {
            this.evNumSelected = evAcc1;
            // The listener is already attached by initialView, so this also triggers oncheckEV,
            // which writes the same number again.
            binding.rbAcount1.setChecked(true);
            binding.rbAcount1.setText(EtopUpPerformPINLessFragment.convertEVNumber(evAcc1));
            binding.rbAcount2.setVisibility(View.GONE);
        } else {
            this.evNumSelected = evAcc2;
            binding.rbAcount2.setChecked(true);
            binding.rbAcount2.setText(EtopUpPerformPINLessFragment.convertEVNumber(evAcc2));
            binding.rbAcount1.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the checked button back to the raw EV number from the activity, not to the converted
     * text shown on the button.
     */
    RadioGroup.OnCheckedChangeListener oncheckEV = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group.getId() == R.id.rgEvAccount) {
                if (binding.rbAcount1.isChecked()) {
                    evNumSelected = mActivity.getEvNum1();
                } else if (binding.rbAcount2.isChecked()) {
                    evNumSelected = mActivity.getEvNum2();

                }
            }
        }
    };

    /**
     * The dialog and countdown start before the JSON is built. Both the response path and the
     * JSONException path must therefore cancel the timer and dismiss the dialog.
     */
    private void requestConfirm(Context context, String evPwd) {

        // 60 * 1000 = 60000 ms with 1000 ms ticks, so the dialog counts down from about 60.
        loadingProgress(60 * 1000, 1000);

        try {
            JSONObject request = new JSONObject();
            request.put(APIConstants.KEY_TARIFF_PLAN_TOKEN, mActivity.getPlanToken());
            request.put(APIConstants.KEY_TARIFF_PLAN_EV_PHONE, this.evNumSelected);

            String password = rsaEncryption.encryptData(evPwd);

            request.put(APIConstants.KEY_TARIFF_PLAN_PWD, password);

            UserAPI mUserAPI = new UserAPI(getContext(), 80*1000);
            mUserAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_ChangePlanConfirm(context)
                    , request, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (countDownTimer != null) countDownTimer.cancel();
                                DebugUtil.logInfo(new Exception(), "test onResponse response=" + response.toString());
                                Gson gson = new Gson();
                                TariffPlanResponse resp = gson.fromJson(response.toString(), TariffPlanResponse.class);

                                // Code 200 passes the response name as the success message, along
                                // with has_changed_plan and the changed-plan timer. Any other code
                                // shows the response name in an error dialog.
                                if (resp.getCode() == 200) {
                                    mActivity.open3Success(resp.getName(), resp.getResult().isHas_changed_plan(), resp.getResult().getChanged_plan_timer());
                                } else {
                                    dialogError(mActivity, null, resp.getName(), false);
                                }
                            } catch (Exception e) {
                                // Any failure while parsing or reading the response, such as a
                                // missing result, ends in the generic error dialog.
                                DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                                dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
                            }
                            // Runs after both the success path and the failure path, so the dialog
                            // closes on every response delivered here.
                            MProgressDialog.dismissProgresDialog();
                        }
                    });
        } catch (JSONException e) {
            // No request was sent, so this undoes loadingProgress directly.
            if (countDownTimer != null) countDownTimer.cancel();
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
        }
    }

    /**
     * Creates and shows the progress dialog first, then starts the countdown that rewrites its
     * message.
     */
    private void loadingProgress(final long millisInFuture, long countDownInterval) {
        MProgressDialog.startProgresDialog(getActivity(), getString(R.string.tariff_plan_inprogress), false);
        MProgressDialog.showProgresDialog();
        setTvCountDownTimer(millisInFuture, countDownInterval);
    }

    private void setTvCountDownTimer(final long millisInFuture, long countDownInterval) {
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                // Appends the remaining seconds, e.g. "(42)" with 42 seconds left.
                MProgressDialog.setMessage(getString(R.string.tariff_plan_inprogress) + " (" + (millisUntilFinished / millisecond) + ")");
            }

            public void onFinish() {
                // Drops the counter when time runs out; the dialog stays open until a response or
                // error closes it.
                MProgressDialog.setMessage(getString(R.string.tariff_plan_inprogress));
            }
        }.start();
    }

}
