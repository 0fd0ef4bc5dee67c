// Stand-in for the Android-Validator form library: accepts an e-top-up PIN: 6 digits, as the app's other e-top-up PIN fields.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import java.util.regex.Pattern;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class ValidatorIsETopPIN extends AbstractValidator {
    private static final Pattern PIN = Pattern.compile("[0-9]{6}");

    public ValidatorIsETopPIN(Context context, int errorMessage) {
        super(context, errorMessage);
    }

    @Override
    public boolean isValid(String value) {
        return PIN.matcher(value.trim()).matches();
    }
}
