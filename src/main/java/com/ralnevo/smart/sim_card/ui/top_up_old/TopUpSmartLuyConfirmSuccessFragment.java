/*
 * Last screen of the top-up flow: a message and a Done button that ends the flow by finishing the
 * host activity.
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

public class TopUpSmartLuyConfirmSuccessFragment extends BaseFragment {

	@BindView(R.id.tvTopUpMsg)
	TextView tvTopUpMsg;
	
	@BindView(R.id.btnDone)
	Button btnDone;
	
	/**
	 * Set in onActivityCreated and used by onClickDone; the cast throws unless the host is
	 * TopUpSmartLuyActivity.
	 */
	private TopUpSmartLuyActivity mActivity; 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_top_up_smart_luy_confirm_success, container, false);
		initialView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no transformation method, the label shows as written rather than in the theme's
		// all-caps style.
		btnDone.setTransformationMethod(null);
		mActivity = (TopUpSmartLuyActivity) getActivity();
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
    public void onClickDone() {
    	// Finishing the activity ends the flow in one step, since no earlier step is on the back
    	// stack.
    	mActivity.finish();
    }
	

	private void initialView(View view) {
	}
}
