/*
 * Connects a BottomSheetFragment's view fields to the views of an inflated layout, and later
 * releases them. The constructor assigns twelve fields of the target from the source view by
 * resource id. unbind sets those same fields back to null. The binding holds the target only
 * between these two calls, so unbind must follow construction and can run only once.
 */
package com.dalvevik.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class BottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private BottomSheetFragment target;

  /**
   * Each lookup finds the view by id under source and casts it to the given class. ButterKnife's
   * helper throws when a required view is missing or has another type, and its message names the
   * quoted field. A layout without one of these ids therefore fails here, not later on a null
   * field.
   */
  @UiThread
  public BottomSheetFragment_ViewBinding(BottomSheetFragment target, View source) {
    this.target = target;

    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.totalPriceTextView, "field 'mTotalPriceTextView'", TextView.class);
    target.mFigaroPointsTextView = Utils.findRequiredViewAsType(source, R.id.figaroPointsTextView, "field 'mFigaroPointsTextView'", TextView.class);
    target.mPickUpDateEditText = Utils.findRequiredViewAsType(source, R.id.pickUpDateEditText, "field 'mPickUpDateEditText'", EditText.class);
    target.mPickUpTimeEditText = Utils.findRequiredViewAsType(source, R.id.pickUpTimeEditText, "field 'mPickUpTimeEditText'", EditText.class);
    target.mPickUpLocationEditText = Utils.findRequiredViewAsType(source, R.id.pickUpLocationEditText, "field 'mPickUpLocationEditText'", EditText.class);
    target.mOrderNowButton = Utils.findRequiredViewAsType(source, R.id.orderNowButton, "field 'mOrderNowButton'", Button.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mLayout_points = Utils.findRequiredViewAsType(source, R.id.layout_points, "field 'mLayout_points'", LinearLayout.class);
    target.mOrderAheadEditText = Utils.findRequiredViewAsType(source, R.id.orderAheadEditText, "field 'mOrderAheadEditText'", EditText.class);
    target.mCouponCodeEditText = Utils.findRequiredViewAsType(source, R.id.couponCodeEditText, "field 'mCouponCodeEditText'", AppCompatEditText.class);
    target.mRemarksEditText = Utils.findRequiredViewAsType(source, R.id.remarksEditText, "field 'mRemarksEditText'", EditText.class);
    target.mTermsOfUseCheckBox = Utils.findRequiredViewAsType(source, R.id.termsOfUseCheckBox, "field 'mTermsOfUseCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before nulling the views. A second call then
    // finds null and throws instead of running again.
    BottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, so after unbind the fragment holds no view from the
    // layout.
    target.mTotalPriceTextView = null;
    target.mFigaroPointsTextView = null;
    target.mPickUpDateEditText = null;
    target.mPickUpTimeEditText = null;
    target.mPickUpLocationEditText = null;
    target.mOrderNowButton = null;
    target.mProgressBar = null;
    target.mLayout_points = null;
    target.mOrderAheadEditText = null;
    target.mCouponCodeEditText = null;
    target.mRemarksEditText = null;
    target.mTermsOfUseCheckBox = null;
  }
}
