/*
 * Shows the ID-document choices for a new record and turns the user's pick into settings on the
 * hosting activity. Each button handler sets id_type from a Subscriber.TYPES slot and sets the
 * is_mrz_available and mrz_scanned flags. It then logs an analytics event and opens the
 * front-capture step with the matching IDENTIFY_TYPE. onActivityCreated prepares the buttons and
 * hides the driving-license choice for SIM kit records.
 */
package com.ralnevo.smart.sim_card.ui;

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
import com.ralnevo.smart.sim_card.model.User;

public class NewRecordStep1ChooseIDTypeFragment extends NewRecordBaseFragment {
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
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnDrivingLicense)
    Button btnDrivingLicense;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_record_step1_choose_id_type, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnCambodianID.setTransformationMethod(null); // keep the text's own case instead of all caps
        btnNewCambodianID.setTransformationMethod(null);
        btnGovernment.setTransformationMethod(null);
        btnMonkID.setTransformationMethod(null);
        btnPassport.setTransformationMethod(null);
        btnDrivingLicense.setTransformationMethod(null);
        // mActivity is inherited and first read after initialObject(), so that call has to come
        // before the phone and SIM-type checks.
        initialObject();
        // A missing phone shows the no-phone error dialog, and the rest of the setup still runs
        // after it.
        if (mActivity.phone == null || mActivity.phone.length() == 0) {
            dialogError(getContext(), getString(R.string.update_profile_no_phone_title),
                    getString(R.string.update_profile_no_phone_msg), true);
        }
        if (mActivity.sim_type == Subscriber.SIM_TYPE_SIM_KIT) {
            btnDrivingLicense.setVisibility(View.GONE); // driving license not offered for SIM kit type
        }
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), mActivity.analytic_choose_id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both MRZ flags are set to true here, unlike the old card, which has MRZ available but not
     * scanned.
     */
    @OnClick(R.id.btnNewCambodianID)
    public void click_btnNewCambodianId(View view) {    // must have mrz
        mActivity.id_type = Subscriber.TYPES[0];
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), mActivity.analytic_click_cambodian_id);
        mActivity.is_mrz_available = true;
        mActivity.mrz_scanned = true;
        // Every handler in this class passes false as the second argument.
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.CambodianID, false);
    }

    /**
     * Uses TYPES[5] and logs the same analytics label as the new Cambodian ID button; MRZ is
     * marked available, but mrz_scanned stays false.
     */
    @OnClick(2131361916)                        // old ID card
    public void click_btnNext(View view) {
        mActivity.id_type = Subscriber.TYPES[5];
        mActivity.is_mrz_available = true;
        mActivity.mrz_scanned = false;
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), mActivity.analytic_click_cambodian_id);
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.CambodianOldID, false);
    }

    /**
     * The government, monk and driving-license handlers all clear both MRZ flags before the
     * capture step opens.
     */
    @OnClick(R.id.btnGovernment)
    public void click_btnGovernment(View view) {
        mActivity.id_type = Subscriber.TYPES[1];
        mActivity.is_mrz_available = false;
        mActivity.mrz_scanned = false;
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), mActivity.analytic_click_government_id);
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.GovernmentID, false);
    }

    @OnClick(R.id.btnMonkID)
    public void click_btnMonkID(View view) {
        mActivity.id_type = Subscriber.TYPES[2];
        mActivity.is_mrz_available = false;
        mActivity.mrz_scanned = false;
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), mActivity.analytic_click_monk_id);
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.MonkID, false);
    }

    /**
     * The passport handler sets the two flags in a different order from the other handlers, but
     * both are assigned before openNewRecordStep2CaptureFront, so the result matches the new
     * Cambodian ID case.
     */
    @OnClick(R.id.btnPassport)
    public void click_btnPassport(View view) {          // must have mrz
        mActivity.id_type = Subscriber.TYPES[3];
        mActivity.mrz_scanned = true;
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), mActivity.analytic_click_passport);
        mActivity.is_mrz_available = true;
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.Passport, false);
    }

    /**
     * This handler is reachable only while the button stays visible, and onActivityCreated hides
     * it for SIM kit records.
     */
    @OnClick(R.id.btnDrivingLicense)
    public void click_btnDrivingLicense(View view) {
        mActivity.id_type = Subscriber.TYPES[4];
        mActivity.is_mrz_available = false;
        mActivity.mrz_scanned = false;
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), mActivity.analytic_click_driver_license);
        mActivity.openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE.DrivingLicense, false);
    }
}
