// Stand-in for the Android-Validator form library: accepts a value that is not blank.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class NotEmptyValidator extends AbstractValidator {
    /**
     * Shows the app's string "validator_error_empty".
     */
    public NotEmptyValidator(Context context) {
        this(context, context.getResources().getIdentifier("validator_error_empty", "string", context.getPackageName()));
    }

    public NotEmptyValidator(Context context, int errorMessage) {
        super(context, errorMessage);
    }

    @Override
    public boolean isValid(String value) {
        return value.trim().length() > 0;
    }
}
