/*
 * Looks up the store list and its SwipeRefreshLayout under a root view, stores both in the
 * activity's fields, and nulls them again on unbind. Without an explicit root, the activity
 * window's decor view is searched.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds StoresListActivity's store list and its pull-to-refresh layout.
 */
public class StoresListActivity_ViewBinding implements Unbinder {
  private StoresListActivity target;

  @UiThread
  public StoresListActivity_ViewBinding(StoresListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoresListActivity_ViewBinding(StoresListActivity target, View source) {
    this.target = target;

    target.mStoreListRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeListRecyclerView, "field 'mStoreListRecyclerView'", RecyclerView.class);
    // Both lookups are required: a missing id, or a view of another type, stops the binding with
    // an exception.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the null check above instead of
    // running twice.
    this.target = null;

    target.mStoreListRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
