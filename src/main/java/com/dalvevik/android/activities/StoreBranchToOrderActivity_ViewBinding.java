/*
 * Looks up the store list RecyclerView under a root view, writes it into the activity's field, and
 * clears that field again on unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one lets the caller choose the root.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds StoreBranchToOrderActivity's branch list.
 */
public class StoreBranchToOrderActivity_ViewBinding implements Unbinder {
  private StoreBranchToOrderActivity target;

  @UiThread
  public StoreBranchToOrderActivity_ViewBinding(StoreBranchToOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreBranchToOrderActivity_ViewBinding(StoreBranchToOrderActivity target, View source) {
    this.target = target;

    // Fails with an IllegalStateException naming the field if the id is missing under source or
    // the view found is not a RecyclerView.
    target.mStoreListRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeListRecyclerView, "field 'mStoreListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreBranchToOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreListRecyclerView = null;
  }
}
