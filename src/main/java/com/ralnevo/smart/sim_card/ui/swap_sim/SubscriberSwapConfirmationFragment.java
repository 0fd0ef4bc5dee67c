/*
 * Shows the final screen of a SIM swap: it reads the subscriber from the host
 * SubscriberSwapSIMVerifyCodeActivity, shows only the phone number, and offers three buttons.
 * E-top-up, Done and New record each close the host activity with RESULT_OK_ME through setResult;
 * E-top-up and New record first start another activity. The two EV numbers are static, so other
 * code can set them through the static setters before this fragment opens. Those values decide
 * whether the e-top-up button is shown and are passed along as intent extras.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpPerformActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;

public class SubscriberSwapConfirmationFragment extends BaseFragment {

	@BindView(R.id.tvFirstName)
	TextView tvFirstName;
	@BindView(R.id.tvLastName)
	TextView tvLastName;
	@BindView(R.id.tvPhone)
	TextView tvPhone;
	@BindView(R.id.img_add_phone)
	ImageView img_add_phone;
	@BindView(R.id.tvIDType)
	TextView tvIDType;
	@BindView(R.id.tvIDNumber)
	TextView tvIDNumber;
	@BindView(R.id.tvNationality)
	TextView tvNationality;
	@BindView(R.id.tvGender)
	TextView tvGender;
	@BindView(R.id.tvDOB)
	TextView tvDOB;

	@BindView(R.id.tvMsg)
	TextView tvMsg;

	@BindView(R.id.btnAddMoreNumber)
	Button btnAddMoreNumber;
	@BindView(R.id.btnETopUp)
	Button btnETopUp;
	@BindView(R.id.btnDone)
	Button btnDone;
	@BindView(R.id.btnNewRecord)
	Button btnNewRecord;

	/**
	 * The host activity, cast in onActivityCreated; its subscriber field supplies the data for the
	 * screen.
	 */
	private SubscriberSwapSIMVerifyCodeActivity mActivity;
	/**
	 * Static, so a value set through setEv_number1 before the fragment exists is still seen here,
	 * and it stays shared by every instance until it is set again.
	 */
	private static String ev_number1 = "";
	private static String ev_number2 = "";
	/**
	 * The phone number sent to the e-top-up screen; setContentView sets it to null when the
	 * subscriber has no non-blank phone.
	 */
	private String phones = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_new_record_step6_confirmation_2, container, false);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Button setup runs before the cast below, so a host of the wrong type fails only after
		// the buttons have been changed.
		initialView();
		// The cast throws ClassCastException if this fragment is placed in any other activity.
		mActivity = (SubscriberSwapSIMVerifyCodeActivity) getActivity();
		setContentView(mActivity.subscriber);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.btnETopUp)
	public void click_btnETopUp(View v) {
		openEtopUp(ev_number1, ev_number2, phones);
	}

	@OnClick(R.id.btnDone)
	public void click_btnDone(View v) {
		setResult();
	}


	@OnClick(R.id.btnNewRecord)
	public void click_btnNewRecord(View v) {
		openSwapSIM4GAgain();
	}

	/**
	 * The extras carry both EV numbers and the phone, which may be empty or null. The host is then
	 * finished with RESULT_OK_ME, so the e-top-up screen takes this screen's place rather than
	 * opening on top of it.
	 */
	private void openEtopUp(String number1, String number2, String phone) {
		Intent intent = new Intent(getActivity(), ETopUpPerformActivity.class);
		intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, number1);
		intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, number2);
		intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, phone);
		startActivity(intent);
		setResult();
	}

	/**
	 * Starts a new swap flow and then closes this one, so the user does not come back to this
	 * confirmation.
	 */
	private void openSwapSIM4GAgain() {
		Intent intent = new Intent(getActivity(), SubscriberSwapSIMActivity.class);
		startActivity(intent);
		setResult();
	}

	/**
	 * Every button ends here: an empty intent with result code RESULT_OK_ME (100), and then the
	 * host activity finishes.
	 */
	private void setResult() {
		Intent intent = new Intent();
		getActivity().setResult(SubscriberSwapSIMActivity.RESULT_OK_ME, intent);
		getActivity().finish();
	}

	// ////////////////////////////////////////////////////////////////////////////////////
	// End of User actions listener
	// ////////////////////////////////////////////////////////////////////////////////////

	// ////////////////////////////////////////////////////////////////////////////////////
	// Private methods
	// ////////////////////////////////////////////////////////////////////////////////////
	private void initialView() {

		// A null transformation turns off the buttons' default all-caps display, so their labels
		// show as written; btnETopUp keeps its default.
		btnAddMoreNumber.setTransformationMethod(null);
		btnDone.setTransformationMethod(null);
		btnNewRecord.setTransformationMethod(null);
	}

	private void setContentView(Subscriber subscriber) {

		// The identity rows are hidden whatever the subscriber holds; only the phone row stays
		// visible.
		tvFirstName.setVisibility(View.GONE);
		tvLastName.setVisibility(View.GONE);
		tvIDType.setVisibility(View.GONE);
		tvIDNumber.setVisibility(View.GONE);
		tvNationality.setVisibility(View.GONE);
		tvGender.setVisibility(View.GONE);
		tvDOB.setVisibility(View.GONE);

		// With a null subscriber, the phone text, the button labels and the e-top-up visibility
		// all stay as the layout defines them.
		if (subscriber != null) {
			// A phone of "  " trims to length 0 and takes the else branch, which shows the unknown
			// string and sets phones to null.
			if (subscriber.getPhone() != null && subscriber.getPhone().trim().length() > 0) {
				phones = subscriber.getPhone();
				tvPhone.setText(Html.fromHtml(String.format(getResources().getString(
						R.string.new_record_detail_phone), subscriber.getPhone())));
			} else {
				phones = null;
				tvPhone.setText(Html.fromHtml(String.format(getResources().getString(
						R.string.new_record_detail_phone), getResources().getString(
						R.string.new_record_detail_unknown))));
			}

			btnNewRecord.setText(getString(R.string.new_record_confirm_swap_sim));
			btnAddMoreNumber.setVisibility(View.GONE);

			setBtnGoToEtopUp(btnETopUp);
		}
	}

	/**
	 * Shows the button if either number is non-blank; for example ev_number1 = "" and ev_number2 =
	 * "123" gives VISIBLE, and two nulls give GONE.
	 */
	public void setBtnGoToEtopUp(Button btnETopUp) {
		if ((ev_number1 != null && ev_number1.trim().length() > 0)
				|| (ev_number2 != null && ev_number2.trim().length() > 0))
			btnETopUp.setVisibility(View.VISIBLE);
		else
			btnETopUp.setVisibility(View.GONE);

	}


	//////////////////////////////////////////////////////////////////////////////////////
	// getter/setter
	//////////////////////////////////////////////////////////////////////////////////////
	public static String getEv_number1() {
		return ev_number1;
	}

	public static void setEv_number1(String ev_number1) {
		SubscriberSwapConfirmationFragment.ev_number1 = ev_number1;
	}

	public static String getEv_number2() {
		return ev_number2;
	}

	public static void setEv_number2(String ev_number2) {
		SubscriberSwapConfirmationFragment.ev_number2 = ev_number2;
	}

}
