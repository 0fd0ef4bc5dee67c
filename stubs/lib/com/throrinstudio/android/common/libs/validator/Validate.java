// Stand-in for the Android-Validator form library: one field and the validators it must pass.
package com.throrinstudio.android.common.libs.validator;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Validate {
    private final TextView source;
    private final List<AbstractValidator> validators = new ArrayList<>();

    public Validate(TextView source) {
        this.source = source;
    }

    public void addValidator(AbstractValidator validator) {
        validators.add(validator);
    }

    /**
     * Shows the message of the first validator that fails, or clears the error when all pass.
     */
    boolean isValid() {
        String value = source.getText() == null ? "" : source.getText().toString();
        for (AbstractValidator validator : validators) {
            boolean valid;
            try {
                valid = validator.isValid(value);
            } catch (ValidatorException e) {
                valid = false;
            }
            if (!valid) {
                source.setError(validator.getMessage());
                return false;
            }
        }
        source.setError(null);
        return true;
    }

    void clearError() {
        source.setError(null);
    }
}
