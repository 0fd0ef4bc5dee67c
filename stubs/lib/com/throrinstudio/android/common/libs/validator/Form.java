// Stand-in for the Android-Validator form library: a form that validates all its fields together.
package com.throrinstudio.android.common.libs.validator;

import java.util.ArrayList;
import java.util.List;

public class Form {
    private final List<Validate> validates = new ArrayList<>();

    public void addValidates(Validate validate) {
        if (!validates.contains(validate)) {
            validates.add(validate);
        }
    }

    public void removeValidates(Validate validate) {
        validates.remove(validate);
    }

    /**
     * Runs every field, so each failing field shows its error; true only when all pass.
     */
    public boolean validate() {
        boolean valid = true;
        for (Validate validate : validates) {
            valid &= validate.isValid();
        }
        return valid;
    }

    public void closeAllErrors() {
        for (Validate validate : validates) {
            validate.clearError();
        }
    }
}
