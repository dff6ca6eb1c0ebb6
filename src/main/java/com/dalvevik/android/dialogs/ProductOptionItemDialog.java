/*
 * Shows a list of product option items in a dialog, labelled with the given title or with
 * "Add-on". build packs the items, a ProductOptionItemView, the title and a required flag into the
 * fragment arguments. onCreate reads them back into fields. onViewCreated binds the views, sets
 * the label, and gives the same values to an OptionDialogItemRecyclerViewAdapter on the bound
 * recycler view. onPause removes the view from the arguments, so a dialog that is later rebuilt
 * takes its host activity as that view.
 */
package com.dalvevik.android.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.OptionDialogItemRecyclerViewAdapter;
import com.dalvevik.android.sdk.model.products.ProductOptionItems;
import com.dalvevik.android.views.ProductOptionItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductOptionItemDialog extends CommonDialogFragment {
    private Unbinder mUnbinder;
    private ArrayList<ProductOptionItems> mProductOptionItems;
    private ProductOptionItemView mProductOptionItemView;

    private String mTitle;
    /**
     * Bundle keys written by build and read back by onCreate and onPause.
     */
    public static String PRODUCT_OPTIONS_ITEMS_VIEW = "product_option_items_view";
    public static String PRODUCT_OPTION_ITEMS = "product_option_items";
    public static String PRODUCT_OPTION_DIALOG_TITLE = "product_option_dialog_title";
    public static String PRODUCT_OPTION_ISREQUIRED = "product_option_is_required";
    /**
     * Stays false when there are no arguments, because getBoolean defaults to false.
     */
    private boolean mIsRequired;

    /**
     * The list is cast to Serializable here and back to ArrayList in onCreate, so callers must
     * pass an ArrayList or onCreate's cast fails.
     */
    public static ProductOptionItemDialog build(String title, boolean IsRequired, List<ProductOptionItems> productOptionItems,
                                                ProductOptionItemView productOptionItemView) {
        Bundle args = new Bundle();
        args.putSerializable(PRODUCT_OPTION_ITEMS, (Serializable) productOptionItems);
        args.putSerializable(PRODUCT_OPTIONS_ITEMS_VIEW, productOptionItemView);
        args.putString(PRODUCT_OPTION_DIALOG_TITLE, title);
        args.putBoolean(PRODUCT_OPTION_ISREQUIRED, IsRequired);
        ProductOptionItemDialog fragment = new ProductOptionItemDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // An unchecked generic cast: the element type is not checked here, only later when the
            // adapter uses the items.
            mProductOptionItems = (ArrayList<ProductOptionItems>) arg.getSerializable(PRODUCT_OPTION_ITEMS);
            mProductOptionItemView = (ProductOptionItemView) arg.getSerializable(PRODUCT_OPTIONS_ITEMS_VIEW);
            // A recreated dialog finds no view in its arguments (see onPause); its host is the view.
            if (mProductOptionItemView == null) mProductOptionItemView = (ProductOptionItemView) getActivity();
            mTitle = arg.getString(PRODUCT_OPTION_DIALOG_TITLE);
            mIsRequired = arg.getBoolean(PRODUCT_OPTION_ISREQUIRED);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_option_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The id is registered before the base onViewCreated runs, so it is already in place
        // during that call.
        setPositiveButtonId(R.id.dialog_positive);
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The @BindView fields below are null until this call, and the lines after it depend on
        // them; mUnbinder releases them in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        // Example: with required true and title "Size" the label reads "Size"; with required false
        // it reads "Add-on", whatever the title is.
        mLabel.setText(mIsRequired ? mTitle : "Add-on");

        // set list view
        OptionDialogItemRecyclerViewAdapter optionDialogItemRecyclerViewAdapter = new OptionDialogItemRecyclerViewAdapter(getActivity(), mIsRequired, mTitle, mProductOptionItems, mProductOptionItemView);
        // The adapter gets the same required flag and title that chose the label text above.
        DalveVikBase.setDefaultRecyclerView(getActivity(), mProductOptionListRecyclerView, optionDialogItemRecyclerViewAdapter);
    }

    @BindView(R.id.productOptionListRecyclerView)
    RecyclerView mProductOptionListRecyclerView;
    @BindView(R.id.label)
    TextView mLabel;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; a second unbind on the same binder would
        // throw.
        mUnbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the view, the host activity, is dropped from the arguments on pause, since it
        // cannot be saved with them; a recreated fragment still finds its items and title.
        if (getArguments() != null) getArguments().remove(PRODUCT_OPTIONS_ITEMS_VIEW);
    }
}
