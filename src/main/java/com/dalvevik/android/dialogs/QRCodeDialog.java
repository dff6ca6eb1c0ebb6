/*
 * Shows a QR code built from a string, with one button whose label is passed in. build stores both
 * strings in the arguments, and onCreate copies them into fields. onViewCreated registers the
 * button id, binds the views, renders the code to a bitmap in the image view and sets the button
 * text. Click listeners are set through setClickListener, which returns the dialog so calls can be
 * chained.
 */
package com.dalvevik.android.dialogs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvevik.android.R;
import com.google.zxing.EncodeHintType;

import net.glxn.qrgen.android.QRCode;

public class QRCodeDialog extends CommonDialogFragment {

    private static final String TAG = SingleButtonDialog.class.getSimpleName();

    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_TEXT = "arg_text";
    public static final String ARG_TAG = "arg_tag";
    public static final String ARG_POSITIVE = "arg_positive";
    public static final String ARG_NEGATIVE = "arg_negative";
    public static final String ARG_QR_CODE = "arg_qr_code";

    /**
     * The text encoded in the QR code; it stays null if the fragment has no arguments.
     */
    private String qr_code;

    @BindView(R.id.backgroundImage)
    ImageView mBackgroundImage;

    private String positive_button_name;
    private Unbinder mUnbinder;
    @BindView(R.id.dialog_positive)
    Button positiveButton;

    /**
     * Example: build("Close", code).setClickListener(p, n) gives a dialog whose single button
     * reads "Close".
     */
    public static QRCodeDialog build(String positive_button_name, String qr_code) {
        Bundle args = new Bundle();
        args.putString(ARG_POSITIVE, positive_button_name);
        args.putString(ARG_QR_CODE, qr_code);
        QRCodeDialog fragment = new QRCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            positive_button_name = arg.getString(ARG_POSITIVE);
            qr_code = arg.getString(ARG_QR_CODE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_qr_code;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setPositiveButtonId(R.id.dialog_positive);
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The bound image view and button used in the next lines are null until this call.
        mUnbinder = ButterKnife.bind(this, view);

        // render the code as an 800x800 bitmap without a quiet-zone margin
        Bitmap myBitmap = QRCode.from(qr_code).withHint(EncodeHintType.MARGIN, "0").withSize(800,800).bitmap();
        mBackgroundImage.setImageBitmap(myBitmap);
        // A null label gives an empty button, since TextView shows null as empty text.
        positiveButton.setText(positive_button_name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onViewCreated; unbinding twice would throw.
        mUnbinder.unbind();
    }

    /**
     * Passes both listeners to the base class and returns this, so it can follow build in one
     * expression.
     */
    public QRCodeDialog setClickListener(PositiveButtonListener positiveButtonListener, NegativeButtonListener negativeButtonListener) {
        setPositiveButtonListener(positiveButtonListener);
        setNegativeButtonListener(negativeButtonListener);
        return this;
    }

}
