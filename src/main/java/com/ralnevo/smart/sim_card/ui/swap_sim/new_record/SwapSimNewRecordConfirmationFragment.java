/*
 * Shows the summary screen at the end of a SIM swap and offers the next actions. After the view is
 * created, setContentView fills each detail row from the host activity's subscriber, showing the
 * "unknown" text for blank fields, and records the shown phone in phones. Tapping add-phone
 * launches AddMorePhoneNumberSNActivity; the result callback appends the returned number to phones
 * and redraws the phone row. The done, e-top-up and new-record actions all end in setResultBack,
 * which finishes the host activity with RESULT_OK.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim.new_record;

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
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.databinding.FragmentSwapSimNewRecordConfirmationBinding;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpPerformActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNFragment;
import com.ralnevo.smart.sim_card.ui.swap_sim.SubscriberSwapSIMActivity;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import java.util.Objects;

public class SwapSimNewRecordConfirmationFragment extends NewRecordBaseFragment
		implements BaseInterface {

	/**
	 * Phone text shown in the phone row, with extra numbers joined by ",<br>"; it is reset by
	 * setContentView and then grown by the add-phone result callback.
	 */
	private String phones = "";

	private FragmentSwapSimNewRecordConfirmationBinding binding;
	/**
	 * Host activity captured in onCreateView, used for logging, shared preferences and finishing;
	 * mActivity from the base class is used separately for subscriber data.
	 */
	private Activity mHostActivity;
	/**
	 * Registered as a field initializer because AndroidX only accepts registerForActivityResult
	 * before the fragment is created; results from openAddMorePhoneNumber arrive here, and any
	 * result other than RESULT_OK is ignored.
	 */
	ActivityResultLauncher<Intent> addMorePhoneNumberResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
		if (result.getResultCode() == Activity.RESULT_OK) {
			Intent data = result.getData();
			if (data != null) {
				// requireNonNull throws if the returned intent carries no extras at all.
				String subscriber_phone = Objects.requireNonNull(data.getExtras()).getString(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PHONE);
				// phones is null when the subscriber had no phone, so the first returned number
				// replaces it rather than being appended. For example, "012345678" plus
				// "098765432" gives "012345678,<br>098765432".
				if (phones != null && phones.trim().length() > 0) {
					phones += ",<br>" + subscriber_phone;
				} else {
					phones = subscriber_phone;
				}
				// The whole phone row is rebuilt from the accumulated phones, and fromHtml turns
				// each <br> into a line break.
				binding.tvPhone.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), phones)));
			}
		}
	});
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		binding = FragmentSwapSimNewRecordConfirmationBinding.inflate(inflater, container, false);
		// mHostActivity is set before the listeners are attached, so every click handler can rely
		// on it.
		initializeObject();
		initializeView();
		return binding.getRoot();
	}

	private void initializeObject() {
		mHostActivity = requireActivity();
	}

	@Override
	public void initializeView() {
		// Go To E-Top Up
		binding.btnETopUp.setOnClickListener(view -> btnETopUpClick());
		// Done
		binding.btnDone.setOnClickListener(view -> btnDoneClick());
		// New record
		binding.btnNewRecord.setOnClickListener(view -> btnNewRecordClick());
		// Add more phone numbers
		binding.imgAddPhone.setOnClickListener(view -> imgAddPhoneClick());
		// Add more phone numbers
		binding.btnAddMoreNumber.setOnClickListener(view -> btnAddMoreNumberClick());
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initialView, then initialObject, run before any mActivity field is read below.
		initialView();
		initialObject();
		setContentView(mActivity.subscriber);
		((BaseAppCompatActivity) mHostActivity).logEvent(getString(R.string.analytic_dealer_id),
				String.valueOf(User.getUser(mHostActivity).getId()),
				mActivity.analytic_submitted);
		// Clear the saved phone
		SharedPrefUtils.setString(mHostActivity, SubscriberUpdateProfileFragment.KEY_PHONE, "");
	}

	/**
	 * Setting a null transformation method removes the default all-caps transformation, so button
	 * labels keep their case.
	 */
	private void initialView() {
		binding.btnAddMoreNumber.setTransformationMethod(null);
		binding.btnDone.setTransformationMethod(null);
		binding.btnNewRecord.setTransformationMethod(null);
	}

	/**
	 * On a null subscriber nothing is drawn and the title is left as is; phones keeps its previous
	 * value. Otherwise each row falls back to the "unknown" text when its value is null, blank or
	 * 0.
	 */
	private void setContentView(Subscriber sub) {
		if (sub == null) {
			return;
		}
		// Set first name
		if (sub.getFirst_name() != null && sub.getFirst_name().trim().length() > 0) {
			binding.tvFirstName.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), sub.getFirst_name())));
		} else {
			binding.tvFirstName.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), getResources().getString(R.string.new_record_detail_unknown))));
		}
		// Set last name
		if (sub.getLast_name() != null && sub.getLast_name().trim().length() > 0) {
			binding.tvLastName.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), sub.getLast_name())));
		} else {
			binding.tvLastName.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), getResources().getString(R.string.new_record_detail_unknown))));
		}
		// Set phone number
		if (sub.getPhone() != null && sub.getPhone().trim().length() > 0) {
			// Seeds the phones accumulator with the subscriber's own number, so numbers added
			// later are appended after it.
			phones = sub.getPhone();
			binding.tvPhone.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), sub.getPhone())));
		} else {
			phones = null;
			binding.tvPhone.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), getResources().getString(R.string.new_record_detail_unknown))));
		}

		// Set ID type
		if (sub.getId_type() != 0) {
			binding.tvIDType.setText(fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), getTitleByIDType(getIdentityType(sub.getId_type()), getActivity()))));
		} else {
			binding.tvIDType.setText(fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), getResources().getString(R.string.new_record_detail_unknown))));
		}

		// Set ID number
		if (sub.getId_number() != null && sub.getId_number().trim().length() > 0) {
			binding.tvIDNumber.setText(fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), sub.getId_number())));
		} else {
			binding.tvIDNumber.setText(fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), getResources().getString(R.string.new_record_detail_unknown))));
		}

		// Set nationality
		if (sub.getNationality() != 0) {
			binding.tvNationality.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), sub.getNationality_title())));
		} else {
			binding.tvNationality.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), getResources().getString(R.string.new_record_detail_unknown))));
		}

		// Set gender
		if (sub.getGender() != null && sub.getGender().trim().length() > 0) {
			// Only a case-insensitive match with GENDERS[0] reads as male; every other non-blank
			// value is shown as female.
			String gender = getString(sub.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) ? R.string.new_record_male : R.string.new_record_female);
			binding.tvGender.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), gender)));
		} else {
			binding.tvGender.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), getResources().getString(R.string.new_record_detail_unknown))));
		}

		// Set birthday
		if (sub.getBirthday() != null && sub.getBirthday().trim().length() > 0) {
			// Reformats the stored birthday from the DATE_FORMAT_yyyyMMdd layout to
			// DATE_FORMAT_dd_MM_yyyy for display.
			String db = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, sub.getBirthday());
			binding.tvDOB.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), db)));
		} else {
			binding.tvDOB.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), getResources().getString(R.string.new_record_detail_unknown))));
		}

		DebugUtil.logInfo(new Exception(), "test customer.getSim_type()=" + sub.getSim_type());
		// The SIM type picks both the new-record button label and the activity title; any type
		// other than SIM kit or swap falls back to the profile-update wording.
		if (sub.getSim_type() == Subscriber.SIM_TYPE_SIM_KIT) {
			binding.btnNewRecord.setText(getString(R.string.sell_another_sim));
			mActivity.mTitle = getString(R.string.mainpage_subscriber_new);
		} else if (sub.getSim_type() == Subscriber.SIM_TYPE_SWAP) {
			binding.btnNewRecord.setText(getString(R.string.swap_another_sim));
			mActivity.mTitle = getString(R.string.mainpage_subscriber_swap_sim);
		} else {
			binding.btnNewRecord.setText(getString(R.string.update_another_profile));
			mActivity.mTitle = getString(R.string.mainpage_subscriber_update);
		}

		mActivity.setTitle(mActivity.mTitle);

		// The add-more button is hidden here, after its listener was attached in initializeView.
		binding.btnAddMoreNumber.setVisibility(View.GONE);
		mActivity.setBtnGoToEtopUp(binding.btnETopUp);
	}

	/*
	 * Go To E-Top Up
	 */
	private void btnETopUpClick() {
		// Passes the subscriber's original phone, not the numbers gathered in phones.
		openETopUp(mActivity.getEv_number1(), mActivity.getEv_number2(), mActivity.subscriber.getPhone());
	}

	private void btnDoneClick() {
		setResultBack();
	}

	/*
	 * Swap another SIM
	 */
	private void btnNewRecordClick() {
		openSwapSIM4GAgain();
	}

	private void imgAddPhoneClick() {
		// Opens the same add-phone flow as btnAddMoreNumberClick.
		openAddMorePhoneNumber(mActivity.subscriber, mActivity.uri_tmp1, mActivity.uri_tmp2);
	}

	private void btnAddMoreNumberClick() {
		openAddMorePhoneNumber(mActivity.subscriber, mActivity.uri_tmp1, mActivity.uri_tmp2);
	}

	/*
	 * Private Method
	 */
	private void openAddMorePhoneNumber(Subscriber sub, Uri uri_tmp1, Uri uri_tmp2) {
		Intent intent = new Intent(getActivity(), AddMorePhoneNumberSNActivity.class);
		intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER, sub);
		intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_FRONT,
				uri_tmp1.getPath());
		intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_BACK,
				uri_tmp2.getPath());
		// The chosen number comes back through the callback registered in
		// addMorePhoneNumberResult.
		addMorePhoneNumberResult.launch(intent);
	}

	private void openETopUp(String evNumber1, String evNumber2, String phone) {
		Intent intent = new Intent(getActivity(), ETopUpPerformActivity.class);
		intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, evNumber1);
		intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, evNumber2);
		intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, phone);
		startActivity(intent);
		// The host is finished right after the top-up activity starts, so going back from top-up
		// skips this screen.
		setResultBack();
	}

	private void openSwapSIM4GAgain() {
		startActivity(new Intent(getActivity(), SubscriberSwapSIMActivity.class));
		// Starts a fresh swap activity and then closes this one, so only the new flow stays on the
		// stack.
		setResultBack();
	}

	/*
	 * Set Result Back
	 */
	private void setResultBack() {
		Intent returnIntent = new Intent();
		mHostActivity.setResult(Activity.RESULT_OK, returnIntent);
		mHostActivity.finish();
	}
}
