/*
 * Connects the four views of one product row to the fields of TransactionHistoryViewHolder, which
 * are the product name text and the containers for size, option items and add-ons. The views are
 * found by id in the row's item view, and unbind clears them. It can only be unbound once.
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

public class OrderHistoryDetailsActivity$TransactionHistoryDetailsProductsAdapter$TransactionHistoryViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryDetailsActivity.TransactionHistoryDetailsProductsAdapter.TransactionHistoryViewHolder target;

  @UiThread
  public OrderHistoryDetailsActivity$TransactionHistoryDetailsProductsAdapter$TransactionHistoryViewHolder_ViewBinding(OrderHistoryDetailsActivity.TransactionHistoryDetailsProductsAdapter.TransactionHistoryViewHolder target, View source) {
    this.target = target;

    // Each id must exist under source with the given widget class, or ButterKnife throws with the
    // quoted field text in the message.
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.productNameTextView, "field 'productNameTextView'", TextView.class);
    target.productSizeLinearLayout = Utils.findRequiredViewAsType(source, R.id.productSizeLinearLayout, "field 'productSizeLinearLayout'", LinearLayout.class);
    target.productOptionsLinearLayout = Utils.findRequiredViewAsType(source, R.id.productOptionsLinearLayout, "field 'productOptionsLinearLayout'", LinearLayout.class);
    target.productAdOnsLinearLayout = Utils.findRequiredViewAsType(source, R.id.productAdOnsLinearLayout, "field 'productAdOnsLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryDetailsActivity.TransactionHistoryDetailsProductsAdapter.TransactionHistoryViewHolder target = this.target;
    // Clearing the stored holder before the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameTextView = null;
    target.productSizeLinearLayout = null;
    target.productOptionsLinearLayout = null;
    target.productAdOnsLinearLayout = null;
  }
}
