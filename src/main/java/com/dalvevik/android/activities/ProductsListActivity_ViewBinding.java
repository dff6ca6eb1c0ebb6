/*
 * Fills ProductsListActivity's product list and pull-to-refresh fields by resource id and clears
 * them in unbind. Both lookups are required: a missing id or a view of another class throws,
 * naming the field.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds ProductsListActivity's list and its pull-to-refresh layout.
 */
public class ProductsListActivity_ViewBinding implements Unbinder {
  private ProductsListActivity target;

  @UiThread
  public ProductsListActivity_ViewBinding(ProductsListActivity target) {
    // Uses the decor view as root; calling this before the content view is set makes both lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductsListActivity_ViewBinding(ProductsListActivity target, View source) {
    this.target = target;

    target.mProductsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.productsListRecyclerView, "field 'mProductsListRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy is used because the target field was nulled just above.
    target.mProductsListRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
