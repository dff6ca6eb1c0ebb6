/*
 * Binds the three views of a best-seller product row to the fields of its holder, and later clears
 * them. The constructor looks up each view by id inside the given row view and stores it on the
 * holder. unbind drops both the holder reference and those fields, and it may run only once for
 * each binding.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class ProductsBestSellerRecyclerViewAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductsBestSellerRecyclerViewAdapter.ProductViewHolder target;

  @UiThread
  public ProductsBestSellerRecyclerViewAdapter$ProductViewHolder_ViewBinding(
      ProductsBestSellerRecyclerViewAdapter.ProductViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or if the view has another type. The
    // quoted field name is used in that error message.
    target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.productNameTextView, "field 'productNameTextView'", TextView.class);
    target.productBestSellerLinearLayout = Utils.findRequiredViewAsType(source, R.id.productBestSellerLinearLayout, "field 'productBestSellerLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsBestSellerRecyclerViewAdapter.ProductViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImageView = null;
    target.productNameTextView = null;
    target.productBestSellerLinearLayout = null;
  }
}
