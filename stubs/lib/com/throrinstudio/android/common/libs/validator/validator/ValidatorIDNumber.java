// Stand-in for the Android-Validator form library: accepts a Cambodian national ID number: 9 letters or digits.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import java.util.regex.Pattern;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class ValidatorIDNumber extends AbstractValidator {
    private static final Pattern ID = Pattern.compile("[a-zA-Z0-9]{9}");

    public ValidatorIDNumber(Context context, int errorMessage) {
        super(context, errorMessage);
    }

    @Override
    public boolean isValid(String value) {
        return ID.matcher(value.trim()).matches();
    }
}
