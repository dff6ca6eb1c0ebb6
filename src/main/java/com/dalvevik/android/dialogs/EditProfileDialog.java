/*
 * A concrete one-field dialog built from four strings: title, hint and the two button labels,
 * which build stores in the fragment arguments and onCreate reads back. On view creation it
 * registers the button ids, lets the base class attach click handling, binds its views and fills
 * in the text. It then installs a watcher that copies every edit into the base class's stored
 * value, which the positive button reports. A hint of "Number" limits the field to digits, at most
 * 11 of them.
 */
package com.dalvevik.android.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
 * Shows a two button dialog with one edit text
 **/
public class EditProfileDialog extends EditProfileDialogFragment {
    private static final String TAG = EditProfileDialog.class.getSimpleName();

    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_HINT = "arg_hint";
    public static final String ARG_POSITIVE = "arg_positive";
    public static final String ARG_NEGATIVE = "arg_negative";

    @BindView(R.id.dialog_title) TextView dialog_title;
    @BindView(R.id.dialog_editText)AppCompatEditText dialog_editText;
    @BindView(R.id.dialog_positive) Button positiveButton;
    @BindView(R.id.dialog_negative) Button negativeButton;


    private Unbinder mUnbinder;
    private String title;
    private String hint;
    private String positive_button_name;
    private String negative_button_name;

    /**
     * The arguments go in a Bundle rather than in fields, so getArguments returns them again after
     * the fragment is recreated.
     */
    public static EditProfileDialog build(String title,String hint,String positive_button_name, String negative_button_name) {

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_HINT, hint);
        args.putString(ARG_POSITIVE,positive_button_name);
        args.putString(ARG_NEGATIVE,negative_button_name);

        EditProfileDialog dialogFragment = new EditProfileDialog();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the four fields stay null.
        if (bundle != null) {
            title = bundle.getString(ARG_TITLE);
            hint = bundle.getString(ARG_HINT);
            positive_button_name = bundle.getString(ARG_POSITIVE);
            negative_button_name = bundle.getString(ARG_NEGATIVE);
        }



    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_profile;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // set button ids
        setPositiveButtonId(R.id.dialog_positive);
        setNegativeButtonId(R.id.dialog_negative);

        // This must follow the two setters above, because the base class looks up these ids here
        // to attach its click handler.
        super.onViewCreated(view, savedInstanceState);

        // no title and transparent background
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



        //bind
        mUnbinder = ButterKnife.bind(this, view);

        //Set text and button name
        dialog_title.setText(title);
        // The hint also picks the input mode below, and the comparison ignores case, so "number"
        // and "NUMBER" match too.
        dialog_editText.setHint(hint);

        //Set the EditText to accept only Numbers when the hint is set to num
        if(hint.equalsIgnoreCase("Number")){
            // Digits only, plus a length filter: typing a 12th digit is rejected, which leaves 11.
            dialog_editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            //Accepts only 11 characters
            dialog_editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
        }
        else{
            //If another type of hint is passed, set an empty filter array
            dialog_editText.setFilters(new InputFilter[] {});
        }


        positiveButton.setText(positive_button_name);
        negativeButton.setText(negative_button_name);

        //set watcher on the edit text
        dialog_editText.addTextChangedListener(new MyTextWatcher(dialog_editText));



    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields so they don't outlive the view.
        mUnbinder.unbind();
    }


    //set listener
    public EditProfileDialog setClickListener(PositiveButtonListener positiveButtonListener,
                                      NegativeButtonListener negativeButtonListener) {

        // Sets the two listeners separately, so a different object can handle each button.
        // Returning this lets the call chain straight off build.
        setPositiveButtonListener(positiveButtonListener);
        setNegativeButtonListener(negativeButtonListener);

        return this;
    }

    /**
     * Reads the whole text of the field it holds on each change, so the stored value follows the
     * field after every edit.
     */
    public class MyTextWatcher implements TextWatcher {
        private EditText mEditText;

        public MyTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //store the value; the text and the cursor are left as the user made them
            setValue(mEditText.getText().toString());

        }

        @Override
        public void afterTextChanged(Editable s) {
        }



    }

}
