/*
 * Fills FavoritesActivity's refresh layout and list fields from its view tree by resource id, and
 * unbind sets both back to null. Each lookup is required, so a missing id or a view of another
 * class throws at binding time, naming the field.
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
 * Binds FavoritesActivity's refresh layout and list.
 */
public class FavoritesActivity_ViewBinding implements Unbinder {
  private FavoritesActivity target;

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target) {
    // Searches the window's decor view, so setContentView must have run first; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mFavoritesRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoritesRecyclerView, "field 'mFavoritesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesActivity target = this.target;
    // A second unbind fails here because the first one nulls the target field just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mFavoritesRecyclerView = null;
  }
}
