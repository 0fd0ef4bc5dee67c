/*
 * Shows a guide screen whose QR image acts as a button: tapping it starts SmartHomeStatusActivity
 * and finishes the host activity, so pressing Back from the status screen does not return to this
 * guide.
 */
package com.ralnevo.smart.sim_card.ui.smart_home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;

public class SmartHomeGuideFragment extends BaseFragment {
    /**
     * Filled by SmartHomeGuideFragment_ViewBinding from R.id.imgQRcode; onActivityCreated
     * dereferences it, so the binding must already have run by then.
     */
    @BindView(R.id.imgQRcode)
    ImageView imgQRcode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_smart_home_guide, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        imgQRcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCPESmartHome();
            }
        });
    }
    /**
     * Finishes the host right after starting the status screen, so the guide is no longer on the
     * back stack.
     */
    private void openCPESmartHome(){
        Intent intent = new Intent(getActivity(), SmartHomeStatusActivity.class);
        startActivity(intent);
        getActivity().finish();
    }
}
