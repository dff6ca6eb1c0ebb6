/*
 * A concrete dialog for editing a first and last name, with the fixed title "Edit Profile" and
 * button labels passed to build through the fragment arguments. On view creation it sets the
 * button ids before the base class attaches click handling, then binds the views and applies the
 * labels. Each name field gets its own watcher, which passes the full field text to setFNameValue
 * or setLNameValue on every change. onDestroyView unbinds the views.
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

/**
 * Shows a two button dialog with two edit text
 * **/
public class EditProfileDialogTwo extends EditRequiredProfileDialogFragment {

    private static final String TAG = EditRequiredProfileDialog.class.getSimpleName();

    public static final String ARG_POSITIVE = "arg_positive";
    public static final String ARG_NEGATIVE = "arg_negative";

    @BindView(R.id.dialog_title)
    TextView dialog_title;
    @BindView(R.id.firstNameEditText)
    AppCompatEditText firstNameEditText;
    @BindView(R.id.lastNameEditText)
    AppCompatEditText lastNameEditText;
    @BindView(R.id.dialog_positive)
    Button positiveButton;
    @BindView(R.id.dialog_negative) Button negativeButton;

    private Unbinder mUnbinder;
    private String positive_button_name;
    private String negative_button_name;



    /**
     * Only the button labels are stored here; the title is fixed in onViewCreated.
     */
    public static EditProfileDialogTwo build(String positive_button_name, String negative_button_name) {

        Bundle args = new Bundle();
        args.putString(ARG_POSITIVE,positive_button_name);
        args.putString(ARG_NEGATIVE,negative_button_name);

        EditProfileDialogTwo dialogFragment = new EditProfileDialogTwo();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, both labels stay null.
        if(bundle != null){
            positive_button_name = bundle.getString(ARG_POSITIVE);
            negative_button_name = bundle.getString(ARG_NEGATIVE);
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_profile_two;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // set button ids
        setPositiveButtonId(R.id.dialog_positive);
        setNegativeButtonId(R.id.dialog_negative);

        // This must come after the setters above, because the base class looks up these ids here.
        super.onViewCreated(view, savedInstanceState);

        // no title and transparent background
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fully transparent, so only the layout background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //bind
        mUnbinder = ButterKnife.bind(this, view);

        //Set text and button name
        dialog_title.setText("Edit Profile");
        // If onCreate found no arguments, these labels are null, which TextView shows as empty
        // text.
        positiveButton.setText(positive_button_name);
        negativeButton.setText(negative_button_name);

        //set watchers on first and last name
        firstNameEditText.addTextChangedListener(new FirstNameTextWatcher(firstNameEditText));
        // Separate watcher classes keep the two fields apart, so editing one never overwrites the
        // other's stored value.
        lastNameEditText.addTextChangedListener(new LastNameTextWatcher(lastNameEditText));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws if it is cleared twice, so this must run once per created view.
        mUnbinder.unbind();

    }

    //set listener
    public EditProfileDialogTwo setClickListener(PositiveButtonListener positiveButtonListener,
                                              NegativeButtonListener negativeButtonListener) {

        // Sets each button's listener on its own; returning this allows chaining after build.
        setPositiveButtonListener(positiveButtonListener);
        setNegativeButtonListener(negativeButtonListener);

        return this;
    }

    /**
     * Holds the field it watches and reads that field's text, rather than the change arguments, on
     * each edit.
     */
    public class FirstNameTextWatcher implements TextWatcher {
        private EditText mEditText;

        public FirstNameTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //store the value; the text and the cursor are left as the user made them
            setFNameValue(mEditText.getText().toString());

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Works the same as the first-name watcher, but for the last-name field and setLNameValue.
     */
    public class LastNameTextWatcher implements TextWatcher {
        private EditText mEditText;

        public LastNameTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //store the value; the text and the cursor are left as the user made them
            setLNameValue(mEditText.getText().toString());

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

}
