/*
 * Connects a MyDateViewHolder to its inflated row by looking up dateTextView by id, and unbind
 * releases that reference; unbind works once, and a second call throws IllegalStateException.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class OrderHistoryRecyclerViewAdapter$MyDateViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryRecyclerViewAdapter.MyDateViewHolder target;

  @UiThread
  public OrderHistoryRecyclerViewAdapter$MyDateViewHolder_ViewBinding(
      OrderHistoryRecyclerViewAdapter.MyDateViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view found is not a TextView.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryRecyclerViewAdapter.MyDateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
  }
}
