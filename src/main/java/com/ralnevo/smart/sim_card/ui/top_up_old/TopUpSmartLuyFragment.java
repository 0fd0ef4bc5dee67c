/*
 * First step of the top-up flow. The user enters a phone number and an amount, either by picking
 * one of four preset radio buttons or by typing it. A radio choice writes its value into the
 * amount field, and typed text checks the matching button. The isChecking flag and the brief
 * removal of the group listener stop each update from re-triggering the other. onClickNext
 * validates the input and shows a confirmation dialog, whose OK button moves the host activity to
 * the success step.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.ui.HelperActivity;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NumericValidator;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorSmartNumber;

public class TopUpSmartLuyFragment extends BaseFragment {

	@BindView(R.id.editPIN)
	EditText editPIN;
	
	@BindView(R.id.editPhoneNumber)
	EditText editPhoneNumber;
	
	@BindView(R.id.radio_group_1)
	RadioGroup radio_group_1;
	
	@BindView(R.id.radion_btn_1)
	RadioButton radion_btn_1;
	
	@BindView(R.id.radion_btn_2)
	RadioButton radion_btn_2;
	
	@BindView(R.id.radion_btn_5)
	RadioButton radion_btn_5;

	@BindView(R.id.radion_btn_10)
	RadioButton radion_btn_10;
	
	@BindView(R.id.radio_group_2)
	RadioGroup radio_group_2;
	
	@BindView(R.id.editAmount)
	EditText editAmount;
	
	@BindView(R.id.btnNext)
	Button btnNext;

	private Form form_is_smart = new Form();

	/**
	 * Saved when the dialog opens, so it can be written back into the phone field if this view is
	 * built again.
	 */
	private String phone;

	private Toast toast;

	/**
	 * getSelectRadioButton has no case for 20 or 50, so typing either value clears the preset
	 * selection.
	 */
	private final int AMOUNT_UNSELECTED = 0, AMOUNT_1 = 1, AMOUNT_2 = 2, AMOUNT_5 = 5, AMOUNT_10 = 10, AMOUNT_20 = 20, AMOUNT_50 = 50;
	
	private int amount = AMOUNT_UNSELECTED;
	
	/**
	 * Set just before a radio choice rewrites the amount field, so the text watcher can tell that
	 * edit from typing.
	 */
	private boolean isChecking = false;

	private TopUpSmartLuyActivity mActivity;

	private boolean isKeyInAmount = false;
	
	RadioGroup.OnCheckedChangeListener onCheckGroup_1 = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			DebugUtil.logInfo(new Exception(), "test oncheckGroup_1 checkedId=" + checkedId + "\t isKeyInAmount=" + isKeyInAmount);
			DebugUtil.logInfo(new Exception(), "test oncheckGroup_1 checkedId=" + checkedId);
			isChecking = true;
			// clearCheck on this group also lands here with -1, which resets amount without
			// touching the text.
			getAmount(checkedId);
		}
	};
	
	RadioGroup.OnCheckedChangeListener onCheckGroup_2 = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			try {
				// Choosing in the second group clears the first only while isChecking is set; that
				// clearCheck re-enters onCheckGroup_1 with -1.
				if (checkedId != -1 && isChecking) {
					isChecking = false;
					radio_group_1.clearCheck();
				}
				isChecking = true;
			} catch (Exception e) {
				DebugUtil.logInfo(new Exception(), "test e=" + e.getMessage());
			}
			DebugUtil.logInfo(new Exception(), "test oncheckGroup_2 checkedId=" + checkedId);
			// getAmount maps only group 1 ids, so a positive id from this group leaves amount at 0
			// and writes that 0 into the field.
			getAmount(checkedId);		
		}
	};
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_top_up_smart_luy_1, container, false);
		initialView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity = (TopUpSmartLuyActivity) getActivity();
		btnNext.setTransformationMethod(null);
		radio_group_1.setOnCheckedChangeListener(onCheckGroup_1);
		radio_group_2.setOnCheckedChangeListener(onCheckGroup_2);

		// The watcher is added before the restore below, so restoring a saved amount also checks
		// its preset button.
		editAmount.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
				DebugUtil.logInfo(new Exception(), "test onTextChanged charSequence=" + charSequence.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
				DebugUtil.logInfo(new Exception(), "test beforeTextChanged charSequence=" + charSequence.toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {
				DebugUtil.logInfo(new Exception(), "test afterTextChanged charSequence=" + editable + "\t isChecking=" + isChecking);
				// getAmount edits the text twice, first setText("") and then append. The first
				// edit only clears the flags, and the second reaches getSelectRadioButton.
				// Choosing 5 therefore ends with "5" in the field and button 5 still checked.
				if(isChecking) {
					isChecking = false;
					isKeyInAmount = false;
				} else {
					getSelectRadioButton(editable.toString());
				}
			}
		});
		
		// amount and phone are instance fields, so they outlive a rebuilt view; appending after
		// clearing leaves the cursor at the end.
		if (amount != 0) {
			editAmount.setText("");
			editAmount.append("" + amount);
		}
		
		if (phone != null) {
			editPhoneNumber.setText("");
			editPhoneNumber.append("" + phone);
		}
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
     * Example: R.id.radion_btn_10 gives amount 10 and field text "10"; -1 resets amount and leaves
     * the text alone.
     */
    private void getAmount(int checkedId) {
		amount = AMOUNT_UNSELECTED;
		if (checkedId > 0) {
	    	switch (checkedId) {
			case R.id.radion_btn_1:
				amount = AMOUNT_1;
				break;
			case R.id.radion_btn_10:
				amount = AMOUNT_10;
				break;
			case R.id.radion_btn_2:
				amount = AMOUNT_2;
				break;
			case R.id.radion_btn_5:
				amount = AMOUNT_5;
				break;

			default:
				break;
			} 
			editAmount.setText("");
			editAmount.append("" + amount);
			DebugUtil.logInfo(new Exception(), "test getAmount checkedId=" + checkedId + "\t amount=" + amount);
		}
    }
    
    /**
     * "5" checks button 5, while "", "abc", "0" or "20" clear group 1. Each button is checked with
     * the group listener removed, so getAmount does not rewrite the text being typed.
     */
    private void getSelectRadioButton(String inputAmount) {
    	isKeyInAmount = true;
    	DebugUtil.logInfo(new Exception(), "test getSelectRadioButton  amount=" + inputAmount);
    	if (inputAmount != null) {
    		try {
    			int _amount = Integer.parseInt(inputAmount);
    			
    			switch (_amount) {
				case AMOUNT_1:
					radio_group_1.setOnCheckedChangeListener(null);
					radion_btn_1.setChecked(true);
					radio_group_1.setOnCheckedChangeListener(onCheckGroup_1);
					break;
				case AMOUNT_2:
					radio_group_1.setOnCheckedChangeListener(null);
					radion_btn_2.setChecked(true);
					radio_group_1.setOnCheckedChangeListener(onCheckGroup_1);
					break;
				case AMOUNT_5:
					radio_group_1.setOnCheckedChangeListener(null);
					radion_btn_5.setChecked(true);
					radio_group_1.setOnCheckedChangeListener(onCheckGroup_1);
					break;
				case AMOUNT_10:
					radio_group_1.setOnCheckedChangeListener(null);
					radion_btn_10.setChecked(true);
					radio_group_1.setOnCheckedChangeListener(onCheckGroup_1);
					break;
				default:
					clearCheckAll();
					break;
				}
    		} catch (Exception e) {
    			clearCheckAll();
    		}
    	} else {
    		clearCheckAll();
    	}
    }
    
    /**
     * The listener is removed here too, so clearing the preset changes neither amount nor the
     * field; both flags reset, so the next edit counts as typing.
     */
    private void clearCheckAll() {
    	isKeyInAmount = false;
    	isChecking = false;
    	radio_group_1.setOnCheckedChangeListener(null);
		radio_group_1.clearCheck();
		radio_group_1.setOnCheckedChangeListener(onCheckGroup_1);
    }
    
    @OnClick(R.id.btnNext)
    public void onClickNext() {
    	UIUtils.dismissKeyboard(editPhoneNumber);
		Validate editValidPhoneTopUpNumberLuy = new Validate(editPhoneNumber);
		editValidPhoneTopUpNumberLuy.addValidator(new ValidatorSmartNumber(getContext(), R.string.validator_error_phone));

		Validate editValidAmountNumberLuy = new Validate(editAmount);
		editValidAmountNumberLuy.addValidator(new NumericValidator(getContext(), R.string.etop_up_validator_amount));

		form_is_smart.addValidates(editValidPhoneTopUpNumberLuy);
		// validate checks the phone number; the amount is judged by the parse below, where empty
		// or non-numeric text gives AMOUNT_UNSELECTED.
		if (form_is_smart.validate()) {
			try {
				amount = Integer.parseInt(editAmount.getText().toString());
			} catch (Exception e) {
				amount = AMOUNT_UNSELECTED;
			}
			
			// A typed 0 also counts as unselected and shows the toast; any other integer,
			// including one with no preset such as 20, goes on to confirmation.
			if (amount != AMOUNT_UNSELECTED) {
				phone = editPhoneNumber.getText().toString();
				
				dialogLogoutConfirm(getActivity(), phone, amount + "");
			} else {
				if(toast != null) toast.cancel();		
				toast = KitKatToast.makeText(getActivity(), getString(R.string.etop_up_select_amount), Toast.LENGTH_LONG);
				toast.show();
			}
		}
    }

	/**
	 * Cancel only dismisses the dialog and keeps the entered values; OK dismisses it and calls the
	 * host's openStep2ConfirmSuccess.
	 */
	private void dialogLogoutConfirm(Context context, String phone, String amount) {
		final Dialog dialog = new Dialog(context);
		dialog.setCanceledOnTouchOutside(false);
		// Must come before setContentView, because a window feature cannot be requested after
		// content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_dialog_confirm_top_up);
		TextView tvPhone = (TextView) dialog.findViewById(R.id.tvPhone);
		tvPhone.setText(getString(R.string.etop_up_phone) + phone);

		TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
		tvAmount.setText(String.format(getString(R.string.etop_up_top_up_amount), amount));

		Button btnSubmit = (Button) dialog.findViewById(R.id.btnOk);
		btnSubmit.setTransformationMethod(null);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mActivity.openStep2ConfirmSuccess();
			}
		});
		Button btnDismiss = (Button) dialog.findViewById(R.id.btnCancel);
		btnDismiss.setTransformationMethod(null);
		btnDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	private void openHelper() {
		startActivity(new Intent(getContext(), HelperActivity.class));
	}
	

	private void initialView(View view) {
	}
}
