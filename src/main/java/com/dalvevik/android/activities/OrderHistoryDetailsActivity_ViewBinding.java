/*
 * Connects the views of the order-details screen to the @BindView fields of
 * OrderHistoryDetailsActivity and releases them through ButterKnife's Unbinder contract. The
 * one-argument constructor searches the activity's whole window and hands off to the two-argument
 * constructor. That constructor assigns each field by id and expected class, and unbind nulls
 * those fields and the stored activity.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class OrderHistoryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which lets a repeated unbind be detected.
   */
  private OrderHistoryDetailsActivity target;

  @UiThread
  public OrderHistoryDetailsActivity_ViewBinding(OrderHistoryDetailsActivity target) {
    // The decor view covers the whole window, so the content view must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHistoryDetailsActivity_ViewBinding(OrderHistoryDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the quoted field text in
    // the message, so the layout must contain every id here.
    target.mTransactionHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.transactionHistoryRecyclerView, "field 'mTransactionHistoryRecyclerView'", RecyclerView.class);
    target.mTotalOrderTextView = Utils.findRequiredViewAsType(source, R.id.totalOrderTextView, "field 'mTotalOrderTextView'", TextView.class);
    target.mTotalPointsTextView = Utils.findRequiredViewAsType(source, R.id.totalPointsTextView, "field 'mTotalPointsTextView'", TextView.class);
    target.mPointsEarnedTextView = Utils.findRequiredViewAsType(source, R.id.pointsEarnedTextView, "field 'mPointsEarnedTextView'", TextView.class);
    target.mPickUpDateTextView = Utils.findRequiredViewAsType(source, R.id.pickUpDateTextView, "field 'mPickUpDateTextView'", TextView.class);
    target.mPickUpTimeTextView = Utils.findRequiredViewAsType(source, R.id.pickUpTimeTextView, "field 'mPickUpTimeTextView'", TextView.class);
    // The id and the field use different spellings; renaming either one means changing this line
    // and the matching @BindView in the activity together.
    target.mPickUpUpLocationTextView = Utils.findRequiredViewAsType(source, R.id.pickUpLocationTextView, "field 'mPickUpUpLocationTextView'", TextView.class);
    target.mDiscountTextView = Utils.findRequiredViewAsType(source, R.id.discountTextView, "field 'mDiscountTextView'", TextView.class);
    target.mDiscountLinearLayout = Utils.findRequiredViewAsType(source, R.id.discountLinearLayout, "field 'mDiscountLinearLayout'", LinearLayout.class);
    target.mPointsEarnedLinearLayout = Utils.findRequiredViewAsType(source, R.id.pointsEarnedLinearLayout, "field 'mPointsEarnedLinearLayout'", LinearLayout.class);
    target.mRemarksLinearLayout = Utils.findRequiredViewAsType(source, R.id.remarksLinearLayout, "field 'mRemarksLinearLayout'", LinearLayout.class);
    target.mRemarksTextView = Utils.findRequiredViewAsType(source, R.id.remarksTextView, "field 'mRemarksTextView'", TextView.class);
    target.mOrderTypeTextView = Utils.findRequiredViewAsType(source, R.id.orderTypeTextView, "field 'mOrderTypeTextView'", TextView.class);
    target.mPhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberTextView, "field 'mPhoneNumberTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored activity is cleared before the fields, so calling unbind again throws
    // IllegalStateException.
    OrderHistoryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; later reads of them get
    // null.
    target.mTransactionHistoryRecyclerView = null;
    target.mTotalOrderTextView = null;
    target.mTotalPointsTextView = null;
    target.mPointsEarnedTextView = null;
    target.mPickUpDateTextView = null;
    target.mPickUpTimeTextView = null;
    target.mPickUpUpLocationTextView = null;
    target.mDiscountTextView = null;
    target.mDiscountLinearLayout = null;
    target.mPointsEarnedLinearLayout = null;
    target.mRemarksLinearLayout = null;
    target.mRemarksTextView = null;
    target.mOrderTypeTextView = null;
    target.mPhoneNumberTextView = null;
  }
}
