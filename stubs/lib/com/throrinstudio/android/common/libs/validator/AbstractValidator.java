// Stand-in for the Android-Validator form library: base of the field validators.
package com.throrinstudio.android.common.libs.validator;

import android.content.Context;

public abstract class AbstractValidator {
    protected final Context context;
    private final int errorMessage;

    public AbstractValidator(Context context, int errorMessage) {
        this.context = context;
        this.errorMessage = errorMessage;
    }

    public abstract boolean isValid(String value) throws ValidatorException;

    public String getMessage() {
        return context.getString(errorMessage);
    }
}
