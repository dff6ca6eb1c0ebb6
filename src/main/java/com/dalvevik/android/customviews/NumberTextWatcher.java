package com.dalvevik.android.customviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * Groups the whole part of a typed amount in thousands while the user types, e.g. "1250.50" shows
 * as "1,250.50"; the decimal part stays as typed. Readers strip the commas again.
 */
public class NumberTextWatcher implements TextWatcher {

    private final EditText mEditText;

    public NumberTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String plain = text.replace(",", "");
        int dot = plain.indexOf('.');
        String wholePart = dot < 0 ? plain : plain.substring(0, dot);
        String decimalPart = dot < 0 ? "" : plain.substring(dot);

        String formatted;
        try {
            formatted = wholePart.isEmpty() ? decimalPart
                    : String.format(Locale.US, "%,d", Long.parseLong(wholePart)) + decimalPart;
        } catch (NumberFormatException e) {
            // Not a number (e.g. a lone sign): left as typed.
            return;
        }

        if (!formatted.equals(text)) {
            // The cursor keeps its distance from the end, so typing continues where it was.
            int fromEnd = text.length() - mEditText.getSelectionEnd();
            mEditText.removeTextChangedListener(this);
            mEditText.setText(formatted);
            mEditText.setSelection(Math.max(0, formatted.length() - fromEnd));
            mEditText.addTextChangedListener(this);
        }
    }
}
