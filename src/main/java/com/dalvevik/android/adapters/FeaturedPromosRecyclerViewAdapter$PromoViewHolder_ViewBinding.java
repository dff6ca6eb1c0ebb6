/*
 * Looks up the promo image and text views of one featured-promo row and stores them in the
 * PromoViewHolder, clearing them again on unbind, which may run only once.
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

public class FeaturedPromosRecyclerViewAdapter$PromoViewHolder_ViewBinding implements Unbinder {
  private FeaturedPromosRecyclerViewAdapter.PromoViewHolder target;

  @UiThread
  public FeaturedPromosRecyclerViewAdapter$PromoViewHolder_ViewBinding(
      FeaturedPromosRecyclerViewAdapter.PromoViewHolder target, View source) {
    this.target = target;

    target.promoImageView = Utils.findRequiredViewAsType(source, R.id.promoImageView, "field 'promoImageView'", ImageView.class);
    // The text field is filled from the view with id promoExcerptTextView. A missing view with
    // that id raises an exception quoting the field description.
    target.promoNameTextView = Utils.findRequiredViewAsType(source, R.id.promoExcerptTextView, "field 'promoNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedPromosRecyclerViewAdapter.PromoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.promoImageView = null;
    target.promoNameTextView = null;
  }
}
