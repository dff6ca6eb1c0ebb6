/*
 * Finds the promo row's image view and two text views by id inside the given row view and stores
 * them in the PromoViewHolder's fields. unbind releases them again. The constructor must run
 * first. A second unbind throws IllegalStateException, because the first one already nulled the
 * stored target.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class PromosRecyclerViewAdapter$PromoViewHolder_ViewBinding implements Unbinder {
  private PromosRecyclerViewAdapter.PromoViewHolder target;

  @UiThread
  public PromosRecyclerViewAdapter$PromoViewHolder_ViewBinding(
      PromosRecyclerViewAdapter.PromoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the requested
    // class, so the row layout must contain all three ids.
    target.promoImageView = Utils.findRequiredViewAsType(source, R.id.promoImageView, "field 'promoImageView'", ImageView.class);
    target.promoNameTextView = Utils.findRequiredViewAsType(source, R.id.promoNameTextView, "field 'promoNameTextView'", TextView.class);
    target.promoDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.promoDescriptionTextView, "field 'promoDescriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromosRecyclerViewAdapter.PromoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoImageView = null;
    target.promoNameTextView = null;
    target.promoDescriptionTextView = null;
  }
}
