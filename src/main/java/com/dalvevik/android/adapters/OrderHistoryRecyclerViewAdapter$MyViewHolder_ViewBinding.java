/*
 * Fills the five TextView fields of an order-history MyViewHolder from its row view on
 * construction, and clears them all in unbind. The binding keeps its target only until unbind,
 * which nulls it first, so a repeated call throws IllegalStateException instead of clearing twice.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class OrderHistoryRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public OrderHistoryRecyclerViewAdapter$MyViewHolder_ViewBinding(
      OrderHistoryRecyclerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a TextView, so the row layout must
    // contain all five ids.
    target.storeNameTextView = Utils.findRequiredViewAsType(source, R.id.storeNameTextView, "field 'storeNameTextView'", TextView.class);
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.totalPriceTextView, "field 'totalPriceTextView'", TextView.class);
    target.orderDateTextView = Utils.findRequiredViewAsType(source, R.id.orderDateTextView, "field 'orderDateTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryRecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeNameTextView = null;
    target.totalPriceTextView = null;
    target.orderDateTextView = null;
    target.statusTextView = null;
    target.viewAll = null;
  }
}
