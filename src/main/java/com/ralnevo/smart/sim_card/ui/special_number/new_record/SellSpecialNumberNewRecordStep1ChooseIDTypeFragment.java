/*
 * Lets the user pick the identity document for a new record, either a Cambodian ID or a passport,
 * records that choice on the host activity and moves on to capturing the document's front. When
 * the view is created it checks the activity's phone and shows an error dialog if none is present.
 */
package com.ralnevo.smart.sim_card.ui.special_number.new_record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.databinding.FragmentSellSpecialNumberNewRecordStep1ChooseIDTypeBinding;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.special_number.NewSellSpecialNumberBaseFragment;

public class SellSpecialNumberNewRecordStep1ChooseIDTypeFragment extends NewSellSpecialNumberBaseFragment implements BaseInterface {

    private FragmentSellSpecialNumberNewRecordStep1ChooseIDTypeBinding binding;

    public SellSpecialNumberNewRecordStep1ChooseIDTypeFragment() {
        // Constructor rỗng
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSellSpecialNumberNewRecordStep1ChooseIDTypeBinding.inflate(inflater, container, false);

        initializeView();

        return binding.getRoot(); // <- return root của binding
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // Clearing the transformation method shows both button labels as written instead of all
        // caps.
        binding.btnNewCambodianID.setTransformationMethod(null);
        binding.btnPassport.setTransformationMethod(null);
        initialObject();
        // Null and empty phones are treated alike; only the check runs here and the choice buttons
        // stay wired.
        if (mActivity.phone == null || mActivity.phone.length() == 0) {
            dialogError(getContext(), getString(R.string.update_profile_no_phone_title),
                    getString(R.string.update_profile_no_phone_msg), true);
        }
    }

    @Override
    public void initializeView() {
        binding.btnNewCambodianID.setOnClickListener(v -> btnNewCambodianIDClick());
        binding.btnPassport.setOnClickListener(v -> btnPassportClick());
    }

    private void btnNewCambodianIDClick() {
        // TYPES[0] is paired with IDENTIFY_TYPE.CambodianID here, while the passport path uses
        // TYPES[3]; both paths set the MRZ flags to true before opening step 2 with false.
        mActivity.id_type = Subscriber.TYPES[0];
        mActivity.is_mrz_available = true;
        mActivity.mrz_scanned = true;
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.CambodianID, false);
    }

    private void btnPassportClick() {
        mActivity.id_type = Subscriber.TYPES[3];
        mActivity.mrz_scanned = true;
        mActivity.is_mrz_available = true;
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.Passport, false);
    }
}
