/*
 * Connects the label and the product option recycler view from the dialog layout to
 * ProductOptionItemDialog's fields, and nulls them on unbind. Each lookup fails when the view is
 * bound if its id is missing under the source view or the view has another type.
 */
package com.dalvevik.android.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class ProductOptionItemDialog_ViewBinding implements Unbinder {
  private ProductOptionItemDialog target;

  @UiThread
  public ProductOptionItemDialog_ViewBinding(ProductOptionItemDialog target, View source) {
    this.target = target;

    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mProductOptionListRecyclerView = Utils.findRequiredViewAsType(source, R.id.productOptionListRecyclerView, "field 'mProductOptionListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOptionItemDialog target = this.target;
    // Only the first unbind passes this check; the next line clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mProductOptionListRecyclerView = null;
  }
}
