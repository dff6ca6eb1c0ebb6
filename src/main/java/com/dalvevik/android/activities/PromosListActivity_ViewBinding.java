/*
 * Fills PromosListActivity's tab bar, refresh layout and promo list fields from its view tree and
 * nulls all three in unbind. No listeners are attached here, so unbind only clears fields.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds PromosListActivity's tabs, pull-to-refresh layout and promo list.
 */
public class PromosListActivity_ViewBinding implements Unbinder {
  private PromosListActivity target;

  @UiThread
  public PromosListActivity_ViewBinding(PromosListActivity target) {
    // Binds against the window's decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromosListActivity_ViewBinding(PromosListActivity target, View source) {
    this.target = target;

    // The third argument only names the field in the exception thrown when the id is absent or the
    // view is not a TabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPromosRecyclerView = Utils.findRequiredViewAsType(source, R.id.promosRecyclerView, "field 'mPromosRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromosListActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mPromosRecyclerView = null;
  }
}
