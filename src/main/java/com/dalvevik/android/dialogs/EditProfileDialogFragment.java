/*
 * Base for a dialog with one text value and two buttons. A subclass supplies the layout and the
 * button ids, and pushes the current text in through setValue. Once the view exists, it becomes
 * the click handler for whichever of the two buttons it finds. Positive clicks hand the stored
 * value to the positive listener and leave the dialog open; negative clicks call the negative
 * listener and then dismiss. Both listeners start as one shared no-op.
 */
package com.dalvevik.android.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract  class EditProfileDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = EditProfileDialogFragment.class.getSimpleName();

    /**
     * Starts empty, so a positive click with no edits reports an empty string.
     */
    private String value = "";
    private int positiveButtonId, negativeButtonId;

    private EditProfileDialogListener listener = new EditProfileDialogListener() {
        @Override
        public void onPositiveButtonClicked(String editTextValue) {
            // do nothing
        }

        @Override
        public void onNegativeButtonClicked() {
            // do nothing
        }
    };

    /**
     * Each button has its own field, so the two setters below can replace one listener without
     * touching the other.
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

    protected void setValue (String value) {
        this.value = value;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A button id that was never set is 0; if the lookup finds nothing, the null checks below
        // leave that button without a handler.
        View positiveView = view.findViewById(getPositiveButtonId());
        View negativeView = view.findViewById(getNegativeButtonId());

        if (positiveView != null) {
            positiveView.setOnClickListener(this);
        }

        if (negativeView != null) {
            negativeView.setOnClickListener(this);
        }

    }

    public void setListener(EditProfileDialogListener listener) {
        this.positiveButtonListener = listener;
        this.negativeButtonListener = listener;
    }

    public void setPositiveButtonListener(PositiveButtonListener listener) {
        this.positiveButtonListener = listener;
    }

    public void setNegativeButtonListener(NegativeButtonListener listener) {
        this.negativeButtonListener = listener;
    }

    protected void onClickPositive() {
        this.positiveButtonListener.onPositiveButtonClicked(value);
    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing.
     */
    protected void onClickNegative() {
        this.negativeButtonListener.onNegativeButtonClicked();
        dismiss();
    }


    @Override
    public void onClick(View v) {
        // Routing uses the id alone, and clicks from any other view are ignored.
        if (v.getId() == getPositiveButtonId()) {
            onClickPositive();
        } else if (v.getId() == getNegativeButtonId()) {
            onClickNegative();
        }
    }

    public interface EditProfileDialogListener extends PositiveButtonListener, NegativeButtonListener {
    }

    public interface PositiveButtonListener {
        void onPositiveButtonClicked(String editTextValue);
    }

    public interface NegativeButtonListener {
        void onNegativeButtonClicked();
    }


}
