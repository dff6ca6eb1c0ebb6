/*
 * Binds the product card holder of the second product adapter to the six views of its row, and
 * clears them on unbind. The lookups use the same ids and types as the other product card binding,
 * which fits both adapters inflating layout_product. Each required view must exist with the stated
 * type, or the constructor throws. unbind nulls target first, so it can run only once.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class ProductsRecyclerViewAdapter2$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductsRecyclerViewAdapter2.ProductViewHolder target;

  @UiThread
  public ProductsRecyclerViewAdapter2$ProductViewHolder_ViewBinding(
      ProductsRecyclerViewAdapter2.ProductViewHolder target, View source) {
    this.target = target;

    // Each lookup assigns one field independently of the others. A missing id stops construction
    // at that line, with the quoted field name in the error.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ViewGroup.class);
    target.productCardView = Utils.findRequiredViewAsType(source, R.id.productCardView, "field 'productCardView'", CardView.class);
    target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.productNameTextView, "field 'productNameTextView'", TextView.class);
    target.productSizesTextView = Utils.findRequiredViewAsType(source, R.id.productSizesTextView, "field 'productSizesTextView'", TextView.class);
    target.productDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.productDescriptionTextView, "field 'productDescriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsRecyclerViewAdapter2.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeat call stop at the check above.
    this.target = null;

    target.parent = null;
    target.productCardView = null;
    target.productImageView = null;
    target.productNameTextView = null;
    target.productSizesTextView = null;
    target.productDescriptionTextView = null;
  }
}
