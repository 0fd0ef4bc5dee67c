/*
 * Shows the outcome of a PIN-based sale from its arguments. newInstance stores the title, phone
 * and amount in a Bundle. onActivityCreated marks the host's result as a success, then formats
 * these values as HTML into three text views. The done button closes the whole host activity, so
 * the caller receives the RESULT_OK that was already set.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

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

/**
 * Result page of a PIN-based sale. The title is the server's confirmation text; the PIN codes
 * themselves go to the customer's phone. Nothing here sells again, so the EV numbers are not kept.
 */
public class EtopUpPerformSuccessPINBaseFragment extends BaseFragment {
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_PHONE = "ARG_PHONE";
    private static final String ARG_AMOUNT = "ARG_AMOUNT";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvPinCode)
    TextView tvPinCode;
    @BindView(R.id.btnDone)
    Button btnDone;

    public static EtopUpPerformSuccessPINBaseFragment newInstance(String title, String phone, String amount, String evNum1, String evNum2) {
        EtopUpPerformSuccessPINBaseFragment fragment = new EtopUpPerformSuccessPINBaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_PHONE, phone);
        args.putString(ARG_AMOUNT, amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_etop_up_sell_pin_base_success, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        ((ETopUpPerformActivity) getActivity()).setSuccess(true);
        getActivity().setTitle(getString(R.string.etop_up_success_title));
        // The empty-string default covers a missing title. Phone and amount have no default, so a
        // missing one is passed to String.format as null.
        tvTitle.setText(fromHtml(args.getString(ARG_TITLE, "")));
        tvMsg.setText(fromHtml(String.format(getString(R.string.e_top_up_sell_phone), args.getString(ARG_PHONE))));
        tvPinCode.setText(fromHtml(String.format(getString(R.string.e_top_up_sell_amount), args.getString(ARG_AMOUNT))));
        // Removes any transformation, such as all-caps, so the label shows exactly as written in
        // resources.
        btnDone.setTransformationMethod(null);
    }

    @OnClick(R.id.btnDone)
    public void onClickDone() {
        getActivity().finish();
    }
}
