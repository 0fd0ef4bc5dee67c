/*
 * First step of the new-record flow: the dealer picks either a Cambodian ID or a passport. The
 * choice is written to fields on the host activity (mActivity), which then opens the front-capture
 * step for that identity type. On entry, an error dialog warns when the host has no phone set, and
 * an analytics event records that the chooser was shown.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber.new_record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.databinding.FragmentNewSubscriberNewRecordStep1ChooseIDTypeBinding;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;

public class NewSubscriberNewRecordStep1ChooseIDTypeFragment extends NewRecordBaseFragment implements BaseInterface {
    private FragmentNewSubscriberNewRecordStep1ChooseIDTypeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewSubscriberNewRecordStep1ChooseIDTypeBinding.inflate(inflater, container, false);
        // Click listeners are attached here, before onViewCreated runs, so they are already in
        // place when the no-phone dialog may appear.
        initializeView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnNewCambodianID.setTransformationMethod(null);
        binding.btnPassport.setTransformationMethod(null);
        // Runs before mActivity is first read below.
        initialObject();

        // The error dialog shows only when no phone is set; the analytic_choose_id event is logged
        // in either case. The buttons are still wired up.
        if (mActivity.phone == null || mActivity.phone.length() == 0) {
            dialogError(getContext(), getString(R.string.update_profile_no_phone_title), getString(R.string.update_profile_no_phone_msg), true);
        }
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(getActivity()).getId()), mActivity.analytic_choose_id);
    }

    @Override
    public void initializeView() {
        binding.btnNewCambodianID.setOnClickListener(view -> btnNewCambodianIDClick());
        binding.btnPassport.setOnClickListener(view -> btnPassportClick());
    }

    private void btnNewCambodianIDClick() {
        // TYPES[0] goes with IDENTIFY_TYPE.CambodianID on the step-2 call, and TYPES[3] in
        // btnPassportClick goes with Passport; the index and the enum value have to stay paired.
        mActivity.id_type = Subscriber.TYPES[0];
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(getActivity()).getId()), mActivity.analytic_click_cambodian_id);
        // Both handlers set both MRZ flags to true before opening step 2, so the capture step
        // always starts with them set.
        mActivity.is_mrz_available = true;
        mActivity.mrz_scanned = true;
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.CambodianID, false);
    }

    private void btnPassportClick() {
        mActivity.id_type = Subscriber.TYPES[3];
        mActivity.mrz_scanned = true;
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(getActivity()).getId()), mActivity.analytic_click_passport);
        mActivity.is_mrz_available = true;
        // Same transition as the Cambodian ID path, differing only in the ID type string, the
        // analytics event and the identity enum passed.
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.Passport, false);
    }
}
