/*
 * Wires the views of the order-accepted screen into fields of OrderAcceptedActivity and later
 * releases them, following ButterKnife's Unbinder contract. The one-argument constructor takes the
 * activity's window decor view as the search root and hands off to the two-argument constructor.
 * That constructor fills every field by view id and expected widget class. unbind then nulls the
 * same fields and drops the stored activity, so a binding can be cleared only once.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class OrderAcceptedActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept so unbind knows whose fields to clear; it becomes null after unbind,
   * which is how a repeated unbind is detected.
   */
  private OrderAcceptedActivity target;

  @UiThread
  public OrderAcceptedActivity_ViewBinding(OrderAcceptedActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set when this runs, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAcceptedActivity_ViewBinding(OrderAcceptedActivity target, View source) {
    this.target = target;

    // Each lookup finds the view with that id under source and casts it to the given class; a
    // missing id makes ButterKnife throw with the quoted field text in the message, so a layout
    // lacking any of these ids fails here rather than at first use.
    target.mTotalOrderTextView = Utils.findRequiredViewAsType(source, R.id.totalOrderTextView, "field 'mTotalOrderTextView'", TextView.class);
    target.mPointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'mPointsTextView'", TextView.class);
    target.mTotalPointsTextView = Utils.findRequiredViewAsType(source, R.id.totalPointsTextView, "field 'mTotalPointsTextView'", TextView.class);
    target.mPickUpDateTextView = Utils.findRequiredViewAsType(source, R.id.pickUpDateTextView, "field 'mPickUpDateTextView'", TextView.class);
    target.mPickUpTimeTextView = Utils.findRequiredViewAsType(source, R.id.pickUpTimeTextView, "field 'mPickUpTimeTextView'", TextView.class);
    target.mPickUplocationTextView = Utils.findRequiredViewAsType(source, R.id.pickUplocationTextView, "field 'mPickUplocationTextView'", TextView.class);
    target.mFinishButton = Utils.findRequiredViewAsType(source, R.id.finishButton, "field 'mFinishButton'", Button.class);
    target.mDiscountTextView = Utils.findRequiredViewAsType(source, R.id.discountTextView, "field 'mDiscountTextView'", TextView.class);
    target.mPointsEarnedTextView = Utils.findRequiredViewAsType(source, R.id.pointsEarnedTextView, "field 'mPointsEarnedTextView'", TextView.class);
    target.mDiscountLinearLayout = Utils.findRequiredViewAsType(source, R.id.discountLinearLayout, "field 'mDiscountLinearLayout'", LinearLayout.class);
    target.mPointsEarnedLinearLayout = Utils.findRequiredViewAsType(source, R.id.pointsEarnedLinearLayout, "field 'mPointsEarnedLinearLayout'", LinearLayout.class);
    target.mRemarksLinearLayout = Utils.findRequiredViewAsType(source, R.id.remarksLinearLayout, "field 'mRemarksLinearLayout'", LinearLayout.class);
    target.mRemarksTextView = Utils.findRequiredViewAsType(source, R.id.remarksTextView, "field 'mRemarksTextView'", TextView.class);
    target.mOrderAcceptedRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderAcceptedRecyclerView, "field 'mOrderAcceptedRecyclerView'", RecyclerView.class);
    target.mOrderTypeTextView = Utils.findRequiredViewAsType(source, R.id.orderTypeTextView, "field 'mOrderTypeTextView'", TextView.class);
    target.mPhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberTextView, "field 'mPhoneNumberTextView'", TextView.class);
    target.mSubtotalTextView = Utils.findRequiredViewAsType(source, R.id.subtotalTextView, "field 'mSubtotalTextView'", TextView.class);
    target.mSubtotalLinearLayout = Utils.findRequiredViewAsType(source, R.id.subtotalLinearLayout, "field 'mSubtotalLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are released, so a
    // second call sees null and throws instead of quietly doing nothing.
    OrderAcceptedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to its views; code touching these
    // fields after unbind gets null.
    target.mTotalOrderTextView = null;
    target.mPointsTextView = null;
    target.mTotalPointsTextView = null;
    target.mPickUpDateTextView = null;
    target.mPickUpTimeTextView = null;
    target.mPickUplocationTextView = null;
    target.mFinishButton = null;
    target.mDiscountTextView = null;
    target.mPointsEarnedTextView = null;
    target.mDiscountLinearLayout = null;
    target.mPointsEarnedLinearLayout = null;
    target.mRemarksLinearLayout = null;
    target.mRemarksTextView = null;
    target.mOrderAcceptedRecyclerView = null;
    target.mOrderTypeTextView = null;
    target.mPhoneNumberTextView = null;
    target.mSubtotalTextView = null;
    target.mSubtotalLinearLayout = null;
  }
}
