/*
 * Final top-up step. It inflates the success layout and offers a Done button that finishes the
 * hosting ETopUpActivity, which ends the flow.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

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

public class ETopUp3ConfirmSuccessFragment extends BaseFragment {

    private ETopUpActivity eTopUpActivity;

    @BindView(R.id.tvTopUpMsg)
    TextView tvTopUpMsg;
    @BindView(R.id.btnDone)
    Button btnDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_etop_up_3_confirm_success, container, false);
        initialView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setting the transformation method to null removes the default all-caps transformation
        // from the Done label.
        btnDone.setTransformationMethod(null);
        // The cast requires the host to be ETopUpActivity; any other host throws
        // ClassCastException here.
        eTopUpActivity = (ETopUpActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //! Initial UI
    private void initialView(View view) {
    }


    /**
     * Finishing the activity closes the screen that hosts every step, so Done does not go back to
     * the PIN or amount steps.
     */
    @OnClick(R.id.btnDone)
    public void onClickDone(){
        //! Close the top-up screen
        eTopUpActivity.finish();
    }
}
