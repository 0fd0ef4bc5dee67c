/*
 * Shows the top-up menu, where each of three buttons starts its own activity: the e-top-up flow,
 * the SmartLuy screen or the change-PIN flow. Each one is started with plain startActivity rather
 * than for a result, so the RESULT_OK those flows set is not received here.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;

public class TopUpFragment extends BaseFragment {

    @BindView(R.id.btnETopUp)
    Button btnETopUp;
    @BindView(R.id.btnSmartLuy)
    Button btnSmartLuy;
    @BindView(R.id.btnChangePIN)
    Button btnChangePIN;

    public TopUpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_top_up, container, false);

        initialView(view);

        return view;
    }

    private void initialView(View view){

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // All three labels are shown as written rather than in all caps.
        btnETopUp.setTransformationMethod(null);
        btnSmartLuy.setTransformationMethod(null);
        btnChangePIN.setTransformationMethod(null);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnETopUp)
    public void onClickETopUp(){

        openETopUp();

    }

    @OnClick(R.id.btnSmartLuy)
    public void onClickSmartLuy(){
        openSmartLUY();
    }

    @OnClick(R.id.btnChangePIN)
    public void onClickChangePIN(){
        openChangePIN();
    }

    private void openETopUp(){

        Intent intent = new Intent(getContext(), ETopUpActivity.class);

        // An empty string goes in as the extra under SubscriberUpdateProfileFragment.KEY_PHONE.
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE,"");

        startActivity(intent);

    }

    private void openSmartLUY(){
        // Starts SmartLuy with no extras.
        startActivity(new Intent(getContext(), TopUpSmartLuyActivity.class));
    }

    private void openChangePIN(){
        // Starts the change-PIN flow, which begins at its choice screen.
        startActivity(new Intent(getContext(), ETopUpChangePINActivity.class));
    }

}
