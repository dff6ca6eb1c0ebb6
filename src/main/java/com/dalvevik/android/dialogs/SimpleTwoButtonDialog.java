/*
 * Shows a title, a message and two labelled buttons. build stores the four strings in the
 * arguments, and onCreate reads them into fields. onViewCreated registers both button ids, binds
 * the views and fills in the texts. Listeners for both buttons are set through setClickListener.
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

public class SimpleTwoButtonDialog extends CommonDialogFragment {

	public static final String ARG_TITLE = "arg_title";
	public static final String ARG_TEXT = "arg_text";
	public static final String ARG_POSITIVE = "arg_positive";
	public static final String ARG_NEGATIVE = "arg_negative";
	@BindView(R.id.dialog_title)
	TextView dialog_title;
	@BindView(R.id.dialog_text)
	TextView dialog_text;

	private String title;
	private String text;
	private String positive_button_name;
	private String negative_button_name;
	private Unbinder mUnbinder;

	@BindView(R.id.dialog_positive)
	Button positiveButton;
	@BindView(R.id.dialog_negative)
	Button negativeButton;
	
	/**
	 * The negative label comes before the positive one. For example, build("Delete?", "Cannot be
	 * undone", "Cancel", "Delete") puts "Cancel" on the negative button.
	 */
	public static SimpleTwoButtonDialog build(String title, String text, String negative_button_name,String positive_button_name) {
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_TEXT, text);
		args.putString(ARG_NEGATIVE, negative_button_name);
		args.putString(ARG_POSITIVE, positive_button_name);
		SimpleTwoButtonDialog fragment = new SimpleTwoButtonDialog();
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
			negative_button_name = arg.getString(ARG_NEGATIVE);
			positive_button_name = arg.getString(ARG_POSITIVE);
		}
	}


	@Override
	protected int getLayoutId() {
		return R.layout.dialog_simple_two_button;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Both button ids are set before the base onViewCreated so they are in place when it runs.
		setPositiveButtonId(R.id.dialog_positive);
		setNegativeButtonId(R.id.dialog_negative);
		super.onViewCreated(view, savedInstanceState);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));	
		mUnbinder = ButterKnife.bind(this, view);
		dialog_title.setText(title);
		// The message is set as a hint, so it shows only while the view has no text, in the hint
		// colour.
		dialog_text.setHint(text);
		negativeButton.setText(negative_button_name);
		positiveButton.setText(positive_button_name);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();		
		// Releases the bound views; this works once per binding.
		mUnbinder.unbind();
	}
	
	/**
	 * Returns this so a caller can chain it after build.
	 */
	public SimpleTwoButtonDialog setClickListener(PositiveButtonListener positiveButtonListener, NegativeButtonListener negativeButtonListener) {
		setPositiveButtonListener(positiveButtonListener);
		setNegativeButtonListener(negativeButtonListener);
		return this;
	}

}
