/*
 * Connects CartActivity to its layout through ButterKnife: the constructor finds four views by id
 * and writes them into the activity's fields, then keeps the check-out button so that unbind can
 * detach its listener. The activity's fields hold views only between the constructor and unbind,
 * and unbind may run once.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds CartActivity's list, empty note, check-out bar and total, and routes the check-out button
 * to target.checkOut.
 */
public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View checkOutButton;

  /**
   * Searches the whole window from the decor view, so the activity's content must already be set
   * or the required lookups throw.
   */
  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here; the quoted text names the field in that
    // error.
    target.mCartListRecyclerView = Utils.findRequiredViewAsType(source, R.id.cartListRecyclerView, "field 'mCartListRecyclerView'", RecyclerView.class);
    target.mEmptyCartTextView = Utils.findRequiredViewAsType(source, R.id.emptyCartTextView, "field 'mEmptyCartTextView'", TextView.class);
    target.mCheckOutLinearLayout = Utils.findRequiredViewAsType(source, R.id.checkOutLinearLayout, "field 'mCheckOutLinearLayout'", LinearLayout.class);
    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.totalPriceTextView, "field 'mTotalPriceTextView'", TextView.class);

    View view = Utils.findRequiredView(source, R.id.checkOutButton, "method 'checkOut'");
    checkOutButton = view;
    // A second click that arrives before the main thread has handled the first is dropped, so a
    // double tap opens one sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCartListRecyclerView = null;
    target.mEmptyCartTextView = null;
    target.mCheckOutLinearLayout = null;
    target.mTotalPriceTextView = null;

    checkOutButton.setOnClickListener(null);
    checkOutButton = null;
  }
}
