/*
 * First step of the top-up flow. The user enters a phone number and picks an amount, either with
 * radio buttons (1, 2, 5 or 10) or by typing it. The radio listeners write the chosen amount into
 * editAmount, and a TextWatcher maps typed text back onto the first radio group. The isChecking
 * flag keeps these two paths from setting each other off. Amount and phone are stored on the
 * hosting ETopUpActivity and restored here when the step is shown again. Next validates the phone
 * and shows a confirm dialog, whose OK button asks the activity to open the PIN step.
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
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.HelperActivity;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NumericValidator;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorSmartNumber;

public class ETopUp1ChooseAmountFragment extends BaseFragment {

    private ETopUpActivity eTopUpActivity;
    private User user;
    private Toast toast;
    //! Forms
    private Form form_is_smart = new Form();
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

    /**
     * getAmount turns the four button ids into the first four values, and getSelectRadioButton
     * turns typed numbers back into buttons. Neither switch has a case for 20 or 50, so typing
     * those clears the selection.
     */
    private final int AMOUNT_1=1, AMOUNT_2=2, AMOUNT_5=5, AMOUNT_10=10, AMOUNT_20=20, AMOUNT_50=50;

    /**
     * A radio listener sets this just before it rewrites editAmount. afterTextChanged then resets
     * it and returns, so text written by a radio click is not mapped back onto the buttons.
     */
    private boolean isChecking=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_etop_up_1_choose_amount, container, false);
        initialView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        eTopUpActivity = (ETopUpActivity) getActivity();
        // Setting the transformation method to null removes the button's default all-caps
        // transformation, so the label shows as written.
        btnNext.setTransformationMethod(null);
        user = User.getUser(getActivity());

        DebugUtil.logInfo(new Exception(), "test user.getPermission_change_pin=" + user.getPermission_change_pin()
                +"\t user.getEtop_up_account="+user.getEtop_up_account());

        radio_group_1.setOnCheckedChangeListener(onCheckGroup_1);
        radio_group_2.setOnCheckedChangeListener(onCheckGroup_2);

        // The watcher is added before the saved amount is restored below. Restoring 5 therefore
        // runs getSelectRadioButton("5"), which re-checks the matching button.
        editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                DebugUtil.logInfo(new Exception(), "test beforeTextChanged charSequence=" + charSequence.toString());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                DebugUtil.logInfo(new Exception(), "test onTextChanged charSequence=" + charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                DebugUtil.logInfo(new Exception(), "test afterTextChanged charSequence=" + editable
                        +"\t isChecking="+isChecking);
                // A radio click calls setText("") and then append(amount), which gives two text
                // changes. The empty one arrives here with isChecking true and only clears the
                // flags. The second one, for example "5", goes on to getSelectRadioButton, which
                // checks the button that is already checked while its listener is detached.
                if(isChecking){
                    isChecking = false;
                    isKeyInAmount = false;
                    return;
                }
                getSelectRadioButton( editable.toString());
            }
        });
        // An amount of 0 means nothing has been chosen yet, so only a non-zero stored amount is
        // written back into the field.
        if(eTopUpActivity.amount!=0){
            editAmount.setText("");
            editAmount.append(""+eTopUpActivity.amount);
        }
        if(eTopUpActivity.phone!=null){
            editPhoneNumber.setText("");
            editPhoneNumber.append(""+eTopUpActivity.phone);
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

    //! RadioButton event listener
    private RadioGroup.OnCheckedChangeListener onCheckGroup_1 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            DebugUtil.logInfo(new Exception(), "test oncheckGroup_1 checkedId=" + checkedId
                    +"\t isKeyInAmount="+isKeyInAmount);

            DebugUtil.logInfo(new Exception(), "test oncheckGroup_1 checkedId=" + checkedId);
            // This also runs with checkedId -1 when onCheckGroup_2 clears this group. In that case
            // getAmount only resets the amount to 0.
            isChecking = true;
            getAmount(checkedId);
        }
    };

    private RadioGroup.OnCheckedChangeListener onCheckGroup_2 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            try {
                // The first group is cleared only when this group gets a real selection while
                // isChecking is set. Because onCheckGroup_1 is still attached, that clearCheck
                // calls it with -1, which zeroes the stored amount.
                if( checkedId!=-1 && isChecking) {
                    isChecking = false;
                    radio_group_1.clearCheck();
                }
                isChecking = true;
            }catch (Exception ex){
                DebugUtil.logInfo(new Exception(), "test e=" + ex.getMessage());
            }

            DebugUtil.logInfo(new Exception(), "test oncheckGroup_2 checkedId=" + checkedId);
            getAmount(checkedId);
        }
    };

    /**
     * Set while typed text is being matched to the buttons, and reset by clearCheckAll and by the
     * watcher. Apart from that, it is only read for logging here.
     */
    private boolean isKeyInAmount = false;

    /**
     * Resets the stored amount first, then maps the checked id to its value. Any positive id
     * rewrites the field, so an id outside the four cases writes "0". A cleared group (-1) leaves
     * the amount at 0 and does not touch the text.
     */
    private void getAmount(int checkedId){
        eTopUpActivity.amount = 0;

        if(checkedId>0) {
            switch (checkedId) {
                case R.id.radion_btn_1:
                    eTopUpActivity.amount = AMOUNT_1;
                    break;
                case R.id.radion_btn_2:
                    eTopUpActivity.amount = AMOUNT_2;
                    break;
                case R.id.radion_btn_5:
                    eTopUpActivity.amount = AMOUNT_5;
                    break;
                case R.id.radion_btn_10:
                    eTopUpActivity.amount = AMOUNT_10;
                    break;
                default:
                    break;
            }

            editAmount.setText("");
            editAmount.append(""+ eTopUpActivity.amount);

            DebugUtil.logInfo(new Exception(), "test getAmount checkedId=" + checkedId+"\t amount="+ eTopUpActivity.amount);
        }
    }

    /**
     * onCheckGroup_1 is detached while a button is checked, so it does not call getAmount and
     * rewrite the text being typed. For example, "10" checks radion_btn_10. "20" matches no case,
     * and "" or "abc" throw NumberFormatException; both outcomes clear the selection.
     */
    private void getSelectRadioButton(String amount){
        isKeyInAmount = true;
        DebugUtil.logInfo(new Exception(), "test getSelectRadioButton  amount=" + amount);
        if(amount ==null){
            clearCheckAll();
            return;
        }

        try {
            int checkedAmount = Integer.parseInt(amount);
            switch (checkedAmount){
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
        }catch (Exception ex){
            clearCheckAll();
        }
    }

    /**
     * Only the first group is cleared, and its listener is detached first so that clearing does
     * not call getAmount and zero the amount being typed.
     */
    private void clearCheckAll() {
        isKeyInAmount = false;
        isChecking = false;
        radio_group_1.setOnCheckedChangeListener(null);
        radio_group_1.clearCheck();
        radio_group_1.setOnCheckedChangeListener(onCheckGroup_1);
    }

    //! Initial UI
    private void initialView(View view) {
    }

    @OnClick(R.id.btnNext)
    public void onClickNext(){
        UIUtils.dismissKeyboard(editPhoneNumber);
        Validate validatePhone = new Validate(editPhoneNumber);
        validatePhone.addValidator(new ValidatorSmartNumber(getContext(), R.string.validator_error_phone));
        Validate validateAmount = new Validate(editAmount);
        validateAmount.addValidator(new NumericValidator(getContext(), R.string.etop_up_validator_amount));
        form_is_smart.addValidates(validatePhone);
        // The form checks the phone number. The amount is then parsed directly, and empty or
        // non-numeric text counts as 0.
        if (form_is_smart.validate()) {
            try {
                eTopUpActivity.amount = Integer.parseInt(editAmount.getText().toString());
            } catch (Exception ex){
                eTopUpActivity.amount = 0;
            }

            // A non-zero amount continues: the phone is stored on the activity and the confirm
            // dialog opens. With 0, the user gets a toast, and any previous toast is cancelled
            // first so repeated taps do not queue up.
            if(eTopUpActivity.amount !=0){
                eTopUpActivity.phone = editPhoneNumber.getText().toString();
                dialogLogoutConfirm(getActivity(), eTopUpActivity.phone, ""+ eTopUpActivity.amount);
            }else {
                // Ask the user to select an amount
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(getActivity(), getString(R.string.etop_up_select_amount), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    //! show dialog confirm
    private void dialogLogoutConfirm(final Context context, String phone, String amount) {
        // The dialog has no title and ignores touches outside it, so only OK or Cancel closes it.
        // Cancel only dismisses it, which leaves amount and phone on the activity for another try.
        final Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_top_up);

        ((TextView)dialog.findViewById(R.id.tvPhone)).setText(getString(R.string.etop_up_phone)+phone);
        ((TextView)dialog.findViewById(R.id.tvAmount))
                .setText(String.format(getString(R.string.etop_up_top_up_amount),amount));

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                eTopUpActivity.openStep2EnterPIN();
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void openHelper(){
        startActivity(new Intent(getContext(), HelperActivity.class));
    }
}
