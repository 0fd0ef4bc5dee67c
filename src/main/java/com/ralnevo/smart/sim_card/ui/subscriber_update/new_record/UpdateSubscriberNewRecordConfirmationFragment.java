/*
 * Shows the end-of-flow summary of a subscriber record, offers follow-up actions, and closes the
 * host activity with RESULT_OK. Once the view exists, setContentView fills each labelled line from
 * the subscriber held by mActivity, choosing the button label and screen title by SIM type. It
 * also logs an analytics event and clears the stored phone. The phones field carries the displayed
 * phone list between setContentView and the add-phone result callback, which appends to it. Every
 * exit path (Done, e-top-up, new record) ends in setResultBack, which finishes the host.
 */
package com.ralnevo.smart.sim_card.ui.subscriber_update.new_record;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.databinding.FragmentUpdateSubscriberNewRecordConfirmationBinding;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileActivity;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpPerformActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNFragment;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import java.util.Objects;

/**
 * Needs both mActivity, which comes from the base class, and mHostActivity, which is set in
 * onCreateView.
 */
public class UpdateSubscriberNewRecordConfirmationFragment extends NewRecordBaseFragment implements BaseInterface {

    private FragmentUpdateSubscriberNewRecordConfirmationBinding binding;
    private Activity mHostActivity;

    /**
     * HTML text shown after the phone label. It starts empty, takes the subscriber's phone or null
     * when that is blank, and grows with each number returned from the add-phone screen.
     */
    private String phones = "";

    public UpdateSubscriberNewRecordConfirmationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentUpdateSubscriberNewRecordConfirmationBinding.inflate(inflater, container, false);

        // This must run before onViewCreated, which relies on mHostActivity.
        initializeObject();
        initializeView();

