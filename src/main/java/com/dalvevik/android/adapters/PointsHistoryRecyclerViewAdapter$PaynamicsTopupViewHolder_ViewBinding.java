/*
 * Finds the points, time and details text views of a Paynamics top-up row by id, assigns them to
 * the holder, and nulls them in unbind. The constructor expects an already inflated row and runs
 * on the UI thread, and unbind can be used only once.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class PointsHistoryRecyclerViewAdapter$PaynamicsTopupViewHolder_ViewBinding implements Unbinder {
  private PointsHistoryRecyclerViewAdapter.PaynamicsTopupViewHolder target;

  @UiThread
  public PointsHistoryRecyclerViewAdapter$PaynamicsTopupViewHolder_ViewBinding(
      PointsHistoryRecyclerViewAdapter.PaynamicsTopupViewHolder target, View source) {
    this.target = target;

    // The quoted name appears in the exception thrown when a required view is absent or of another
    // type.
    target.pointsEarnedTextView = Utils
        .findRequiredViewAsType(source, R.id.pointsEarnedTextView, "field 'pointsEarnedTextView'", TextView.class);
    target.timeTextView = Utils
        .findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.viewDetails = Utils
        .findRequiredViewAsType(source, R.id.viewDetails, "field 'viewDetails'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PointsHistoryRecyclerViewAdapter.PaynamicsTopupViewHolder target = this.target;
    // Reading target into a local before clearing the field still lets the views be nulled on the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointsEarnedTextView = null;
    target.timeTextView = null;
    target.viewDetails = null;
  }
}
