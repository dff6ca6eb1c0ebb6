/*
 * Looks up the seven views of one cart row and stores them in the matching CartViewHolder fields,
 * then releases them again on unbind. ButterKnife.bind in the holder's constructor creates this
 * object with the row view as source, and unbind may run only once because it clears target on its
 * first call.
 */
package com.dalvevik.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class CartRecyclerViewAdapter$CartViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null after unbind, and that null is what marks
   * the bindings as cleared.
   */
  private CartRecyclerViewAdapter.CartViewHolder target;

  @UiThread
  public CartRecyclerViewAdapter$CartViewHolder_ViewBinding(
      CartRecyclerViewAdapter.CartViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing view
    // raises an exception quoting the field description, so the row layout must contain every id
    // listed here.
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.productNameTextView, "field 'productNameTextView'", TextView.class);
    target.productSizeLinearLayout = Utils.findRequiredViewAsType(source, R.id.productSizeLinearLayout, "field 'productSizeLinearLayout'", LinearLayout.class);
    target.productOptionsLinearLayout = Utils.findRequiredViewAsType(source, R.id.productOptionsLinearLayout, "field 'productOptionsLinearLayout'", LinearLayout.class);
    target.productAdOnsLinearLayout = Utils.findRequiredViewAsType(source, R.id.productAdOnsLinearLayout, "field 'productAdOnsLinearLayout'", LinearLayout.class);
    target.itemTotalTextView = Utils.findRequiredViewAsType(source, R.id.itemTotalTextView, "field 'itemTotalTextView'", TextView.class);
    target.addQuantityImageView = Utils.findRequiredViewAsType(source, R.id.addQuantityImageView, "field 'addQuantityImageView'", ImageView.class);
    target.lessQuantityImageView = Utils.findRequiredViewAsType(source, R.id.lessQuantityImageView, "field 'lessQuantityImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartRecyclerViewAdapter.CartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a second unbind fails at the check above
    // instead of running twice.
    this.target = null;

    target.productNameTextView = null;
    target.productSizeLinearLayout = null;
    target.productOptionsLinearLayout = null;
    target.productAdOnsLinearLayout = null;
    target.itemTotalTextView = null;
    target.addQuantityImageView = null;
    target.lessQuantityImageView = null;
  }
}
