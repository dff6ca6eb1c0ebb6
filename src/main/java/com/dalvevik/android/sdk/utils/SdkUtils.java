package com.dalvevik.android.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Input checks for the sign-in and register screens.
 */
public class SdkUtils {

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when every text field on the screen of the given activity is filled in (blank text
     * counts as empty).
     */
    public static boolean validateInputs(Context context) {
        return isFilledIn(((Activity) context).findViewById(android.R.id.content));
    }

    private static boolean isFilledIn(View view) {
        if (view instanceof EditText)
            return !((EditText) view).getText().toString().trim().isEmpty();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                if (!isFilledIn(group.getChildAt(i))) return false;
        }
        return true;
    }
}
