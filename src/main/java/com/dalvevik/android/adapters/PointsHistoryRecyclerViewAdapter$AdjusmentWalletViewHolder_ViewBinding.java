/*
 * Stores the adjusted-amount and time text views of an adjusted-wallet row in its holder, and
 * clears both on unbind so the holder no longer refers to the row's views. Only two views are
 * bound, so this layout needs no details view.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class PointsHistoryRecyclerViewAdapter$AdjusmentWalletViewHolder_ViewBinding implements Unbinder {
  private PointsHistoryRecyclerViewAdapter.AdjusmentWalletViewHolder target;

  @UiThread
  public PointsHistoryRecyclerViewAdapter$AdjusmentWalletViewHolder_ViewBinding(
      PointsHistoryRecyclerViewAdapter.AdjusmentWalletViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw IllegalStateException
    // with the quoted field name.
    target.adjustedTextView = Utils
        .findRequiredViewAsType(source, R.id.adjustedTextView, "field 'adjustedTextView'", TextView.class);
    target.timeTextView = Utils
        .findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PointsHistoryRecyclerViewAdapter.AdjusmentWalletViewHolder target = this.target;
    // Subclasses that override this must call it, and once target is null any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adjustedTextView = null;
    target.timeTextView = null;
  }
}
