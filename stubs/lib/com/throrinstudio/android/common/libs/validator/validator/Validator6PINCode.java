// Stand-in for the Android-Validator form library: accepts a PIN or password of exactly 6 digits.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import java.util.regex.Pattern;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class Validator6PINCode extends AbstractValidator {
    private static final Pattern PIN = Pattern.compile("[0-9]{6}");

    public Validator6PINCode(Context context, int errorMessage) {
        super(context, errorMessage);
    }

    @Override
    public boolean isValid(String value) {
        return PIN.matcher(value.trim()).matches();
    }
}
