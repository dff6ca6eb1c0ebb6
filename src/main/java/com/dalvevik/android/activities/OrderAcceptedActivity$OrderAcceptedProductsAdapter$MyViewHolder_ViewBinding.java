/*
 * Binds the four views of one order-accepted product row to the matching fields of its view holder
 * by id, and nulls those fields again in unbind.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class OrderAcceptedActivity$OrderAcceptedProductsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderAcceptedActivity.OrderAcceptedProductsAdapter.MyViewHolder target;

  @UiThread
  public OrderAcceptedActivity$OrderAcceptedProductsAdapter$MyViewHolder_ViewBinding(
      OrderAcceptedActivity.OrderAcceptedProductsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or has a different
    // view type. The description string names the field in that error.
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.productNameTextView, "field 'productNameTextView'", TextView.class);
    target.productSizeLinearLayout = Utils.findRequiredViewAsType(source, R.id.productSizeLinearLayout, "field 'productSizeLinearLayout'", LinearLayout.class);
    target.productOptionsLinearLayout = Utils.findRequiredViewAsType(source, R.id.productOptionsLinearLayout, "field 'productOptionsLinearLayout'", LinearLayout.class);
    target.productAdOnsLinearLayout = Utils.findRequiredViewAsType(source, R.id.productAdOnsLinearLayout, "field 'productAdOnsLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAcceptedActivity.OrderAcceptedProductsAdapter.MyViewHolder target = this.target;
    // unbind can succeed only once. It clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameTextView = null;
    target.productSizeLinearLayout = null;
    target.productOptionsLinearLayout = null;
    target.productAdOnsLinearLayout = null;
  }
}
