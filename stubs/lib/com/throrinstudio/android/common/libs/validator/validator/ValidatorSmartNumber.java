// Stand-in for the Android-Validator form library: accepts a Smart phone number, by the rule of LoginFragment.isSmartNumber.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import com.ralnevo.smart.sim_card.ui.LoginFragment;
import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class ValidatorSmartNumber extends AbstractValidator {
    public ValidatorSmartNumber(Context context, int errorMessage) {
        super(context, errorMessage);
    }

    /**
     * 9 or 10 characters starting with one of the prefixes in LoginFragment.smart_prefix.
     */
    @Override
    public boolean isValid(String value) {
        if (value.length() != 9 && value.length() != 10) {
            return false;
        }
        for (String prefix : LoginFragment.smart_prefix.split(",")) {
            if (value.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
