/*
 * Binds the image and name views of a product-category row to a ProductCategoryViewHolder on
 * construction and nulls both in unbind. After unbind the binding holds no target, so calling
 * unbind again throws IllegalStateException rather than clearing twice.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class ProductCategoryRecyclerViewAdapter$ProductCategoryViewHolder_ViewBinding implements Unbinder {
  private ProductCategoryRecyclerViewAdapter.ProductCategoryViewHolder target;

  @UiThread
  public ProductCategoryRecyclerViewAdapter$ProductCategoryViewHolder_ViewBinding(
      ProductCategoryRecyclerViewAdapter.ProductCategoryViewHolder target, View source) {
    this.target = target;

    // The row must contain productCategoryImageView as an ImageView and
    // productCategoryNameTextView as a TextView, or these lookups throw and the holder cannot be
    // built.
    target.productCategoryImageView = Utils.findRequiredViewAsType(source, R.id.productCategoryImageView, "field 'productCategoryImageView'", ImageView.class);
    target.productCategoryNameTextView = Utils.findRequiredViewAsType(source, R.id.productCategoryNameTextView, "field 'productCategoryNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryRecyclerViewAdapter.ProductCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productCategoryImageView = null;
    target.productCategoryNameTextView = null;
  }
}
