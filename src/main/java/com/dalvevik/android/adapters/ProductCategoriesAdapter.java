/*
 * Supplies the pages of a fragment pager, one per ProductSubCategory, each a ProductListFragment
 * built from that subcategory's products.data and the shared Store. As a
 * FragmentStatePagerAdapter, it lets the pager drop fragments for distant pages and call getItem
 * again to rebuild them, so getItem creates a new fragment on each call.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalvevik.android.fragments.ProductListFragment;
import com.dalvevik.android.sdk.model.products.categories.ProductSubCategory;
import com.dalvevik.android.sdk.model.stores.Store;

import java.util.List;

public class ProductCategoriesAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = ProductCategoriesAdapter.class.getSimpleName();

    private final List<ProductSubCategory> mData;
    private final Store mStore;

    public ProductCategoriesAdapter(@NonNull final FragmentManager fm, @NonNull final List<ProductSubCategory> data, final Store store) {
        super(fm);
        mData = data;
        mStore = store;
    }

    @Override
    public final Fragment getItem(final int position) {
        return ProductListFragment.newInstance(mData.get(position).products.data, mStore);
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
