/*
 * Second top-up step. It collects a PIN and, once the PIN passes the form's validators, asks the
 * hosting ETopUpActivity to open the success step.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorIsETopPIN;

public class ETopUp2EnterPINFragment extends BaseFragment {

    private ETopUpActivity eTopUpActivity;

    //! Forms
    private Form form_is_smart = new Form();
    @BindView(R.id.editPIN)
    EditText editPIN;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_etop_up_2_enter_pin, container, false);
        initialView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setting the transformation method to null removes the default all-caps transformation
        // from the submit label.
        btnSubmit.setTransformationMethod(null);
        // The cast requires the host to be ETopUpActivity; any other host throws
        // ClassCastException here.
        eTopUpActivity = (ETopUpActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //! Initial UI
    private void initialView(View view) {
    }


    /**
     * Dismisses the keyboard and then validates editPIN. The flow moves on only when every
     * validator added to form_is_smart passes; otherwise the user stays on this step.
     */
    @OnClick(R.id.btnSubmit)
    public void onClickSubmit(){
        UIUtils.dismissKeyboard(editPIN);
        Validate validatePassword = new Validate(editPIN);
        validatePassword.addValidator(new ValidatorIsETopPIN(getContext(), R.string.etop_up_validator_pin));

        form_is_smart.addValidates(validatePassword);
        if (form_is_smart.validate()) {
            //! Open next fragment
            eTopUpActivity.openStep3ConfirmSuccess();
        }
    }
}
