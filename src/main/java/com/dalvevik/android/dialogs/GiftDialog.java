/*
 * Shows a one-button dialog with a title, a message and a positive button label, all passed
 * through build and kept in the fragment arguments. onCreate reads the three strings back, and
 * onViewCreated binds the views and puts the strings on screen.
 */
package com.dalvevik.android.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvevik.android.R;

public class GiftDialog extends CommonDialogFragment {

    private static final String TAG = SingleButtonDialog.class.getSimpleName();

    public static final String
            ARG_TEXT = "arg_text",
            ARG_TAG = "arg_tag",
            ARG_TITLE = "arg_title",
            ARG_POSITIVE = "arg_positive",
            ARG_NEGATIVE = "arg_negative";

    @BindView(R.id.dialog_title)
    TextView dialog_title;

    @BindView(R.id.dialog_text)
    TextView dialog_text;

    @BindView(R.id.dialog_positive)
    Button positiveButton;

    private String text;
    private String title;
    private String positive_button_name;

    private Unbinder mUnbinder;

    /**
     * The strings go into the arguments, so they survive recreation of the fragment; a null passed
     * here is read back as null.
     */
    public static GiftDialog build(String title,String text, String positive_button_name) {

        Bundle args = new Bundle();

        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putString(ARG_POSITIVE, positive_button_name);

        GiftDialog fragment = new GiftDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            text = args.getString(ARG_TEXT);
            title = args.getString(ARG_TITLE);
            positive_button_name = args.getString(ARG_POSITIVE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gift;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the positive id is set, and it is set before super.onViewCreated, as in the other
        // dialogs here, so the base class has it when that call runs.
        setPositiveButtonId(R.id.dialog_positive);

        super.onViewCreated(view, savedInstanceState);

        // Drops the title bar and clears the window background, so only the layout draws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mUnbinder = ButterKnife.bind(this, view);

        dialog_title.setText(title);
        // The message goes in as a hint, so it shows in the hint style and only while the view
        // holds no text of its own.
        dialog_text.setHint(text);
        positiveButton.setText(positive_button_name);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Accepts a negative listener as well and returns this, so it can be chained after build.
     */
    public GiftDialog setClickListener(PositiveButtonListener positiveButtonListener, NegativeButtonListener negativeButtonListener) {
        setPositiveButtonListener(positiveButtonListener);
        setNegativeButtonListener(negativeButtonListener);
        return this;
    }
}
