/*
 * Shows the summary of a just-submitted subscriber record and offers follow-up actions: change
 * tariff plan, e-top-up, add another phone number, start another record, or finish. onCreateView
 * inflates the binding, caches the host activity and wires the buttons; onViewCreated then fills
 * the labels from mActivity.subscriber and logs the submitted analytics event. Done, e-top-up, new
 * record, and onResume after a successful plan change all end in setResultBack, which finishes the
 * host with RESULT_OK. Numbers added on the add-phone screen come back through an activity-result
 * launcher and are appended to the phones field shown in tvPhone.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber.new_record;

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

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.databinding.FragmentNewSubscriberNewRecordConfirmationBinding;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpPerformActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNFragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.NewSubscriberSNActivity;
import com.ralnevo.smart.sim_card.ui.tariff_plan.ChangeTariffPlanActivity;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import java.util.Objects;

public class NewSubscriberNewRecordConfirmationFragment extends NewRecordBaseFragment implements BaseInterface {
    private FragmentNewSubscriberNewRecordConfirmationBinding binding;

    /**
     * Comma-and-break separated list of phone numbers shown in tvPhone. It starts empty, is reset
     * by setContentView to the subscriber's phone (or null when blank), and grows each time the
     * add-phone screen returns a number.
     */
    private String phones = "";
    /**
     * Cached in onCreateView, so it is already set when onViewCreated, onResume and the click
     * handlers use it.
     */
    private Activity mHostActivity;

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, which the Activity Result API requires. Only openAddMorePhoneNumber launches it.
     */
    ActivityResultLauncher<Intent> addMorePhoneNumberResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled or failed return, or one without data, leaves phones and tvPhone
                // unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // If data arrives without extras, requireNonNull throws instead of
                        // appending a null number.
                        String newPhone = Objects.requireNonNull(data.getExtras()).getString(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PHONE);
                        // Example: phones "012" plus newPhone "098" gives "012,<br>098". A null or
                        // blank list is replaced by the new number.
                        if (phones != null && phones.trim().length() > 0) {
                            phones = phones + ",<br>" + newPhone;
                        } else {
                            phones = newPhone;
                        }
                        // The whole accumulated list is formatted again, not just the new number.
                        binding.tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), phones)));
                    }
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewSubscriberNewRecordConfirmationBinding.inflate(inflater, container, false);
        initializeObject();
        initializeView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ChangeTariffPlanActivity.isIsSuccess()) {
            // Change plan is started with startActivity rather than for a result, so this static
            // flag is how a successful change is seen on return. The flag is cleared afterwards so
            // that a later resume does not act on it again.
            setResultBack();
            ChangeTariffPlanActivity.setIsSuccess(false);
        }
    }

    private void initializeObject() {
        mHostActivity = requireActivity();
    }

    @Override
    public void initializeView() {
        binding.btnChangePlan.setOnClickListener(view -> btnChangePlanClick());
        binding.btnETopUp.setOnClickListener(view -> btnETopUpClick());
        binding.btnDone.setOnClickListener(view -> btnDoneClick());
        binding.btnNewRecord.setOnClickListener(view -> btnNewRecordClick());
        binding.imgAddPhone.setOnClickListener(view -> imgAddPhoneClick());
        binding.btnAddMoreNumber.setOnClickListener(view -> btnAddMoreNumberClick());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both base-class setup calls run before mActivity is first read on the next lines.
        initialView();
        initialObject();
        // The private setContentView below, not the Activity method; it fills every label from the
        // subscriber held by the host.
        setContentView(mActivity.subscriber);
        ((BaseAppCompatActivity) mHostActivity).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(mHostActivity).getId(), mActivity.analytic_submitted);
        // Clears the phone stored in shared preferences under the update-profile key once the
        // record has been confirmed.
        SharedPrefUtils.setString(mHostActivity, SubscriberUpdateProfileFragment.KEY_PHONE, "");
    }

    private void initialView() {
        // Removing the transformation method turns off the button's default all-caps rendering, so
        // the labels show exactly as written.
        binding.btnAddMoreNumber.setTransformationMethod(null);
        binding.btnDone.setTransformationMethod(null);
        binding.btnNewRecord.setTransformationMethod(null);
    }

    /**
     * A null subscriber leaves every label, the button text and the title untouched, and phones
     * keeps its previous value. For each field, null or blank text (or a zero code for ID type and
     * nationality) shows the shared "unknown" string instead.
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
                // Seeds phones so that later additions are appended after the original number.
                phones = subscriber.getPhone();
                binding.tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), subscriber.getPhone())));
            } else {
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
                // Only a case-insensitive match with GENDERS[0] shows male; any other non-blank
                // value shows female.
                String gender = getString(subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) ? R.string.new_record_male : R.string.new_record_female);
                binding.tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), gender)));
            } else {
                binding.tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), getResources().getString(R.string.new_record_detail_unknown))));
            }
            if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                // The stored birthday is reformatted from the yyyyMMdd pattern into the dd_MM_yyyy
                // pattern before display.
                String birthday = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                binding.tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), birthday)));
            } else {
                binding.tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), getResources().getString(R.string.new_record_detail_unknown))));
            }

            DebugUtil.logInfo(new Exception(), "test customer.getSim_type()=" + subscriber.getSim_type());
            // The SIM type picks both the "another" button label and the screen title: SIM kit
            // gives sell, swap gives swap, and any other value gives update profile.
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
            mActivity.setTitle(mActivity.mTitle);

            // Hidden for every record; the imgAddPhone icon still opens the same add-number
            // screen.
            binding.btnAddMoreNumber.setVisibility(View.GONE);

            mActivity.setBtnGoToEtopUp(binding.btnETopUp);
        }
    }

    private void btnChangePlanClick() {
        // The origin tag passed is KEY_SELL_SIM_KIT for every SIM type.
        openChangePlan(mActivity.getEv_number1(), mActivity.getEv_number2(), mActivity.subscriber.getPhone(), mActivity.getSubscriberId(), APIConstants.KEY_SELL_SIM_KIT);
    }

    private void btnETopUpClick() {
        openETopUp(mActivity.getEv_number1(), mActivity.getEv_number2(), mActivity.subscriber.getPhone());
    }

    private void btnDoneClick() {
        setResultBack();
    }

    private void btnNewRecordClick() {
        openNewSubscriberAgain();
    }

    private void imgAddPhoneClick() {
        openAddMorePhoneNumber(mActivity.subscriber, mActivity.uri_tmp1, mActivity.uri_tmp2);
    }

    private void btnAddMoreNumberClick() {
        openAddMorePhoneNumber(mActivity.subscriber, mActivity.uri_tmp1, mActivity.uri_tmp2);
    }

    /**
     * The last two extras use literal keys, so the receiving activity has to read the same
     * strings.
     */
    private void openChangePlan(String ev_number1, String ev_number2, String subscriber_phone, String subscriber_register_id, String from) {
        Intent intent = new Intent(getActivity(), ChangeTariffPlanActivity.class);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_number1);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, ev_number2);
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, subscriber_phone);
        intent.putExtra("subscriber_register_id", subscriber_register_id);
        intent.putExtra("from_", from);
        startActivity(intent);
    }

    /**
     * The paths are passed, not the URIs; a sale without a back photo (Cambodian ID) passes none.
     */
    private void openAddMorePhoneNumber(Subscriber customer, Uri front, Uri back) {
        // Started through addMorePhoneNumberResult rather than startActivity, so the number it
        // returns reaches the launcher callback and is appended to phones.
        Intent intent = new Intent(getActivity(), AddMorePhoneNumberSNActivity.class);
        intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER, customer);
        intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_FRONT, front.getPath());
        intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_BACK, back == null ? null : back.getPath());
        addMorePhoneNumberResult.launch(intent);
    }

    private void openETopUp(String ev_number1, String ev_number2, String subscriber_phone) {
        Intent intent = new Intent(getActivity(), ETopUpPerformActivity.class);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_number1);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, ev_number2);
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, subscriber_phone);
        startActivity(intent);
        // The host is finished right after the top-up screen opens, so returning from top-up does
        // not land back on this summary.
        setResultBack();
    }

    private void openNewSubscriberAgain() {
        Intent intent = new Intent(getActivity(), NewSubscriberSNActivity.class);
        startActivity(intent);
        // The new flow is started before the host finishes, so it takes the current screen's
        // place.
        setResultBack();
    }

    private void setResultBack() {
        Intent intent = new Intent();
        // The result intent carries no extras; the caller only gets RESULT_OK.
        mHostActivity.setResult(Activity.RESULT_OK, intent);
        mHostActivity.finish();
    }
}
