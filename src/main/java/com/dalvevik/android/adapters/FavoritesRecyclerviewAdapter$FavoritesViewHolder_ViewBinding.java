/*
 * Looks up the seven views of one favorites row (container, heart icon, card, product image and
 * three text views) and stores them in the matching FavoritesViewHolder fields, releasing them
 * again on unbind. The object is created with the row view as source when the holder binds itself,
 * and unbind may be called only once.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class FavoritesRecyclerviewAdapter$FavoritesViewHolder_ViewBinding implements Unbinder {
  private FavoritesRecyclerviewAdapter.FavoritesViewHolder target;

  @UiThread
  public FavoritesRecyclerviewAdapter$FavoritesViewHolder_ViewBinding(
      FavoritesRecyclerviewAdapter.FavoritesViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. A missing view raises
    // an exception quoting the field description, so every id here must exist in the row layout.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ViewGroup.class);
    target.favoriteImageView = Utils.findRequiredViewAsType(source, R.id.favoriteImageView, "field 'favoriteImageView'", ImageView.class);
    target.productCardView = Utils.findRequiredViewAsType(source, R.id.productCardView, "field 'productCardView'", CardView.class);
    target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.productNameTextView, "field 'productNameTextView'", TextView.class);
    target.productSizesTextView = Utils.findRequiredViewAsType(source, R.id.productSizesTextView, "field 'productSizesTextView'", TextView.class);
    target.productDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.productDescriptionTextView, "field 'productDescriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesRecyclerviewAdapter.FavoritesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any second unbind fail at the check above.
    this.target = null;

    target.parent = null;
    target.favoriteImageView = null;
    target.productCardView = null;
    target.productImageView = null;
    target.productNameTextView = null;
    target.productSizesTextView = null;
    target.productDescriptionTextView = null;
  }
}
