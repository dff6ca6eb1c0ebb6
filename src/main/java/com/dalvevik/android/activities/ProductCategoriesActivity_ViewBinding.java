/*
 * Connects the views of ProductCategoriesActivity's layout to its four fields and clears them
 * again in unbind. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which
 * throws when the id is missing or the view has another type, and names the field in its message.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class ProductCategoriesActivity_ViewBinding implements Unbinder {
  private ProductCategoriesActivity target;

  @UiThread
  public ProductCategoriesActivity_ViewBinding(ProductCategoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCategoriesActivity_ViewBinding(ProductCategoriesActivity target, View source) {
    this.target = target;

    target.mStoreNameTextView = Utils.findRequiredViewAsType(source, R.id.storeNameTextView, "field 'mStoreNameTextView'", TextView.class);
    target.mStoreDistanceTextView = Utils.findRequiredViewAsType(source, R.id.storeDistanceTextView, "field 'mStoreDistanceTextView'", TextView.class);
    target.mProductCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.productCategoryRecyclerView, "field 'mProductCategoryRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreNameTextView = null;
    target.mStoreDistanceTextView = null;
    target.mProductCategoryRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
