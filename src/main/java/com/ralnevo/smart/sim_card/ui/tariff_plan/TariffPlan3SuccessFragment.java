/*
 * Shows the final success message of the tariff plan change and marks the change flow as
 * successful on the host activity. The message comes from setParam, or from a default built from
 * the summary's phone and plan name when it is blank. The Done button finishes the host activity.
 */
package com.ralnevo.smart.sim_card.ui.tariff_plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.databinding.FragmentTariffPlan3SuccessBinding;
import com.ralnevo.smart.sim_card.model.response.tariff_plan.TariffPlanSummary;

public class TariffPlan3SuccessFragment extends BaseFragment {

    private FragmentTariffPlan3SuccessBinding binding;
    boolean isDestroyed = false;

    private String message;
    ChangeTariffPlanActivity mActivity;


    /**
     * Only message is stored. It must be set before the view is created, because onViewCreated
     * reads it.
     */
    public void setParam(String message, boolean mHasChangedPlan, int mChangedPlanTimer) {
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentTariffPlan3SuccessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = (ChangeTariffPlanActivity) getActivity();

        setContentView(mActivity.getSummary());
        // A static flag on the activity class, set once the success screen is shown.
        ChangeTariffPlanActivity.setIsSuccess(true);
    }

    private void setContentView(TariffPlanSummary summary) {

        // A null message or one made only of whitespace falls back to the formatted success text
        // with the phone and plan name.
        if (message == null || message.trim().length() == 0){
            message = String.format(getResources().getString(R.string.tariff_plan_msg_success),
                    summary.getPhone(), summary.getPlan_name());
        }

        binding.tvMsg.setText(fromHtml(message));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnDone)
    public void onClickDone(){
        // Closes the whole change-plan activity, not just this fragment.
        mActivity.finish();
    }
}
