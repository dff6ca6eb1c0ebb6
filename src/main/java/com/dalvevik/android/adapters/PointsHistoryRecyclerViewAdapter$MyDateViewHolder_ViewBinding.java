/*
 * Binds the one date text view of a header row into its holder and clears it on unbind. A second
 * unbind throws because target is already null.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class PointsHistoryRecyclerViewAdapter$MyDateViewHolder_ViewBinding implements Unbinder {
  private PointsHistoryRecyclerViewAdapter.MyDateViewHolder target;

  @UiThread
  public PointsHistoryRecyclerViewAdapter$MyDateViewHolder_ViewBinding(PointsHistoryRecyclerViewAdapter.MyDateViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the inflated header layout has no dateTextView or that view
    // is not a TextView.
    target.dateTextView = Utils
        .findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PointsHistoryRecyclerViewAdapter.MyDateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
  }
}
