/*
 * Finds the ImageView with id storeMediaImageView inside a list item view and stores it in the
 * holder's field, then clears that field again on unbind.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class StoreMediaRecyclerViewAdapter$StoreMediaViewHolder_ViewBinding implements Unbinder {
  private StoreMediaRecyclerViewAdapter.StoreMediaViewHolder target;

  @UiThread
  public StoreMediaRecyclerViewAdapter$StoreMediaViewHolder_ViewBinding(StoreMediaRecyclerViewAdapter.StoreMediaViewHolder target,
      View source) {
    this.target = target;

    target.storeMediaImageView = Utils.findRequiredViewAsType(source, R.id.storeMediaImageView, "field 'storeMediaImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMediaRecyclerViewAdapter.StoreMediaViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeMediaImageView = null;
  }
}