        return binding.getRoot();
    }

    private void initializeObject() {
        mHostActivity = requireActivity();
    }

    /**
     * Wires the five click handlers, before onCreateView returns the view.
     */
    @Override
    public void initializeView() {
        binding.btnETopUp.setOnClickListener(view -> btnETopUpClick());
        binding.btnDone.setOnClickListener(view -> btnDoneClick());
        binding.btnNewRecord.setOnClickListener(view -> btnNewRecordClick());
        binding.imgAddPhone.setOnClickListener(view -> imgAddPhoneClick());
        binding.btnAddMoreNumber.setOnClickListener(view -> btnAddMoreNumberClick());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initialObject() runs before setContentView, which reads fields of mActivity.
        initialView();
        initialObject();

        // The analytics call below also needs mHostActivity to be a BaseAppCompatActivity, or the
        // cast throws ClassCastException.
        setContentView(mActivity.subscriber);

        ((BaseAppCompatActivity)mHostActivity).logEvent(getString(R.string.analytic_dealer_id), User.getUser(mHostActivity).getId() + "", mActivity.analytic_submitted);

        // clear the stored phone once the profile update is complete
        SharedPrefUtils.setString(mHostActivity, SubscriberUpdateProfileFragment.KEY_PHONE, "");

    }

    private void initialView() {
        // A null transformation drops the button's default text transformation, such as all caps,
        // so labels show as written in resources.
        binding.btnAddMoreNumber.setTransformationMethod(null);
        binding.btnDone.setTransformationMethod(null);
        binding.btnNewRecord.setTransformationMethod(null);
    }

    /**
     * On a null subscriber nothing is filled in and phones keeps its initial empty string. Each
     * text field counts as known only when non-null and non-blank after trim; for example, a first
     * name of "  " shows the unknown text. The ID type and nationality count as unknown when they
     * are 0.
     */
    private void setContentView(Subscriber subscriber) {
        if (subscriber != null) {
            if (subscriber.getFirst_name() != null && subscriber.getFirst_name().trim().length() > 0) {
                binding.tvFirstName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), subscriber.getFirst_name())));
            } else {
                binding.tvFirstName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), getResources().getString(R.string.new_record_detail_unknown))));
            }
            if (subscriber.getLast_name() != null && subscriber.getLast_name().trim().length() > 0) {
                binding.tvLastName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), subscriber.getLast_name())));
            } else {
                binding.tvLastName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getPhone() != null && subscriber.getPhone().trim().length() > 0) {
                // Seeds the list that the add-phone callback extends.
                phones = subscriber.getPhone() ;
                binding.tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), subscriber.getPhone())));
            }
            else {
                // Null, not empty: the callback tests for both, so the first returned number
                // replaces the list instead of being appended.
                phones = null;
                binding.tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getId_type() != 0) {
                binding.tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), getTitleByIDType(getIdentityType(subscriber.getId_type()), getActivity()))));
            } else {
                binding.tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
                binding.tvIDNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), subscriber.getId_number())));
            } else {
                binding.tvIDNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getNationality() != 0) {
                binding.tvNationality.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), subscriber.getNationality_title())));
            } else {
                binding.tvNationality.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getGender() != null && subscriber.getGender().trim().length() > 0) {
                // Only a case-insensitive match with GENDERS[0] gives male, so "M" and "m" map the
                // same way if that is the value, and any other non-blank value shows female.
                String gender = getString(subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) ? R.string.new_record_male : R.string.new_record_female);
                binding.tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), gender)));
            } else {
                binding.tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                // Reformats the stored birthday from the yyyyMMdd pattern constant to the
                // dd_MM_yyyy one before display.
                final String date = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                binding.tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), date)));
            } else {
                binding.tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), getResources().getString(R.string.new_record_detail_unknown))));
            }

            DebugUtil.logInfo(new Exception(),"test customer.getSim_type()=" + subscriber.getSim_type());
            // Any SIM type other than SIM kit or swap, including an unset one, falls to the
            // profile-update wording.
            if (subscriber.getSim_type() == Subscriber.SIM_TYPE_SIM_KIT) {
                binding.btnNewRecord.setText(getString(R.string.sell_another_sim));
                mActivity.mTitle = getString(R.string.mainpage_subscriber_new);
            } else if (subscriber.getSim_type() == Subscriber.SIM_TYPE_SWAP) {
                binding.btnNewRecord.setText(getString(R.string.swap_another_sim));
                mActivity.mTitle = getString(R.string.mainpage_subscriber_swap_sim);
            } else {
                binding.btnNewRecord.setText(getString(R.string.update_another_profile));
                mActivity.mTitle = getString(R.string.mainpage_subscriber_update);
            }

            // mTitle is stored on the activity as well as applied here.
            mActivity.setTitle(mActivity.mTitle);
            // Always hidden once a subscriber is shown, so the image button is the visible way to
            // add a number.
            binding.btnAddMoreNumber.setVisibility(View.GONE);
            // The host receives the e-top-up button, so it can set that button up itself.
            mActivity.setBtnGoToEtopUp(binding.btnETopUp);
        }
    }

    private void btnETopUpClick() {
        // Passes the subscriber's original phone, not the list extended by added numbers, then
        // finishes this screen.
        openETopUp(mActivity.getEv_number1(), mActivity.getEv_number2(), mActivity.subscriber.getPhone());
    }

    /**
     * Ends the flow with RESULT_OK and no extras.
     */
    private void btnDoneClick() {
        setResultBack();
    }

    private void btnNewRecordClick() {
        openUpdateProfileAgain();
    }

    private void imgAddPhoneClick() {
        // Uses the same path as btnAddMoreNumberClick, so both controls behave the same.
        openAddMorePhoneNumber(mActivity.subscriber, mActivity.uri_tmp1, mActivity.uri_tmp2);
    }

    private void btnAddMoreNumberClick() {
        openAddMorePhoneNumber(mActivity.subscriber, mActivity.uri_tmp1, mActivity.uri_tmp2);
    }


    /**
     * Both URIs must be non-null because getPath() is called on each. Only their paths, with the
     * subscriber, go to the add-phone screen, and its result returns through
     * addMorePhoneNumberResult.
     */
    private void openAddMorePhoneNumber(Subscriber subscriber, Uri uri_tmp1, Uri uri_tmp2) {
        Intent intent = new Intent(getActivity(), AddMorePhoneNumberSNActivity.class);
        intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER, subscriber);
        intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_FRONT, uri_tmp1.getPath());
        intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_BACK, uri_tmp2.getPath());
        addMorePhoneNumberResult.launch(intent);
    }

    // appends the returned phone number to the displayed list
    ActivityResultLauncher<Intent> addMorePhoneNumberResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Cancelled results and results without data leave the list unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Throws NullPointerException if the result intent has no extras.
                        final String phoneNumber = Objects.requireNonNull(data.getExtras()).getString(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PHONE);
                        if (phones != null && phones.trim().length() > 0) {
                            // Example: phones "A" plus a returned "B" gives "A,<br>B".
                            phones = phones + ",<br>" +phoneNumber ;
                        }
                        else {
                            phones = phoneNumber;
                        }

                        // fromHtml renders each "<br>" as a line break, so added numbers appear
                        // one per line.
                        binding.tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), phones)));
                    }
                }
            });

    private void openETopUp(String ev_number1, String ev_number2, String phone) {
        Intent intent = new Intent(getActivity(), ETopUpPerformActivity.class);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_number1);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, ev_number2);
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, phone);
        // Starts the top-up screen first, then finishes this host so that back navigation does not
        // return here.
        startActivity(intent);
        setResultBack();
    }

    private void openUpdateProfileAgain() {
        Intent intent = new Intent(getActivity(), SubscriberUpdateProfileActivity.class);
        // A fresh update-profile activity with no extras, after which this flow closes.
        startActivity(intent);
        setResultBack();
    }

    /**
     * Sole exit point: an empty result intent with RESULT_OK tells the caller the record flow
     * finished, then the host activity is finished.
     */
    private void setResultBack() {
        Intent returnIntent = new Intent();
        mHostActivity.setResult(Activity.RESULT_OK, returnIntent);
        mHostActivity.finish();
    }
}
