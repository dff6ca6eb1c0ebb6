/*
 * Connects a subcategory header holder to the text view in its row, and disconnects it on unbind.
 * The lookup uses the id productCategoryNameTextView, while the field is named
 * productSubCategoryNameTextView, so the layout must contain that id. unbind clears the field and
 * can run only once.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class ProductsRecyclerViewAdapter$ProductSubCategoryViewHolder_ViewBinding implements Unbinder {
  private ProductsRecyclerViewAdapter.ProductSubCategoryViewHolder target;

  @UiThread
  public ProductsRecyclerViewAdapter$ProductSubCategoryViewHolder_ViewBinding(
      ProductsRecyclerViewAdapter.ProductSubCategoryViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or if that view is not a TextView.
    target.productSubCategoryNameTextView = Utils.findRequiredViewAsType(source, R.id.productCategoryNameTextView, "field 'productSubCategoryNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsRecyclerViewAdapter.ProductSubCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productSubCategoryNameTextView = null;
  }
}
