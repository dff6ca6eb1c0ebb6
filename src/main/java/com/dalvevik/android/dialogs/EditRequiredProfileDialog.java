/*
 * Shows a dialog that asks the user to confirm or complete first name, last name, address and
 * mobile number, prefilled from the current user. build packs the button labels and a flag into
 * the arguments, and onCreate reads them back. onViewCreated then binds the views, chooses the
 * title text by flag, prefills the fields and attaches one watcher per field. The watchers copy
 * every edit into the base class's stored values, which the base class hands to the positive
 * listener on click.
 */
package com.dalvevik.android.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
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
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.user.User;

public class EditRequiredProfileDialog extends EditRequiredProfileDialogFragment {
    private static final String TAG = EditRequiredProfileDialog.class.getSimpleName();

    public static final String
            ARG_POSITIVE = "arg_positive",
            ARG_NEGATIVE = "arg_negative",
            ARG_FLAG = "ARG_FLAG";

    /**
     * These two values choose the title text in onViewCreated, and flag 1 also hides the address
     * field.
     */
    public static final int FLAG_PAYNAMICS = 0;
    public static final int FLAG_ANYWHERE = 1;


    @BindView(R.id.dialog_title)
    TextView dialog_title;

    @BindView(R.id.dialog_subtitle)
    TextView dialog_subtitle;

    @BindView(R.id.firstNameEditText)
    AppCompatEditText firstNameEditText;

    @BindView(R.id.lastNameEditText)
    AppCompatEditText lastNameEditText;

    @BindView(R.id.addressEditText)
    AppCompatEditText addressEditText;

    @BindView(R.id.mobileNumberEditText)
    AppCompatEditText mobileNumberEditText;

    @BindView(R.id.addressTextInputLayout)
    TextInputLayout addressTextInputLayout;

    @BindView(R.id.dialog_positive)
    Button positiveButton;

    @BindView(R.id.dialog_negative)
    Button negativeButton;



    /**
     * Button labels read from the arguments in onCreate and applied in onViewCreated; they are
     * null if the arguments lack them.
     */
    private String positive_button_name;
    private String negative_button_name;

    private User mUser;
    private Unbinder mUnbinder;
    /**
     * Stays 0 when there are no arguments, and Bundle.getInt returns 0 for a missing key, so an
     * absent flag behaves like flag 0.
     */
    private int mFlag;

    /**
     * Labels and flag go into the argument bundle, so they are still there when the system
     * recreates the fragment. Listeners are not kept this way, so a recreated instance starts with
     * the no-op defaults.
     */
    public static EditRequiredProfileDialog build(String positive_button_name, String negative_button_name, int flag) {

        Bundle args = new Bundle();
        args.putString(ARG_POSITIVE, positive_button_name);
        args.putString(ARG_NEGATIVE, negative_button_name);
        args.putInt(ARG_FLAG, flag);

        EditRequiredProfileDialog fragment = new EditRequiredProfileDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            positive_button_name = args.getString(ARG_POSITIVE);
            negative_button_name = args.getString(ARG_NEGATIVE);
            mFlag = args.getInt(ARG_FLAG);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_required_profile;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The ids go to the base class before super.onViewCreated, which looks the buttons up by
        // them and registers this fragment as their click listener. If they were set afterwards,
        // that lookup would run with the default id 0.
        setPositiveButtonId(R.id.dialog_positive);
        setNegativeButtonId(R.id.dialog_negative);

        super.onViewCreated(view, savedInstanceState);

        // Removes the title bar and gives the window a transparent background, so only the
        // layout's own shape shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mUnbinder = ButterKnife.bind(this, view);

        // Any flag other than 0 or 1 leaves the title and subtitle as the layout has them and
        // keeps the address field visible.
        switch (mFlag){
            case FLAG_PAYNAMICS:
                dialog_title.setText("Please complete your profile for Paynamics processing");
                dialog_subtitle.setText("We are requiring this information for the validation and the protection of our users.");
                break;
            case FLAG_ANYWHERE:
                dialog_title.setText("Please fill up the following fields.");
                dialog_subtitle.setText("We are requiring this information for the validation and the protection of our users.");
                // The address field is only hidden: it is still filled from the user below, so its
                // stored value still reaches the positive listener.
                addressTextInputLayout.setVisibility(View.GONE);
                break;
        }


        mUser = UserFunction.getUser();

        firstNameEditText.setText(mUser.getFirstName());
        lastNameEditText.setText(mUser.getLastName());
        addressEditText.setText(mUser.getMainAddress());
        mobileNumberEditText.setText(mUser.getContactNumber());


        // The fields were filled before any watcher was added, so no watcher ran. These calls seed
        // the stored values, so a positive click with no edits still passes the user's current
        // data, and a null from the user is stored as null.
        setFNameValue(mUser.getFirstName());
        setLNameValue(mUser.getLastName());
        setAddressValue(mUser.getMainAddress());
        setNumberValue(mUser.getContactNumber());

        positiveButton.setText(positive_button_name);
        negativeButton.setText(negative_button_name);

        // Added last so the prefill above does not trigger them; from here on, each change
        // replaces the matching stored value with the field's whole text.
        firstNameEditText.addTextChangedListener(new FirstNameTextWatcher(firstNameEditText));
        lastNameEditText.addTextChangedListener(new LastNameTextWatcher(lastNameEditText));
        addressEditText.addTextChangedListener(new AddressTextWatcher(addressEditText));
        mobileNumberEditText.addTextChangedListener(new NumberTextWatcher(mobileNumberEditText));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields bound in onViewCreated; the next onViewCreated binds them anew.
        mUnbinder.unbind();
    }

    /**
     * Sets both listeners and returns this, so the call can be chained after build, as in
     * build(...).setClickListener(p, n).
     */
    public EditRequiredProfileDialog setClickListener(PositiveButtonListener positiveButtonListener, NegativeButtonListener negativeButtonListener) {
        setPositiveButtonListener(positiveButtonListener);
        setNegativeButtonListener(negativeButtonListener);
        return this;
    }

    /**
     * Keeps the field it was built for and, on every change, copies that field's full text into
     * the matching base-class value; only onTextChanged does any work.
     */
    public class FirstNameTextWatcher
            implements TextWatcher {

        private EditText mEditText;

        public FirstNameTextWatcher(EditText editText) {
            mEditText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only stores the value; the text and the cursor are left as the user made them.
            setFNameValue(mEditText.getText().toString());
        }

        public void afterTextChanged(Editable s) {}
    }

    public class LastNameTextWatcher
            implements TextWatcher {

        private EditText mEditText;

        public LastNameTextWatcher(EditText editText) {
            mEditText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setLNameValue(mEditText.getText().toString());
        }

        public void afterTextChanged(Editable s) {}
    }
    public class AddressTextWatcher
            implements TextWatcher {

        private EditText mEditText;

        public AddressTextWatcher(EditText editText) {
            mEditText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setAddressValue(mEditText.getText().toString());
        }

        public void afterTextChanged(Editable s) {}
    }
    /**
     * The number is stored exactly as typed, with no format check.
     */
    public class NumberTextWatcher
            implements TextWatcher {

        private EditText mEditText;

        public NumberTextWatcher(EditText editText) {
            mEditText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setNumberValue(mEditText.getText().toString());
        }

        public void afterTextChanged(Editable s) {}
    }
}
