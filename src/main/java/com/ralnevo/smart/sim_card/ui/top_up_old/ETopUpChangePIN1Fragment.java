/*
 * Shows the change-PIN form with current, new and confirm PIN fields, whose views ButterKnife
 * binds through ETopUpChangePIN1Fragment_ViewBinding. Pressing submit asks the hosting
 * ETopUpChangePINActivity to move to its success step, which replaces this fragment.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;

public class ETopUpChangePIN1Fragment extends BaseFragment {

    @BindView(R.id.editCurrentPIN)
    EditText editCurrentPIN;

    @BindView(R.id.editNewPIN)
    EditText editNewPIN;

    @BindView(R.id.editConfirmNewPIN)
    EditText editConfirmNewPIN;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private ETopUpChangePINActivity mActivity;

    public ETopUpChangePIN1Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_etop_up_change_pin_1, container, false);

        initialView(view);

        return view;
    }

    private void initialView(View view){

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null transformation method shows the button label as written, without the all-caps
        // transform.
        btnSubmit.setTransformationMethod(null);

        // The cast requires the host to be ETopUpChangePINActivity; any other host throws
        // ClassCastException here.
        mActivity = (ETopUpChangePINActivity) getActivity();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnSubmit)
    public void onClickResetPIN(){
        mActivity.openChangePIN2();

    }

}
