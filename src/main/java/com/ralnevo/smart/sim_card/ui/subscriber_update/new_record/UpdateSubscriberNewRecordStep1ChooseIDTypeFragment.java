/*
 * First step of a profile update, where the user picks the kind of identity document to capture.
 * Each of the two buttons writes the document type and MRZ flags into shared state on mActivity,
 * logs an analytics event and asks the host to open the front-capture step with the matching
 * IDENTIFY_TYPE. On view creation the screen checks that mActivity holds a phone and shows an
 * error dialog if not. Both the event logging and the cast need the host to be a
 * NewRecordActivity.
 */
package com.ralnevo.smart.sim_card.ui.subscriber_update.new_record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.databinding.FragmentUpdateSubscriberNewRecordStep1ChooseIDTypeBinding;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;

public class UpdateSubscriberNewRecordStep1ChooseIDTypeFragment extends NewRecordBaseFragment implements BaseInterface {

    private FragmentUpdateSubscriberNewRecordStep1ChooseIDTypeBinding binding;

    public UpdateSubscriberNewRecordStep1ChooseIDTypeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentUpdateSubscriberNewRecordStep1ChooseIDTypeBinding.inflate(inflater, container, false);

        // Listeners are attached before the view is returned, so the buttons respond as soon as
        // they are shown.
        initializeView();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnNewCambodianID.setTransformationMethod(null);
        binding.btnPassport.setTransformationMethod(null);

        // Runs before the phone check and the click handlers, which all read mActivity.
        initialObject();

        // a profile cannot be updated without a phone number
        if (mActivity.phone == null || mActivity.phone.length() == 0) {
            // The analytics event below is still logged after this dialog is shown.
            dialogError(getContext(), getString(R.string.update_profile_no_phone_title), getString(R.string.update_profile_no_phone_msg), true);
        }
        ((NewRecordActivity)requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_choose_id);
    }

    @Override
    public void initializeView() {
        binding.btnNewCambodianID.setOnClickListener(view -> btnNewCambodianIDClick());
        binding.btnPassport.setOnClickListener(view -> btnPassportClick());
    }

    private void btnNewCambodianIDClick() {
        // The stored type is TYPES[0] here, and TYPES[3] for a passport.
        mActivity.id_type = Subscriber.TYPES[0];
        ((NewRecordActivity)requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_click_cambodian_id);
        // Both buttons set both MRZ flags to true before moving on, so later steps see the same
        // flag state whichever document was chosen.
        mActivity.is_mrz_available = true;
        mActivity.mrz_scanned = true;
        // The host performs the change of step; this fragment keeps no state of its own.
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.CambodianID, false);
    }

    private void btnPassportClick() {
        // Same sequence as the Cambodian ID button, apart from the logged event and the order of
        // the flag writes, which does not change the final state.
        mActivity.id_type = Subscriber.TYPES[3];
        mActivity.mrz_scanned = true;
        ((NewRecordActivity)requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_click_passport);
        mActivity.is_mrz_available = true;
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.Passport, false);
    }
}
