/*
 * Holds the button handling and the four stored text values shared by the profile dialog subclass.
 * A subclass sets the button ids and then calls super.onViewCreated, which attaches this fragment
 * as click listener to the buttons it finds, and onClick routes each click by id. A positive click
 * passes the stored values to the positive listener and leaves the dialog open, while a negative
 * click calls the negative listener and then dismisses. Both listeners start as one shared no-op,
 * so until they are replaced a click does nothing beyond that dismiss.
 */
package com.dalvevik.android.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class EditRequiredProfileDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = EditRequiredProfileDialogFragment.class.getSimpleName();

    private int positiveButtonId;
    private int negativeButtonId;

    /**
     * These start empty, so a positive click before any setter runs passes four empty strings.
     */
    private String firstNameValue = "";
    private String lastNameValue = "";
    private String addressValue = "";
    private String numberValue = "";


    protected int getPositiveButtonId() {
        return positiveButtonId;
    }

    protected int getNegativeButtonId() {
        return negativeButtonId;
    }

    protected void setPositiveButtonId(int positiveButtonId) {
        this.positiveButtonId = positiveButtonId;
    }

    protected void setNegativeButtonId(int negativeButtonId) {
        this.negativeButtonId = negativeButtonId;
    }

    protected abstract int getLayoutId();

    protected void setFNameValue(String firstName_et_value) {
        this.firstNameValue = firstName_et_value;
    }
    protected void setLNameValue(String lastName_et_value) {
        this.lastNameValue = lastName_et_value;
    }
    protected void setAddressValue(String address_et_value) {
        this.addressValue = address_et_value;
    }
    protected void setNumberValue(String number_et_value) {
        this.numberValue = number_et_value;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the DialogFragment places the returned view in its
        // dialog.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View positiveButton = view.findViewById(getPositiveButtonId());
        View negativeButton = view.findViewById(getNegativeButtonId());
        // A button missing from the layout is skipped rather than failing, and clicks on it are
        // then never routed.
        if (positiveButton != null) {
            positiveButton.setOnClickListener(this);
        }
        if (negativeButton != null) {
            negativeButton.setOnClickListener(this);
        }
    }

    /**
     * No-op default used for both listener fields until a setter replaces them.
     */
    private EditRequiredProfileDialogListener listener = new EditRequiredProfileDialogListener() {
        @Override
        public void onPositiveButtonClicked(String fName_et_value, String lName_et_value, String address_et_value, String number_et_value) {
            //do nothing
        }

        @Override
        public void onNegativeButtonClicked() {
            //do nothing
        }
    };
    private PositiveButtonListener positiveButtonListener = listener;
    private NegativeButtonListener negativeButtonListener = listener;

    /**
     * One object that implements both interfaces can serve both buttons; the two setters below
     * replace only one side each.
     */
    public void setListener(EditRequiredProfileDialogListener listener) {
        this.positiveButtonListener = listener;
        this.negativeButtonListener = listener;
    }

    public void setPositiveButtonListener(PositiveButtonListener listener) {
        this.positiveButtonListener = listener;
    }

    public void setNegativeButtonListener(NegativeButtonListener listener) {
        this.negativeButtonListener = listener;
    }

    /**
     * Unlike onClickNegative, this does not dismiss, so the dialog stays open after the listener
     * returns.
     */
    protected void onClickPositive() {
        positiveButtonListener.onPositiveButtonClicked(firstNameValue, lastNameValue, addressValue, numberValue);
    }

    protected void onClickNegative() {
        negativeButtonListener.onNegativeButtonClicked();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The positive id is checked first, so if both ids were equal the negative branch would
        // never run.
        if (v.getId() == getPositiveButtonId()) {
            onClickPositive();
        } else if (v.getId() == getNegativeButtonId()) {
            onClickNegative();
        }
    }

    public interface EditRequiredProfileDialogListener extends PositiveButtonListener, NegativeButtonListener {
    }

    public interface PositiveButtonListener {
        void onPositiveButtonClicked(String fName_et_value, String lName_et_value, String address_et_value, String number_et_value);
    }

    public interface NegativeButtonListener {
        void onNegativeButtonClicked();
    }
}
