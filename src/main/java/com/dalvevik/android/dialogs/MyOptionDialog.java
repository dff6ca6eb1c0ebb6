/*
 * Reads the label, the options and the MyOptionDialogView back from the fragment arguments in
 * onCreate. In onViewCreated it binds the views and fills a RecyclerView with one row per option.
 * Each row's click handler calls the view directly, so the dialog takes no action of its own on a
 * tap. Nothing here calls setPositiveButtonId or setNegativeButtonId.
 */
package com.dalvevik.android.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.sdk.model.view.Option;
import com.dalvevik.android.views.MyOptionDialogView;

import java.io.Serializable;
import java.util.List;

/**
 * Dialog listing options under a label. A tap hands the option's id to the MyOptionDialogView,
 * which dismisses the dialog itself.
 */
public class MyOptionDialog extends CommonDialogFragment {

    /**
     * Bundle keys: build writes them and onCreate reads them back.
     */
    private static final String ARG_LABEL = "arg_label";
    private static final String ARG_OPTIONS = "arg_options";
    private static final String ARG_VIEW = "arg_view";

    @BindView(R.id.label)
    TextView mLabel;
    @BindView(R.id.myOptionsRecyclerView)
    RecyclerView mMyOptionsRecyclerView;

    /**
     * Filled from the arguments in onCreate and used once the view exists.
     */
    private String mLabelText;
    private List<Option> mOptions;
    private MyOptionDialogView mMyOptionDialogView;
    private Unbinder mUnbinder;

    /**
     * The options list must be Serializable (an ArrayList of Serializable options), and so must the
     * view, since both travel in the arguments.
     */
    public static MyOptionDialog build(String label, List<Option> options, MyOptionDialogView myOptionDialogView) {
        Bundle args = new Bundle();
        args.putString(ARG_LABEL, label);
        args.putSerializable(ARG_OPTIONS, (Serializable) options);
        args.putSerializable(ARG_VIEW, myOptionDialogView);
        MyOptionDialog dialog = new MyOptionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // build always sets arguments; without them, these fields stay null.
        if (args != null) {
            mLabelText = args.getString(ARG_LABEL);
            mOptions = (List<Option>) args.getSerializable(ARG_OPTIONS);
            mMyOptionDialogView = (MyOptionDialogView) args.getSerializable(ARG_VIEW);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_my_option;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs first so the base class can look for its button ids in the inflated view.
        super.onViewCreated(view, savedInstanceState);
        // Removes the dialog window's title bar; the label TextView carries the heading instead.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        mLabel.setText(mLabelText);
        DalveVikBase.setDefaultRecyclerView(getActivity(), mMyOptionsRecyclerView, new OptionAdapter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mLabel and mMyOptionsRecyclerView when the view goes away; a new view from
        // onViewCreated binds again.
        mUnbinder.unbind();
    }

    /**
     * One plain text row per option.
     */
    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Positions run from 0 to mOptions.size() - 1, matching what getItemCount reports.
            final Option option = mOptions.get(position);
            ((TextView) holder.itemView).setText(option.getOptionName());
            // Set on every bind because a recycled holder may show another option; the final local
            // ties each listener to the option of this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMyOptionDialogView.onClickMyOption(option.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mOptions.size();
        }
    }
}
