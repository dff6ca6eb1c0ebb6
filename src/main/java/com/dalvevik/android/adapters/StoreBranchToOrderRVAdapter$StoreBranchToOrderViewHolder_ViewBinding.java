/*
 * Finds the store row's distance, name, address and time text views, its card and its three
 * offering icons by id, and stores them in a StoreBranchToOrderViewHolder's fields. unbind later
 * nulls all eight fields. The constructor must run first. A second unbind throws
 * IllegalStateException, because the first one cleared the stored target.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class StoreBranchToOrderRVAdapter$StoreBranchToOrderViewHolder_ViewBinding implements Unbinder {
  private StoreBranchToOrderRVAdapter.StoreBranchToOrderViewHolder target;

  @UiThread
  public StoreBranchToOrderRVAdapter$StoreBranchToOrderViewHolder_ViewBinding(
      StoreBranchToOrderRVAdapter.StoreBranchToOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class, so
    // layout_store_summary must contain all eight ids.
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.distanceTextView, "field 'distanceTextView'", TextView.class);
    target.storeCardView = Utils.findRequiredViewAsType(source, R.id.storeCardView, "field 'storeCardView'", CardView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.beverages = Utils.findRequiredViewAsType(source, R.id.beverages, "field 'beverages'", ImageView.class);
    target.food = Utils.findRequiredViewAsType(source, R.id.food, "field 'food'", ImageView.class);
    target.pastries = Utils.findRequiredViewAsType(source, R.id.pastries, "field 'pastries'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared. The
    // null check on the field is what makes a repeated unbind fail.
    StoreBranchToOrderRVAdapter.StoreBranchToOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distanceTextView = null;
    target.storeCardView = null;
    target.nameTextView = null;
    target.addressTextView = null;
    target.timeTextView = null;
    target.beverages = null;
    target.food = null;
    target.pastries = null;
  }
}
