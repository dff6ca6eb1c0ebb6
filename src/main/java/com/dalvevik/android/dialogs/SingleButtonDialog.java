/*
 * Shows a one-button message dialog whose header colour and icon are chosen by an integer tag.
 * build packs the tag, title, text and button label into the arguments, and onCreate reads them
 * into fields. onViewCreated registers the button id, binds the views, styles the header from the
 * tag and fills in the texts. show is overridden to add and commit the dialog itself.
 * setClickListener attaches listeners and returns the dialog.
 */
package com.dalvevik.android.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvevik.android.R;

public class SingleButtonDialog extends CommonDialogFragment {

    private static final String TAG = SingleButtonDialog.class.getSimpleName();

    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_TEXT = "arg_text";
    public static final String ARG_TAG = "arg_tag";
    public static final String ARG_POSITIVE = "arg_positive";
    public static final String ARG_NEGATIVE = "arg_negative";

    @BindView(R.id.headerBackGroundRelativeLayout)
    RelativeLayout headerBackGroundRelativeLayout;
    @BindView(R.id.headerIconImageView)
    ImageView headerIconImageView;
    @BindView(R.id.dialog_title)
    TextView dialog_title;
    @BindView(R.id.dialog_text)
    TextView dialog_text;

    @BindView(R.id.backgroundImage)
    ImageView backgroundImage;

    private String title;
    private String text;
    /**
     * The header style selector; getInt gives 0 when the key is absent. Only -1 to 3 have a style,
     * and any other value leaves the layout's defaults.
     */
    private int tag;
    private String positive_button_name;
    private Unbinder mUnbinder;
    @BindView(R.id.dialog_positive)
    Button positiveButton;


    /**
     * Example: build(1, "Done", "Saved", "OK") gives a green header with the success icon and an
     * "OK" button.
     */
    public static SingleButtonDialog build(int tag, String title,
                                           String text, String positive_button_name) {
        Bundle args = new Bundle();
        args.putInt(ARG_TAG, tag);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putString(ARG_POSITIVE, positive_button_name);
        SingleButtonDialog fragment = new SingleButtonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            text = arg.getString(ARG_TEXT);
            title = arg.getString(ARG_TITLE);
            // With no stored value this becomes 0, which selects the red header.
            tag = arg.getInt(ARG_TAG);
            positive_button_name = arg.getString(ARG_POSITIVE);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // The dialog is added and the transaction committed once, allowing state loss, so this
        // does not throw after the state has been saved.
        transaction.add(this, tag);
        return transaction.commitAllowingStateLoss();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_yes;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setPositiveButtonId(R.id.dialog_positive);
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mUnbinder = ButterKnife.bind(this, view);

        // the tag selects the header colour and icon
        switch (tag) {
            // -1 and 2 produce the same look: the primary colour with the error icon.
            case -1:
                headerBackGroundRelativeLayout.setBackgroundColor(getResources().getColor(R.color.primary));
                headerIconImageView.setImageResource(R.drawable.ic_dialog_error_reverse);
                break;
            // 0 gives a red header with the error icon.
            case 0:
                headerBackGroundRelativeLayout.setBackgroundColor(getResources().getColor(R.color.red));
                headerIconImageView.setImageResource(R.drawable.ic_dialog_error_reverse);
                break;
            // 1 gives a green header with the success icon.
            case 1:
                headerBackGroundRelativeLayout.setBackgroundColor(getResources().getColor(R.color.green));
                headerIconImageView.setImageResource(R.drawable.ic_dialog_success);
                break;
            case 2:
                headerBackGroundRelativeLayout.setBackgroundColor(getResources().getColor(R.color.primary));
                headerIconImageView.setImageResource(R.drawable.ic_dialog_error_reverse);
                break;
            // 3 makes the header transparent, puts the gift logo in the background image and hides
            // the icon, so the header colour no longer shows.
            case 3:
                // "#00000000" parses to a colour with zero alpha, which is fully transparent.
                headerBackGroundRelativeLayout.setBackgroundColor(Color.parseColor("#00000000"));
                backgroundImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.gifts_popup_logo));
                headerIconImageView.setVisibility(View.GONE);
                break;
        }
        dialog_title.setText(title);
        // The message is set as a hint, so it shows in the hint colour while the view holds no
        // text.
        dialog_text.setHint(text);
        positiveButton.setText(positive_button_name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base class tears down the view; a second unbind would
        // throw.
        mUnbinder.unbind();
    }

    /**
     * Returns this so it can be chained after build.
     */
    public SingleButtonDialog setClickListener(PositiveButtonListener positiveButtonListener, NegativeButtonListener negativeButtonListener) {
        setPositiveButtonListener(positiveButtonListener);
        setNegativeButtonListener(negativeButtonListener);
        return this;
    }

}
