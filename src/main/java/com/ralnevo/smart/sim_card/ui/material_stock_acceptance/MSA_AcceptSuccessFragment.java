/*
 * Confirms a completed stock acceptance. It reads the MSA record, builds a message from its date,
 * user and company, and closes the activity with RESULT_OK when Done is tapped. The record is
 * saved with the instance state so the message can be rebuilt after recreation.
 */
package com.ralnevo.smart.sim_card.ui.material_stock_acceptance;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.MSA;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;

public class MSA_AcceptSuccessFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnDone)
    Button btnDone;
    private MSA msa;

    /**
     * Called by MSA_AcceptFragment after a 200 accept reply; the record shown is the one read in
     * onActivityCreated.
     */
    public static MSA_AcceptSuccessFragment newInstance(MSA msa) {
        MSA_AcceptSuccessFragment fragment = new MSA_AcceptSuccessFragment();
        Bundle args = new Bundle();
        args.putSerializable("MSA", msa);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_etop_up_sell_success, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Without saved state the record comes from the activity's intent extras under "MSA",
            // the same key the accept fragment reads; a failure leaves msa null.
            Bundle args = (savedInstanceState == null) ? getActivity().getIntent().getExtras() : savedInstanceState;
            msa = (MSA) args.getSerializable("MSA");
        }catch (Exception e){

        }
        tvMsg.setText(getMessage(msa));
        // Shows the Done label as written rather than in all caps.
        btnDone.setTransformationMethod(null);
        getActivity().setTitle(getString(R.string.msa_title));
    }

    /**
     * With a null record the message holds only the success and date labels. Otherwise the date is
     * converted from the yyyyMMdd pattern to the dd_MM_yyyy pattern and appended, followed by two
     * lines. A position of "TSO" in any letter case gets the TSO name and organisation labels. Any
     * other position, null included, gets the FSO labels.
     */
    private String getMessage(MSA msa){
        String message = getString(R.string.msa_accepted_success) + getString(R.string.msa_date);
        if(msa != null){
            message += DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, msa.getDates());
            if(msa.getUser_position() != null && msa.getUser_position().equalsIgnoreCase("TSO")){
                message += "\n" + getString(R.string.msa_tso) + msa.getUser_name();
                message += "\n" + getString(R.string.msa_tso_org) + msa.getCompany_name();
            }else{
                message += "\n" + getString(R.string.msa_fso) + msa.getUser_name();
                message += "\n" + getString(R.string.msa_fso_org) + msa.getCompany_name();
            }
        }
        return message;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MSA", msa);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btnDone)
    public void onClickDone(){
        // The same RESULT_OK that the activity returns on home or back.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
