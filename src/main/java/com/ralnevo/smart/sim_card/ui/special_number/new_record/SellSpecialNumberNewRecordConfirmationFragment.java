/*
 * Shows the final confirmation screen of a new subscriber record in the special-number sale flow,
 * filling its labels from the host activity's subscriber and offering actions that leave the flow.
 * onViewCreated runs initialView, then initialObject, and only then reads mActivity to fill the
 * labels. The phones field starts as the recorded number and grows as extra numbers come back from
 * the add-phone screen; that accumulated value is what e-top-up receives. The e-top-up, done and
 * new-sale actions, and a successful plan change seen on resume, all report success through
 * mActivity.setResultSuccess(true).
 */
package com.ralnevo.smart.sim_card.ui.special_number.new_record;

import android.app.Activity;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.databinding.FragmentSellSpecialNumberNewRecordConfirmationFragmentBinding;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpPerformActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNFragment;
import com.ralnevo.smart.sim_card.ui.special_number.NewSellSpecialNumberBaseFragment;
import com.ralnevo.smart.sim_card.ui.special_number.SearchSpecialNumberActivity;
import com.ralnevo.smart.sim_card.ui.tariff_plan.ChangeTariffPlanActivity;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;

import java.util.Objects;

public class SellSpecialNumberNewRecordConfirmationFragment extends NewSellSpecialNumberBaseFragment implements BaseInterface {

    private FragmentSellSpecialNumberNewRecordConfirmationFragmentBinding binding;
    /**
     * Set by setContentView to the subscriber's phone or to null, then extended with ", \n"
     * separators by the add-phone result; it is passed as the phone extra to e-top-up, so it can
     * be null there.
     */
    private String phones = "";

    public SellSpecialNumberNewRecordConfirmationFragment() {
        // Constructor rỗng
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSellSpecialNumberNewRecordConfirmationFragmentBinding.inflate(inflater, container, false);

        // Four click listeners are wired here; the change-plan listener is added later in
        // initialView from onViewCreated.
        initializeView();

        return binding.getRoot(); // <- return root của binding
    }



