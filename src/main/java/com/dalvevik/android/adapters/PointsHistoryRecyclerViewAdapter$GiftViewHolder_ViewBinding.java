/*
 * Binds a gift row's from/to text view, its points text view and its time text view into the
 * holder by resource id, and releases them on unbind. Construction happens on the UI thread, and
 * unbind works once: calling it again throws IllegalStateException.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class PointsHistoryRecyclerViewAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private PointsHistoryRecyclerViewAdapter.GiftViewHolder target;

  @UiThread
  public PointsHistoryRecyclerViewAdapter$GiftViewHolder_ViewBinding(PointsHistoryRecyclerViewAdapter.GiftViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, so the first missing id throws and leaves the later fields
    // unset.
    target.fromTextView = Utils
        .findRequiredViewAsType(source, R.id.fromTextView, "field 'fromTextView'", TextView.class);
    target.pointsEarnedTextView = Utils
        .findRequiredViewAsType(source, R.id.pointsEarnedTextView, "field 'pointsEarnedTextView'", TextView.class);
    target.timeTextView = Utils
        .findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PointsHistoryRecyclerViewAdapter.GiftViewHolder target = this.target;
    // The local copy of target lets the fields below still be nulled after the shared field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromTextView = null;
    target.pointsEarnedTextView = null;
    target.timeTextView = null;
  }
}
