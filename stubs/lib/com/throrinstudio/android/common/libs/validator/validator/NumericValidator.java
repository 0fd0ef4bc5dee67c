// Stand-in for the Android-Validator form library: accepts a non-empty value of digits only.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;
import android.text.TextUtils;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class NumericValidator extends AbstractValidator {
    public NumericValidator(Context context, int errorMessage) {
        super(context, errorMessage);
    }

    @Override
    public boolean isValid(String value) {
        return value.length() > 0 && TextUtils.isDigitsOnly(value);
    }
}
