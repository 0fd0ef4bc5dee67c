// Stand-in for the Android-Validator form library: accepts a person's name: 1 to 100 letters or spaces.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import java.util.regex.Pattern;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class ValidatorName extends AbstractValidator {
    private static final Pattern NAME = Pattern.compile("[a-zA-Z ]{1,100}");

    public ValidatorName(Context context, int errorMessage) {
        super(context, errorMessage);
    }

    @Override
    public boolean isValid(String value) {
        return NAME.matcher(value.trim()).matches();
    }
}
