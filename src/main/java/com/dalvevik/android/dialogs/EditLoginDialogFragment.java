/*
 * Base for a two-button dialog whose subclass supplies the layout and the ids of its positive and
 * negative buttons. Once the view exists it looks up those ids and makes itself the click handler.
 * A click is routed by id: the positive listener gets the stored email and mobile number values,
 * while the negative listener is called and then the dialog is dismissed. Both listeners start as
 * one shared no-op object, so clicks before any listener is set do nothing.
 */
package com.dalvevik.android.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract  class EditLoginDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = EditProfileDialogFragment.class.getSimpleName();

    /**
     * These start empty, so the positive callback gets empty strings until a subclass sets them.
     */
    private String emailValue = "";
    private String mobileNumberValue = "";
    private int positiveButtonId, negativeButtonId;

    private EditLoginDialogListener listener = new EditLoginDialogListener() {
        @Override
        public void onPositiveButtonClicked(String emailValue, String mobileNumberValue) {
            // do nothing
        }

        @Override
        public void onNegativeButtonClicked() {
            // do nothing
        }
    };

    /**
     * Both fields point at the no-op listener by default; setListener replaces both, and the other
     * two setters replace one each.
     */
    private PositiveButtonListener positiveButtonListener = listener;
    private NegativeButtonListener negativeButtonListener = listener;

    protected abstract int getLayoutId();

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

    protected void setEmailValue (String value) {
        emailValue = value;
    }

    public void setMobileNumberValue(String mobileNumberValue) {
        this.mobileNumberValue = mobileNumberValue;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A button id that was never set is 0, and a view that isn't found is skipped by the null
        // checks below.
        View positiveView = view.findViewById(getPositiveButtonId());
        View negativeView = view.findViewById(getNegativeButtonId());

        if (positiveView != null) {
            positiveView.setOnClickListener(this);
        }

        if (negativeView != null) {
            negativeView.setOnClickListener(this);
        }

    }

    public void setListener(EditLoginDialogListener listener) {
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
     * Unlike the negative path, this does not dismiss, so the dialog stays open unless the
     * listener closes it.
     */
    protected void onClickPositive() {
        this.positiveButtonListener.onPositiveButtonClicked(emailValue, mobileNumberValue);
    }

    protected void onClickNegative() {
        this.negativeButtonListener.onNegativeButtonClicked();
        dismiss();
    }


    @Override
    public void onClick(View v) {
        // If both ids are equal, only the positive branch runs.
        if (v.getId() == getPositiveButtonId()) {
            onClickPositive();
        } else if (v.getId() == getNegativeButtonId()) {
            onClickNegative();
        }
    }

    public interface EditLoginDialogListener extends EditLoginDialogFragment.PositiveButtonListener, EditLoginDialogFragment.NegativeButtonListener {
    }

    public interface PositiveButtonListener {
        void onPositiveButtonClicked(String emailValue, String mobileNumberValue);
    }

    public interface NegativeButtonListener {
        void onNegativeButtonClicked();
    }


}
