/*
 * Lets the dealer pick the subscriber's ID type, Cambodian ID or passport, as the first step of a
 * new record during a SIM swap. When the view is created it shows an error dialog if the host
 * activity has no phone, then logs a choose-id event. Each button stores the chosen type and MRZ
 * flags on the host activity and then asks it to open the front-capture step for that type.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim.new_record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.databinding.FragmentSwapSimNewRecordStep1ChooseIDTypeBinding;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;

public class SwapSimNewRecordStep1ChooseIDTypeFragment extends
        NewRecordBaseFragment implements BaseInterface {

    private FragmentSwapSimNewRecordStep1ChooseIDTypeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSwapSimNewRecordStep1ChooseIDTypeBinding.inflate(inflater, container, false);
        initializeView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null transformation methods keep the button labels in their written case instead of all
        // caps.
        binding.btnNewCambodianID.setTransformationMethod(null);
        binding.btnPassport.setTransformationMethod(null);
        // initialObject runs before mActivity.phone is read below.
        initialObject();
        // A missing or empty phone on the activity shows the no-phone error. The choose-id
        // analytic event is logged in either case.
        if (mActivity.phone == null || mActivity.phone.length() == 0) {
            dialogError(getContext(), getString(R.string.update_profile_no_phone_title),
                    getString(R.string.update_profile_no_phone_msg), true);
        }
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id),
                String.valueOf(User.getUser(getActivity()).getId()),
                mActivity.analytic_choose_id);
    }

    @Override
    public void initializeView() {
        // Chose New Cambodian ID
        binding.btnNewCambodianID.setOnClickListener(view -> btnNewCambodianIDClick());
        // Chose Passport
        binding.btnPassport.setOnClickListener(view -> btnPassportClick());
    }

    /*
	 * Chose New Cambodian ID
	 */
    private void btnNewCambodianIDClick() {
        // TYPES[0] is stored as the ID type for Cambodian ID; the passport path stores TYPES[3].
        mActivity.id_type = Subscriber.TYPES[0];
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id),
                String.valueOf(User.getUser(getActivity()).getId()),
                mActivity.analytic_click_cambodian_id);
        // Both flags are set before openNewRecordStep2CaptureFront, so the next step already sees
        // them when it opens.
        mActivity.is_mrz_available = true;
        mActivity.mrz_scanned = true;
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.CambodianID, false);
    }

    /*
	 * Chose Passport
	 */
    private void btnPassportClick() {
        // Sets the same fields as the Cambodian ID path, only with TYPES[3] and
        // IDENTIFY_TYPE.Passport; the flags are still set before the capture step opens.
        mActivity.id_type = Subscriber.TYPES[3];
        mActivity.mrz_scanned = true;
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id),
                String.valueOf(User.getUser(getActivity()).getId()),
                mActivity.analytic_click_passport);
        mActivity.is_mrz_available = true;
        mActivity.openNewRecordStep2CaptureFront(
                Subscriber.IDENTIFY_TYPE.Passport, false);
    }
}
