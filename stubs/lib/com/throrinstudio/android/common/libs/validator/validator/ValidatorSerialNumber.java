// Stand-in for the Android-Validator form library: accepts a SIM serial number: digits only, not empty.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import java.util.regex.Pattern;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class ValidatorSerialNumber extends AbstractValidator {
    private static final Pattern SERIAL = Pattern.compile("[0-9]+");

    public ValidatorSerialNumber(Context context, int errorMessage) {
        super(context, errorMessage);
    }

    @Override
    public boolean isValid(String value) {
        return SERIAL.matcher(value.trim()).matches();
    }
}
