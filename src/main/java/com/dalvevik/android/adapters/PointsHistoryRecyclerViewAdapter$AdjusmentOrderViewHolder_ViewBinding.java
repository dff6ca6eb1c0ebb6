/*
 * Finds the points, time and details text views of an order-adjustment row by resource id, stores
 * them in the holder's fields, and clears them in unbind. The constructor runs on the UI thread
 * after the row is inflated, and unbind works only once.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class PointsHistoryRecyclerViewAdapter$AdjusmentOrderViewHolder_ViewBinding implements Unbinder {
  private PointsHistoryRecyclerViewAdapter.AdjusmentOrderViewHolder target;

  @UiThread
  public PointsHistoryRecyclerViewAdapter$AdjusmentOrderViewHolder_ViewBinding(
      PointsHistoryRecyclerViewAdapter.AdjusmentOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if source lacks the id or
    // the view is not a TextView.
    target.pointsEarnedTextView = Utils
        .findRequiredViewAsType(source, R.id.pointsEarnedTextView, "field 'pointsEarnedTextView'", TextView.class);
    target.timeTextView = Utils
        .findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.viewDetails = Utils
        .findRequiredViewAsType(source, R.id.viewDetails, "field 'viewDetails'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PointsHistoryRecyclerViewAdapter.AdjusmentOrderViewHolder target = this.target;
    // Nulling target before the fields makes any second unbind fail here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointsEarnedTextView = null;
    target.timeTextView = null;
    target.viewDetails = null;
  }
}
