/*
 * Fills PointsHistoryFragment's wallet ledger list, progress layout and SwipeRefreshLayout fields
 * from views under the fragment's root, and clears them again on unbind. The constructor takes
 * that root explicitly; there is no decor-view variant.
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
 * Binds PointsHistoryFragment's ledger list, progress row and pull-to-refresh layout.
 */
public class PointsHistoryFragment_ViewBinding implements Unbinder {
  private PointsHistoryFragment target;

  @UiThread
  public PointsHistoryFragment_ViewBinding(PointsHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another type, so the
    // layout must contain all three.
    target.mWalletLedgerRecyclerView = Utils.findRequiredViewAsType(source, R.id.walletLedgerRecyclerView, "field 'mWalletLedgerRecyclerView'", RecyclerView.class);
    target.mProgressLinearLayout = Utils.findRequiredViewAsType(source, R.id.progressLinearLayoutt, "field 'mProgressLinearLayout'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so unbind works once and throws if called again.
    this.target = null;

    target.mWalletLedgerRecyclerView = null;
    target.mProgressLinearLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
