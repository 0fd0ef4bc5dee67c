// Stand-in for the Android-Validator form library: accepts a PIN of exactly 4 digits.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import java.util.regex.Pattern;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class Validator4PINCode extends AbstractValidator {
    private static final Pattern PIN = Pattern.compile("[0-9]{4}");

    public Validator4PINCode(Context context, int errorMessage) {
        super(context, errorMessage);
    }

    @Override
    public boolean isValid(String value) {
        return PIN.matcher(value.trim()).matches();
    }
}
