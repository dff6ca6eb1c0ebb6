/*
 * Shows one store's products in a RecyclerView. newInstance stores the product list and the store
 * in the fragment's arguments, and onViewCreated reads both back and passes them to
 * ProductsRecyclerViewAdapter2. The arguments are the only state the two steps share, so a
 * fragment created without newInstance has null arguments and fails in onViewCreated.
 */
package com.dalvevik.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.ProductsRecyclerViewAdapter2;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.stores.Store;

import java.io.Serializable;
import java.util.List;

/**
 * One sub-category page: its products as cards, each opening the product's details for the store.
 */
public class ProductListFragment extends Fragment {

    private static final String ARG_PRODUCTS = "products";
    private static final String ARG_STORE = "store";

    /**
     * The list must be Serializable (callers pass an ArrayList), as it travels in the arguments.
     */
    public static ProductListFragment newInstance(List<Product> products, Store store) {
        Bundle args = new Bundle();
        // A list that is not Serializable fails with a ClassCastException at this cast.
        args.putSerializable(ARG_PRODUCTS, (Serializable) products);
        args.putSerializable(ARG_STORE, store);
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through this no-argument constructor and restores their
     * arguments, which is why the data travels in the Bundle and not in constructor fields.
     */
    public ProductListFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_product_list, container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The generic cast cannot be checked at runtime, hence the suppression above.
        List<Product> products = (List<Product>) getArguments().getSerializable(ARG_PRODUCTS);
        Store store = (Store) getArguments().getSerializable(ARG_STORE);
        RecyclerView recyclerView = view.findViewById(R.id.productListRecyclerView);
        DalveVikBase.setDefaultRecyclerView(getActivity(), recyclerView, new ProductsRecyclerViewAdapter2(getActivity(), products, store));
    }
}
