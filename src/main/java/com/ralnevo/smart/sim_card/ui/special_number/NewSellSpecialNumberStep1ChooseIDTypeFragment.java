/*
 * Offers one button per ID type for the buyer of a special number. A tap stores the type code and
 * its two MRZ flags on NewSellSpecialNumberActivity, then moves on to the front capture step. The
 * host must be that activity, because initialObject casts to it. An error dialog appears when the
 * sale was opened without a phone number.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Subscriber;

/**
 * First step of the earlier special-number form: the buyer's ID type, out of the six types. Each
 * button records the type and whether its ID carries an MRZ, then opens the front capture.
 */
public class NewSellSpecialNumberStep1ChooseIDTypeFragment extends NewSellSpecialNumberBaseFragment {
    @BindView(R.id.btnCambodianID)
    Button btnCambodianID;
    @BindView(R.id.btnNewCambodianID)
    Button btnNewCambodianID;
    @BindView(R.id.btnGovernment)
    Button btnGovernment;
    @BindView(R.id.btnMonkID)
    Button btnMonkID;
    @BindView(R.id.btnPassport)
    Button btnPassport;
    @BindView(R.id.btnDrivingLicense)
    Button btnDrivingLicense;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_record_step1_choose_id_type, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null transformation turns off the button's default all-caps text, so the labels show
        // as written in the resources.
        btnCambodianID.setTransformationMethod(null);
        btnNewCambodianID.setTransformationMethod(null);
        btnGovernment.setTransformationMethod(null);
        btnMonkID.setTransformationMethod(null);
        btnPassport.setTransformationMethod(null);
        btnDrivingLicense.setTransformationMethod(null);
        // This must run before any click, because every handler goes through mActivity.
        initialObject();
        if (mActivity.phone == null || mActivity.phone.length() == 0) {
            dialogError(getContext(), getString(R.string.update_profile_no_phone_title),
                    getString(R.string.update_profile_no_phone_msg), true);
        }
    }

    @OnClick(R.id.btnNewCambodianID)
    public void click_btnNewCambodianId(View view) {
        choose(Subscriber.TYPES[0], true, true, Subscriber.IDENTIFY_TYPE.CambodianID);
    }

    /**
     * Old Cambodian ID card.
     */
    @OnClick(R.id.btnCambodianID)
    public void click_btnNext(View view) {
        // Unlike the new card, the old card is marked as having an MRZ but not as scanned.
        choose(Subscriber.TYPES[5], true, false, Subscriber.IDENTIFY_TYPE.CambodianOldID);
    }

    @OnClick(R.id.btnGovernment)
    public void click_btnGovernment(View view) {
        choose(Subscriber.TYPES[1], false, false, Subscriber.IDENTIFY_TYPE.GovernmentID);
    }

    @OnClick(R.id.btnMonkID)
    public void click_btnMonkID(View view) {
        choose(Subscriber.TYPES[2], false, false, Subscriber.IDENTIFY_TYPE.MonkID);
    }

    @OnClick(R.id.btnPassport)
    public void click_btnPassport(View view) {
        // Passport and the new Cambodian card are the only two types with both MRZ flags set.
        choose(Subscriber.TYPES[3], true, true, Subscriber.IDENTIFY_TYPE.Passport);
    }

    @OnClick(R.id.btnDrivingLicense)
    public void click_btnDrivingLicense(View view) {
        choose(Subscriber.TYPES[4], false, false, Subscriber.IDENTIFY_TYPE.DrivingLicense);
    }

    /**
     * id_type must be set before the call, because openNewRecordStep2CaptureFront copies it into
     * the subscriber. Passing isEdit false leaves the activity's edit flag unchanged, since the
     * host ORs it in.
     */
    private void choose(int idType, boolean mrzAvailable, boolean mrzScanned, Subscriber.IDENTIFY_TYPE type) {
        mActivity.id_type = idType;
        mActivity.is_mrz_available = mrzAvailable;
        mActivity.mrz_scanned = mrzScanned;
        mActivity.openNewRecordStep2CaptureFront(type, false);
    }
}
