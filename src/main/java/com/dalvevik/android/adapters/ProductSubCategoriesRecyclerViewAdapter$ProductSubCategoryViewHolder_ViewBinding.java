/*
 * Connects a ProductSubCategoryViewHolder to its row by finding its image and name views by id,
 * and unbind drops those references along with the target. unbind works only once: it reads and
 * clears the target before nulling the fields, so a second call finds null and throws
 * IllegalStateException.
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

public class ProductSubCategoriesRecyclerViewAdapter$ProductSubCategoryViewHolder_ViewBinding implements Unbinder {
  private ProductSubCategoriesRecyclerViewAdapter.ProductSubCategoryViewHolder target;

  @UiThread
  public ProductSubCategoriesRecyclerViewAdapter$ProductSubCategoryViewHolder_ViewBinding(
      ProductSubCategoriesRecyclerViewAdapter.ProductSubCategoryViewHolder target, View source) {
    this.target = target;

    // If either id is missing from the row or belongs to the wrong view class, construction
    // throws.
    target.productSubCategoryImageView = Utils.findRequiredViewAsType(source, R.id.productSubCategoryImageView, "field 'productSubCategoryImageView'", ImageView.class);
    target.productSubCategoryNameTextView = Utils.findRequiredViewAsType(source, R.id.productSubCategoryNameTextView, "field 'productSubCategoryNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSubCategoriesRecyclerViewAdapter.ProductSubCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productSubCategoryImageView = null;
    target.productSubCategoryNameTextView = null;
  }
}
