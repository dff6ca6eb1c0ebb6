/*
 * Binds a store-rebate row's five text views (title, points, store name, time and details) into
 * its holder by resource id, and clears all five on unbind. The ids are the same as in the plain
 * store-purchase binding, because both holders are built from one layout, so renaming an id there
 * means changing both classes. Construction runs on the UI thread, and unbind works once.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class PointsHistoryRecyclerViewAdapter$RebateTruStorePurchaseViewHolder_ViewBinding implements Unbinder {
  private PointsHistoryRecyclerViewAdapter.RebateTruStorePurchaseViewHolder target;

  @UiThread
  public PointsHistoryRecyclerViewAdapter$RebateTruStorePurchaseViewHolder_ViewBinding(
      PointsHistoryRecyclerViewAdapter.RebateTruStorePurchaseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name when the id is missing
    // or the view is not a TextView, and later fields then stay unset.
    target.titleStorePurchaseTextView = Utils
        .findRequiredViewAsType(source, R.id.titleStorePurchaseTextView, "field 'titleStorePurchaseTextView'", TextView.class);
    target.pointsEarnedStorePurchaseTextView = Utils
        .findRequiredViewAsType(source, R.id.pointsEarnedStorePurchaseTextView, "field 'pointsEarnedStorePurchaseTextView'", TextView.class);
    target.storeNameStorePurchaseTextView = Utils
        .findRequiredViewAsType(source, R.id.storeNameStorePurchaseTextView, "field 'storeNameStorePurchaseTextView'", TextView.class);
    target.timeTextView = Utils
        .findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.viewDetails = Utils
        .findRequiredViewAsType(source, R.id.viewDetails, "field 'viewDetails'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PointsHistoryRecyclerViewAdapter.RebateTruStorePurchaseViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleStorePurchaseTextView = null;
    target.pointsEarnedStorePurchaseTextView = null;
    target.storeNameStorePurchaseTextView = null;
    target.timeTextView = null;
    target.viewDetails = null;
  }
}
