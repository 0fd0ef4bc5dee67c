// Stand-in for the Android-Validator form library: accepts text that has the form of a phone number.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;
import android.util.Patterns;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class PhoneValidator extends AbstractValidator {
    public PhoneValidator(Context context, int errorMessage) {
        super(context, errorMessage);
    }

    @Override
    public boolean isValid(String value) {
        return Patterns.PHONE.matcher(value.trim()).matches();
    }
}
