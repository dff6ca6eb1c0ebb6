/*
 * Binds four text views of a store top-up row (store, points, time and details) into its holder by
 * resource id and releases them on unbind. The constructor needs the inflated row and runs on the
 * UI thread, and unbind may run only once, since target is cleared on the first call.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class PointsHistoryRecyclerViewAdapter$StoreTopupViewHolder_ViewBinding implements Unbinder {
  private PointsHistoryRecyclerViewAdapter.StoreTopupViewHolder target;

  @UiThread
  public PointsHistoryRecyclerViewAdapter$StoreTopupViewHolder_ViewBinding(
      PointsHistoryRecyclerViewAdapter.StoreTopupViewHolder target, View source) {
    this.target = target;

    // storeTextView is the field that top-up rows from the other payment channels lack, so this
    // layout needs one more id than theirs.
    target.storeTextView = Utils
        .findRequiredViewAsType(source, R.id.storeTextView, "field 'storeTextView'", TextView.class);
    target.pointsEarnedTextView = Utils
        .findRequiredViewAsType(source, R.id.pointsEarnedTextView, "field 'pointsEarnedTextView'", TextView.class);
    target.timeTextView = Utils
        .findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.viewDetails = Utils
        .findRequiredViewAsType(source, R.id.viewDetails, "field 'viewDetails'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PointsHistoryRecyclerViewAdapter.StoreTopupViewHolder target = this.target;
    // Throws once target is null, that is, after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeTextView = null;
    target.pointsEarnedTextView = null;
    target.timeTextView = null;
    target.viewDetails = null;
  }
}
