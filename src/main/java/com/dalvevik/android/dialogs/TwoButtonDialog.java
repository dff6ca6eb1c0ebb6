/*
 * Shows a dialog with a title, a message and two buttons, whose header color and icon depend on an
 * integer tag. build packs the values into the fragment arguments, onCreate reads them back into
 * fields, and onViewCreated binds the views, styles the header and fills in the texts. The binding
 * made in onViewCreated is released in onDestroyView. Click listeners reach the superclass through
 * setClickListener.
 */
package com.dalvevik.android.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvevik.android.R;

public class TwoButtonDialog extends CommonDialogFragment {
	
	/**
	 * Bundle keys shared by build and onCreate; renaming a key on only one side leaves that value
	 * unset.
	 */
	public static final String ARG_TAG = "arg_tag";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_TEXT = "arg_text";
    public static final String ARG_POSITIVE = "arg_positive";
    public static final String ARG_NEGATIVE = "arg_negative";

    @SuppressWarnings("unused")
	private static final String TAG = TwoButtonDialog.class.getSimpleName();
    
    private Unbinder mUnbinder;

    /**
     * Picks the header style in onViewCreated; only -1 to 2 are handled, and other values keep the
     * inflated header.
     */
    private int tag;
    private String title, text, positive_button_name, negative_button_name;
    
    @BindView(R.id.headerBackGroundLinearLayout) LinearLayout headerBackGroundLinearLayout;
    @BindView(R.id.headerIconImageView) ImageView headerIconImageView;
    @BindView(R.id.dialog_title) TextView dialog_title;
    @BindView(R.id.dialog_text) TextView dialog_text;
    @BindView(R.id.dialog_positive) Button positiveButton;
    @BindView(R.id.dialog_negative) Button negativeButton;
    
    public TwoButtonDialog()
    {
    }
    
    /**
     * The negative label comes before the positive one in the parameters. Storing the values as
     * arguments lets onCreate read them back when the system re-creates the fragment.
     */
    public static TwoButtonDialog build(int tag, String title, String text, String negativeButtonName, String positiveButtonName)
    {
    	Bundle args = new Bundle();
        args.putInt(ARG_TAG, tag);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putString(ARG_NEGATIVE, negativeButtonName);
        args.putString(ARG_POSITIVE, positiveButtonName);
        TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
	public void onCreate (@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: tag 0 gives the red header, and the
        // texts are null.
        if (args != null) 
        {
	        	text = args.getString(ARG_TEXT);
	        	title = args.getString(ARG_TITLE);
	        	tag = args.getInt(ARG_TAG);
	        	negative_button_name = args.getString(ARG_NEGATIVE);
	        	positive_button_name = args.getString(ARG_POSITIVE);
        }
	}
    
    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_yes_no;
    }

	@SuppressWarnings("deprecation")
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) 
	{
		// The button ids are set before super.onViewCreated, so they are already in place when the
		// superclass method runs.
		setPositiveButtonId(R.id.dialog_positive);
		setNegativeButtonId(R.id.dialog_negative);
		
		super.onViewCreated(view, savedInstanceState);
		
		// Drops the window title and makes the window background transparent, so only the inflated
		// layout shows.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// Binding has to come before the switch and the text calls, since the view fields are null
		// until this point.
		mUnbinder = ButterKnife.bind(this, view);
		
		// -1 and 2 both give the primary-colored header with the error icon. 0 gives a red header
		// with that icon, and 1 gives a green header with the success icon.
		switch(tag) 
		{
		case -1:
			headerBackGroundLinearLayout.setBackgroundColor(getResources().getColor(R.color.primary));
			headerIconImageView.setImageResource(R.drawable.ic_dialog_error_reverse);
			break;
		case 0:
			headerBackGroundLinearLayout.setBackgroundColor(getResources().getColor(R.color.red));
			headerIconImageView.setImageResource(R.drawable.ic_dialog_error_reverse);
			break;
		case 1:
			headerBackGroundLinearLayout.setBackgroundColor(getResources().getColor(R.color.green));
			headerIconImageView.setImageResource(R.drawable.ic_dialog_success);
			break;
		case 2:
			headerBackGroundLinearLayout.setBackgroundColor(getResources().getColor(R.color.primary));
			headerIconImageView.setImageResource(R.drawable.ic_dialog_error_reverse);
			break;
	    default:
	    		break;
		}
		
		dialog_title.setText(title);
		dialog_text.setHint(text);
		negativeButton.setText(negative_button_name);
		positiveButton.setText(positive_button_name);
    }
	
	@Override
    public void onDestroyView() 
	{
        super.onDestroyView();
        // Nulls the view fields bound in onViewCreated.
        mUnbinder.unbind();
    }
	
	/**
	 * Returns this so the call can be chained, for example build(...).setClickListener(yes, no).
	 */
	public TwoButtonDialog setClickListener(PositiveButtonListener listener, NegativeButtonListener negativeButtonListener) 
	{
		setPositiveButtonListener(listener);
		setNegativeButtonListener(negativeButtonListener);
        return this;
    }
	
}
