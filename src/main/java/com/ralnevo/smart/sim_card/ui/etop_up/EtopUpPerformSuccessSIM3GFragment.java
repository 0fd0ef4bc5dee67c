/*
 * Shows the result of a top-up to a non-4G number and lets the dealer either close the screen or
 * start a SIM swap. The caller creates the fragment with newInstance and fills in phone, amount
 * and incentive through setParam. onSaveInstanceState stores those three under the ARG_ keys, and
 * onActivityCreated reads them back when the fragment is recreated before formatting them into the
 * three text views. The host must be an ETopUpPerformActivity, because it is cast to one to mark
 * the top-up as successful.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.swap_sim.SubscriberSwapSIMActivity;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

/**
 * Result page of a top-up to a number whose SIM is not 4G: shows the sale and offers a swap to
 * 4G with the dealer incentive for it.
 */
public class EtopUpPerformSuccessSIM3GFragment extends BaseFragment {
    /**
     * These keys are used only for this fragment's saved-state bundle, not for fragment arguments.
     */
    private static final String ARG_PHONE = "ARG_PHONE";
    private static final String ARG_AMOUNT = "ARG_AMOUNT";
    private static final String ARG_INCENTIVE = "ARG_INCENTIVE";

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnSwapSIM)
    Button btnSwapSIM;

    private String phone;
    private String amount;
    private String incentive;

    public static EtopUpPerformSuccessSIM3GFragment newInstance() {
        return new EtopUpPerformSuccessSIM3GFragment();
    }

    /**
     * Call before the fragment is shown; the values are saved with its state afterwards.
     */
    public void setParam(String msisdn, String amount, String incentive) {
        this.phone = msisdn;
        this.amount = amount;
        this.incentive = incentive;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_etop_up_ask_swap_sim, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a recreated fragment gets a bundle. On the first show, the values set through
        // setParam are left as they are.
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString(ARG_PHONE);
            amount = savedInstanceState.getString(ARG_AMOUNT);
            incentive = savedInstanceState.getString(ARG_INCENTIVE);
        }
        ((ETopUpPerformActivity) getActivity()).setSuccess(true);
        getActivity().setTitle(getString(R.string.etop_up_success_title));
        // Each string resource is formatted with one value and then passed through fromHtml, so
        // any markup in the resource is rendered rather than shown as text.
        tvPhone.setText(fromHtml(String.format(getString(R.string.e_top_up_sell_phone), phone)));
        tvAmount.setText(fromHtml(String.format(getString(R.string.swap_sim_amount), amount)));
        tvMsg.setText(fromHtml(String.format(getString(R.string.swap_sim_msg), incentive)));
        // Clearing the transformation method keeps each button label exactly as written, instead
        // of applying any all-caps styling from the theme.
        btnClose.setTransformationMethod(null);
        btnSwapSIM.setTransformationMethod(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_PHONE, phone);
        outState.putString(ARG_AMOUNT, amount);
        outState.putString(ARG_INCENTIVE, incentive);
    }

    @OnClick(R.id.btnClose)
    public void onClickClose() {
        getActivity().finish();
    }

    /**
     * The swap screen reads the phone from shared preferences under KEY_PHONE.
     */
    @OnClick(R.id.btnSwapSIM)
    public void onClickSwapSIM() {
        // The phone number is passed to the swap screen through shared preferences, not through
        // the intent. Because this activity finishes afterwards, Back from the swap screen does
        // not return to this result page.
        SharedPrefUtils.setString(getActivity(), SubscriberUpdateProfileFragment.KEY_PHONE, phone);
        startActivity(new Intent(getActivity(), SubscriberSwapSIMActivity.class));
        getActivity().finish();
    }
}
