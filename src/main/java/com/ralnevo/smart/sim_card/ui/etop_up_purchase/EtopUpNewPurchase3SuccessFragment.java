/*
 * Final screen of the flow: shows the message the PIN step stored on the host activity and closes
 * the activity when Done is tapped.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;

public class EtopUpNewPurchase3SuccessFragment extends BaseFragment {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnDone)
    Button btnDone;

    private ETopUpNewPurchaseActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_etop_up_new_purchase_success, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must already hold the message, since setContentView reads it right after this
        // cast.
        mActivity = (ETopUpNewPurchaseActivity) getActivity();
        initialView();
        setContentView();
        getActivity().setTitle(getString(R.string.etop_up_new_purchase));
    }


    private void setContentView() {
        tvMsg.setText(mActivity.getMsg_success());
    }


    private void initialView() {
        btnDone.setTransformationMethod(null);
        // The label is set in code, so it replaces whatever text the layout gives the button.
        btnDone.setText(getString(R.string.new_record_confirm_done));
    }


    @OnClick(R.id.btnDone)
    public void onClickBtnDone() {
        // Finishing the host ends the whole flow rather than returning to an earlier step.
        getActivity().finish();
    }
}
