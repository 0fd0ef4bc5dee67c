// Stand-in for the Android-Validator form library: accepts the number of another ID document (monk, government, passport, licence): not blank.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class ValidatorMonkID extends AbstractValidator {
    public ValidatorMonkID(Context context, int errorMessage) {
        super(context, errorMessage);
    }

    @Override
    public boolean isValid(String value) {
        return value.trim().length() > 0;
    }
}