    @Override
    public void initializeView() {
        binding.btnETopUp.setOnClickListener(v -> btnETopUpClick());
        binding.btnDone.setOnClickListener(v -> btnDoneClick());
        binding.btnNewRecord.setOnClickListener(v -> btnNewRecordClick());
        binding.imgAddPhone.setOnClickListener(v -> imgAddPhoneClick());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        initialView();
        initialObject();
        // This calls the private label-filling helper below, not Activity.setContentView, and must
        // come after initialObject because it reads mActivity.
        setContentView(mActivity.subscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // ChangeTariffPlanActivity keeps a static success flag; returning here after a successful
        // plan change marks this flow successful, and clearing the flag stops a later resume from
        // reporting it again.
        if (ChangeTariffPlanActivity.isIsSuccess()){
            mActivity.setResultSuccess(true);
            ChangeTariffPlanActivity.setIsSuccess(false);
        }
    }

    private void initialView() {
        // Removing the transformation method drops the button's default all-caps rendering so the
        // label shows as written.
        binding.btnDone.setTransformationMethod(null);
        binding.btnChangePlan.setOnClickListener(v -> btnChangePlanClick());
    }

    private void setContentView(Subscriber subscriber) {
        if(subscriber != null) {
            // Each field follows the same pattern: a non-blank value is formatted into its string
            // resource, otherwise the "unknown" string is used, and the result is rendered through
            // fromHtml.
            if(subscriber.getFirst_name() != null && subscriber.getFirst_name().trim().length() > 0)
                binding.tvFirstName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), subscriber.getFirst_name())));
            else
                binding.tvFirstName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), getResources().getString(R.string.new_record_detail_unknown))));

            if(subscriber.getLast_name() != null && subscriber.getLast_name().trim().length() > 0)
                binding.tvLastName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), subscriber.getLast_name())));
            else
                binding.tvLastName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), getResources().getString(R.string.new_record_detail_unknown))));

            if(subscriber.getPhone() != null && subscriber.getPhone().trim().length() > 0) {
                phones = subscriber.getPhone();
                binding.tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), subscriber.getPhone())));
            } else {
                // With phones null, the add-phone callback replaces rather than appends, and
                // e-top-up receives a null phone.
                phones = null;
                binding.tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), getResources().getString(R.string.new_record_detail_unknown))));
            }

            // Unlike the other fields, a blank serial number hides its label instead of showing
            // "unknown".
            if(subscriber.getSerial_number() != null && subscriber.getSerial_number().trim().length() > 0)
                binding.tvSerialNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_serial), subscriber.getSerial_number())));
            else
                binding.tvSerialNumber.setVisibility(View.GONE);

            // An id type of 0 counts as unset; any other value is mapped to an identity type and
            // then to its display title.
            if(subscriber.getId_type() != 0)
                binding.tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), getTitleByIDType(getIdentityType(subscriber.getId_type()), getActivity()))));
            else
                binding.tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), getResources().getString(R.string.new_record_detail_unknown))));

            if(subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0)
                binding.tvIDNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), subscriber.getId_number())));
            else
                binding.tvIDNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), getResources().getString(R.string.new_record_detail_unknown))));

            if(subscriber.getNationality() != 0)
                binding.tvNationality.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), subscriber.getNationality_title())));
            else
                binding.tvNationality.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), getResources().getString(R.string.new_record_detail_unknown))));

            if(subscriber.getGender() != null && subscriber.getGender().trim().length() > 0) {
                // Only a value matching GENDERS[0], ignoring case, shows as male; every other
                // non-blank value shows as female.
                String gender = getString(subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) ? R.string.new_record_male : R.string.new_record_female);
                binding.tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), gender)));
            } else {
                binding.tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if(subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                // The stored birthday is parsed with the yyyyMMdd pattern and rewritten in
                // day-month-year order before display.
                String dob = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                binding.tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), dob)));
            } else
                binding.tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), getResources().getString(R.string.new_record_detail_unknown))));

            // The e-top-up button is handed to the activity only when a subscriber exists.
            mActivity.setBtnGoToEtopUp(binding.btnETopUp);
        }
    }

    private void btnChangePlanClick() {
        String from = APIConstants.KEY_SELL_SPECIAL_NUM;
        // Redemption sales are tagged with KEY_SELL_REDEMPTION, all others with
        // KEY_SELL_SPECIAL_NUM, and the tag travels as the "from_" extra.
        if(mActivity.isRedemption())
            from = APIConstants.KEY_SELL_REDEMPTION;
        // The phone sent here is the subscriber's own number, not the accumulated phones list.
        openChangePlan(mActivity.getEv_number1(), mActivity.getEvNumber2(), mActivity.subscriber.getPhone(), mActivity.getSubscriberId(), from);
    }

    private void btnETopUpClick() {
        // After additions, phones can hold several numbers joined by ", \n".
        openETopUp(mActivity.getEv_number1(), mActivity.getEvNumber2(), phones);
    }

    private void btnDoneClick() {
        mActivity.setResultSuccess(true);
    }

    private void btnNewRecordClick() {
        openNewSellSIM();
    }

    private void imgAddPhoneClick() {
        // openAddMorePhoneNumber calls getPath on both URIs, so both must be set on the activity
        // before this runs.
        openAddMorePhoneNumber(mActivity.subscriber, mActivity.uri_tmp1, mActivity.uri_tmp2);
    }

    private void openChangePlan(String ev_number1, String evNumber2, String phone, String subscriberId, String from_) {
        Intent intent = new Intent(getActivity(), ChangeTariffPlanActivity.class);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_number1);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, evNumber2);
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, phone);
        // These two extras use literal keys rather than shared constants, so the receiving screen
        // must read the same strings.
        intent.putExtra("subscriber_register_id", subscriberId);
        intent.putExtra("from_", from_);
        startActivity(intent);
    }

    /**
     * Registering as a field initializer performs registration during fragment construction, which
     * the Activity Result API requires before the fragment is started.
     */
    ActivityResultLauncher<Intent> addMorePhoneNumberResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Canceled or other results leave phones and the label unchanged.
                if(result.getResultCode() == Activity.RESULT_OK) {
                    final Intent data = result.getData();
                    if(data != null) {
                        // requireNonNull throws if the result intent carries no extras.
                        String phone = Objects.requireNonNull(data.getExtras()).getString(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PHONE);
                        // For example, phones "012345678" plus a returned "098765432" becomes
                        // "012345678, \n098765432".
                        if(phones != null && phones.trim().length() > 0)
                            phones = phones + ", \n" + phone;
                        else
                            phones = phone;
                        // Newlines become <br> because HTML rendering collapses plain line breaks.
                        binding.tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), phones.replace("\n", "<br>"))));
                    }
                }
            });

    private void openAddMorePhoneNumber(Subscriber subscriber, Uri uri_tmp1, Uri uri_tmp2) {
        Intent intent = new Intent(getActivity(), AddMorePhoneNumberSNActivity.class);
        intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER, subscriber);
        // Only the file paths of the front and back images are sent, not the URIs themselves.
        intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_FRONT, uri_tmp1.getPath());
        intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_BACK, uri_tmp2.getPath());
        addMorePhoneNumberResult.launch(intent);
    }

    private void openETopUp(String ev_number1, String evNumber2, String phone) {
        Intent intent = new Intent(getActivity(), ETopUpPerformActivity.class);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_number1);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, evNumber2);
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, phone);
        startActivity(intent);
        // Success is reported right after launching e-top-up, without waiting for its outcome.
        mActivity.setResultSuccess(true);
    }

    private void openNewSellSIM() {
        Intent intent = new Intent(getActivity(), SearchSpecialNumberActivity.class);
        startActivity(intent);
        // Success is reported as soon as a new number search is started.
        mActivity.setResultSuccess(true);
    }

}
