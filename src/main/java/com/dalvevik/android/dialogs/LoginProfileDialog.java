/*
 * Shows a dialog asking for an email and a mobile number. build puts the two button labels in the
 * arguments. onViewCreated sets the button ids, binds the views, writes a fixed title and
 * subtitle, reads the labels straight from the arguments and attaches one watcher to each field.
 * Each watcher passes the field's full text to a base-class setter on every change.
 */
package com.dalvevik.android.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvevik.android.R;

public class LoginProfileDialog extends EditLoginDialogFragment {
    private static final String TAG = LoginProfileDialog.class.getSimpleName();

    public static final String
            ARG_POSITIVE = "arg_positive",
            ARG_NEGATIVE = "arg_negative";

    @BindView(R.id.login_dialog_title)
    TextView mLogin_Dialog_title;

    @BindView(R.id.login_dialog_subtitle)
    TextView mLogin_Dialog_subtitle;

    @BindView(R.id.mobileNumberEditText)
    AppCompatEditText mMobileNumberEditText;

    @BindView(R.id.emailEditText)
    AppCompatEditText mEmailEditText;

    private Unbinder mUnbinder;

    /**
     * The names are stored in arguments and set on the buttons in onViewCreated.
     */
    public static LoginProfileDialog build(String positive_button_name, String negative_button_name) {
        Bundle args = new Bundle();
        args.putString(ARG_POSITIVE, positive_button_name);
        args.putString(ARG_NEGATIVE, negative_button_name);
        LoginProfileDialog fragment = new LoginProfileDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before super.onViewCreated, so the base class has both ids when that call runs.
        setPositiveButtonId(R.id.dialog_positive);
        setNegativeButtonId(R.id.dialog_negative);
        super.onViewCreated(view, savedInstanceState);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mUnbinder = ButterKnife.bind(this, view);

        // The title and subtitle are fixed strings, and the button labels below are read from the
        // arguments at this point rather than kept in fields from onCreate.
        mLogin_Dialog_title.setText("Please enter your email");
        mLogin_Dialog_subtitle.setText("We are requiring this information for the validation and the protection of our users.");
        ((Button) view.findViewById(R.id.dialog_positive)).setText(getArguments().getString(ARG_POSITIVE));
        ((Button) view.findViewById(R.id.dialog_negative)).setText(getArguments().getString(ARG_NEGATIVE));


        // No value is seeded from existing text, so setEmailValue is first called only when the
        // user edits the field.
        mEmailEditText.addTextChangedListener(new EmailTextWatcher(mEmailEditText));

        mMobileNumberEditText.addTextChangedListener(new MobileNumberTextWatcher(mMobileNumberEditText));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_profile;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView; afterwards the four bound view fields are null.
        mUnbinder.unbind();
    }


    /**
     * Holds the field it was built for and reads that field's whole text on each change instead of
     * using the change arguments.
     */
    public class EmailTextWatcher
            implements TextWatcher {

        private EditText mEditText;

        public EmailTextWatcher(AppCompatEditText appCompatEditText) {
            mEditText = appCompatEditText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only stores the value; the text and the cursor are left as the user made them.
            setEmailValue(mEditText.getText().toString());
        }

        public void afterTextChanged(Editable s) {}
    }

    public class MobileNumberTextWatcher
            implements TextWatcher {

        private EditText mEditText;

        public MobileNumberTextWatcher(AppCompatEditText appCompatEditText) {
            mEditText = appCompatEditText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        /**
         * Passes the number text unchanged to setMobileNumberValue on every edit, including
         * deletions down to an empty string.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setMobileNumberValue(mEditText.getText().toString());
        }

        public void afterTextChanged(Editable s) {}
    }
}
