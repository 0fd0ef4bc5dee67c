// Stand-in for the Android-Validator form library: thrown when a value cannot be checked.
package com.throrinstudio.android.common.libs.validator;

public class ValidatorException extends Exception {
}
