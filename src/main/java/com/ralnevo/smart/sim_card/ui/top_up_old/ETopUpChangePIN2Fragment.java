/*
 * Shows the success screen that ends the change-PIN flow, with its message view and done button
 * bound by ButterKnife. Unlike the other steps it keeps no reference to the host activity and
 * reaches it only through getActivity() when done is pressed.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.app.Activity;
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

public class ETopUpChangePIN2Fragment extends BaseFragment {

    @BindView(R.id.tvChangePINMsg)
    TextView tvChangePINMsg;

    @BindView(R.id.btnDone)
    Button btnDone;

    public ETopUpChangePIN2Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_etop_up_change_pin_confirm_success_3, container, false);

        initialView(view);

        return view;
    }

    private void initialView(View view){

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps the done label as written instead of all caps.
        btnDone.setTransformationMethod(null);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnDone)
    public void onClickDone(){
        // Done finishes the host with RESULT_OK, the same as back on this step.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

}
