/*
 * Binds the points, time and details text views of an order-rebate row into its holder by id, and
 * clears them when unbound. The row must already be inflated when the constructor runs on the UI
 * thread, and unbind is valid only once per binding object.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class PointsHistoryRecyclerViewAdapter$RebateTruOrderViewHolder_ViewBinding implements Unbinder {
  private PointsHistoryRecyclerViewAdapter.RebateTruOrderViewHolder target;

  @UiThread
  public PointsHistoryRecyclerViewAdapter$RebateTruOrderViewHolder_ViewBinding(
      PointsHistoryRecyclerViewAdapter.RebateTruOrderViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field when the layout lacks this id or the
    // view is not a TextView.
    target.pointsEarnedTextView = Utils
        .findRequiredViewAsType(source, R.id.pointsEarnedTextView, "field 'pointsEarnedTextView'", TextView.class);
    target.timeTextView = Utils
        .findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.viewDetails = Utils
        .findRequiredViewAsType(source, R.id.viewDetails, "field 'viewDetails'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PointsHistoryRecyclerViewAdapter.RebateTruOrderViewHolder target = this.target;
    // Clearing target first is what makes any later call land on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointsEarnedTextView = null;
    target.timeTextView = null;
    target.viewDetails = null;
  }
}
