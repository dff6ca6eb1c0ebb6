package com.dalvevik.android.utils;

import android.widget.EditText;

import com.dalvevik.android.R;
import com.dalvevik.android.sdk.utils.SdkUtils;

/**
 * Checks the register form's e-mail, password and name fields, in that order.
 */
public class FieldUtils {

    public static boolean fieldValidator(EditText email, EditText password, EditText firstName,
                                         EditText lastName) {
        return findInvalidField(email, password, firstName, lastName) == null;
    }

    /**
     * The message for the first field that is blank, or an e-mail that is not an address; null
     * when all are valid.
     */
    public static String findInvalidField(EditText email, EditText password, EditText firstName,
                                          EditText lastName) {
        if (isBlank(email)) return "Email address is required.";
        if (!SdkUtils.isEmailValid(email.getText().toString().trim()))
            return email.getContext().getString(R.string.error_invalid_email);
        if (isBlank(password)) return "Password is required.";
        if (isBlank(firstName)) return "First name is required.";
        if (isBlank(lastName)) return "Last name is required.";
        return null;
    }

    private static boolean isBlank(EditText field) {
        return field.getText().toString().trim().isEmpty();
    }
}
