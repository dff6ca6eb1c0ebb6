/*
 * Fills OrderHistoryFragment's list, progress layout and SwipeRefreshLayout fields from views
 * under a given root, and clears them on unbind. Only the two-argument constructor exists, so the
 * fragment must pass its own inflated view as source.
 */
package com.dalvevik.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds OrderHistoryFragment's list, progress row and pull-to-refresh layout.
 */
public class OrderHistoryFragment_ViewBinding implements Unbinder {
  private OrderHistoryFragment target;

  @UiThread
  public OrderHistoryFragment_ViewBinding(OrderHistoryFragment target, View source) {
    this.target = target;

    target.mOrderHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderHistoryRecyclerView, "field 'mOrderHistoryRecyclerView'", RecyclerView.class);
    // All three views are required; a missing one throws, naming its field.
    target.mProgressLinearLayout = Utils.findRequiredViewAsType(source, R.id.progressLinearLayoutt, "field 'mProgressLinearLayout'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws at the check above.
    this.target = null;

    // Dropping these references leaves the fragment holding none of its old views.
    target.mOrderHistoryRecyclerView = null;
    target.mProgressLinearLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
