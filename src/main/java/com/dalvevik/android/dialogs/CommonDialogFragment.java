package com.dalvevik.android.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base dialog that inflates the subclass's layout and routes clicks on its positive and negative
 * button ids to listeners. Either click notifies its listener, then dismisses the dialog.
 */
public abstract class CommonDialogFragment extends DialogFragment implements View.OnClickListener {

    private int mPositiveButtonId;
    private int mNegativeButtonId;

    /**
     * No-op defaults, so a dialog shown without listeners still closes on a click.
     */
    private PositiveButtonListener mPositiveButtonListener = new PositiveButtonListener() {
        @Override
        public void onPositiveButtonClicked() {
            // do nothing
        }
    };
    private NegativeButtonListener mNegativeButtonListener = new NegativeButtonListener() {
        @Override
        public void onNegativeButtonClicked() {
            // do nothing
        }
    };

    protected abstract int getLayoutId();

    /**
     * Must be called before super.onViewCreated, which looks the button up.
     */
    protected void setPositiveButtonId(int positiveButtonId) {
        mPositiveButtonId = positiveButtonId;
    }

    /**
     * Must be called before super.onViewCreated, which looks the button up.
     */
    protected void setNegativeButtonId(int negativeButtonId) {
        mNegativeButtonId = negativeButtonId;
    }

    public void setPositiveButtonListener(PositiveButtonListener listener) {
        mPositiveButtonListener = listener;
    }

    public void setNegativeButtonListener(NegativeButtonListener listener) {
        mNegativeButtonListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Button ids left unset (0) or absent from the layout get no click listener.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View positiveButton = view.findViewById(mPositiveButtonId);
        View negativeButton = view.findViewById(mNegativeButtonId);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(this);
        }
        if (negativeButton != null) {
            negativeButton.setOnClickListener(this);
        }
    }

    /**
     * The listener runs before dismiss, so it still sees the dialog showing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mPositiveButtonId) {
            mPositiveButtonListener.onPositiveButtonClicked();
            dismiss();
        } else if (v.getId() == mNegativeButtonId) {
            mNegativeButtonListener.onNegativeButtonClicked();
            dismiss();
        }
    }

    public interface PositiveButtonListener {
        void onPositiveButtonClicked();
    }

    public interface NegativeButtonListener {
        void onNegativeButtonClicked();
    }
}
