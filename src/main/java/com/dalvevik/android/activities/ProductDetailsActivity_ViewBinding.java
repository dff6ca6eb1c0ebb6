/*
 * Connects ProductDetailsActivity's fields to the views of its layout and drops them again. The
 * constructor assigns all nineteen fields through ButterKnife's Utils.findRequiredViewAsType, and
 * unbind sets the same nineteen back to null. The two lists must stay in step whenever a bound
 * view is added or removed, or a field is left pointing at a released view.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;
import com.dalvevik.android.customviews.ScrollViewExt;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
    this.target = target;

    target.mStoreNameTextView = Utils.findRequiredViewAsType(source, R.id.storeNameTextView, "field 'mStoreNameTextView'", TextView.class);
    target.mStoreDistanceTextView = Utils.findRequiredViewAsType(source, R.id.storeDistanceTextView, "field 'mStoreDistanceTextView'", TextView.class);
    target.mProductNameTextView = Utils.findRequiredViewAsType(source, R.id.productNameTextView, "field 'mProductNameTextView'", TextView.class);
    target.mProductDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.productDescriptionTextView, "field 'mProductDescriptionTextView'", TextView.class);
    target.mProductImageImageView = Utils.findRequiredViewAsType(source, R.id.productImageImageView, "field 'mProductImageImageView'", ImageView.class);
    target.mFavoriteImageView = Utils.findRequiredViewAsType(source, R.id.favoriteImageView, "field 'mFavoriteImageView'", ImageView.class);
    target.mSelectedSizeTextView = Utils.findRequiredViewAsType(source, R.id.selectedSizeTextView, "field 'mSelectedSizeTextView'", TextView.class);
    target.mSelectedSizePriceTextView = Utils.findRequiredViewAsType(source, R.id.selectedSizePriceTextView, "field 'mSelectedSizePriceTextView'", TextView.class);
    target.mIcFoodIconIv = Utils.findRequiredViewAsType(source, R.id.icFoodIconIv, "field 'mIcFoodIconIv'", ImageView.class);
    // Cast to LinearLayout, so the size selector in the layout must be a LinearLayout or a
    // subclass of it.
    target.mProductSizeSelectorLinearLayout = Utils.findRequiredViewAsType(source, R.id.productSizeSelectorLinearLayout, "field 'mProductSizeSelectorLinearLayout'", LinearLayout.class);
    target.mAddOnsLinearLayout = Utils.findRequiredViewAsType(source, R.id.addOnsLinearLayout, "field 'mAddOnsLinearLayout'", LinearLayout.class);
    target.mProductRequiredOptionsSelectorLinearLayout = Utils.findRequiredViewAsType(source, R.id.productRequiredOptionsSelectorLinearLayout, "field 'mProductRequiredOptionsSelectorLinearLayout'", LinearLayout.class);
    target.mProductOptionalOptionsSelectorLinearLayout = Utils.findRequiredViewAsType(source, R.id.productOptionalOptionsSelectorLinearLayout, "field 'mProductOptionalOptionsSelectorLinearLayout'", LinearLayout.class);
    target.chooseASizeTextView = Utils.findRequiredViewAsType(source, R.id.chooseASizeTextView, "field 'chooseASizeTextView'", TextView.class);
    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.totalPriceTextView, "field 'mTotalPriceTextView'", TextView.class);
    target.mAddToCartTextButton = Utils.findRequiredViewAsType(source, R.id.addToCartTextButton, "field 'mAddToCartTextButton'", Button.class);
    target.mShowMoreActionButton = Utils.findRequiredViewAsType(source, R.id.showMoreActionButton, "field 'mShowMoreActionButton'", FloatingActionButton.class);
    // Must be a ScrollViewExt in the layout, not a plain ScrollView, because the cast is checked
    // against ScrollViewExt.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollViewExt.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above instead of running
    // again.
    this.target = null;

    target.mStoreNameTextView = null;
    target.mStoreDistanceTextView = null;
    target.mProductNameTextView = null;
    target.mProductDescriptionTextView = null;
    target.mProductImageImageView = null;
    target.mFavoriteImageView = null;
    target.mSelectedSizeTextView = null;
    target.mSelectedSizePriceTextView = null;
    target.mIcFoodIconIv = null;
    target.mProductSizeSelectorLinearLayout = null;
    target.mAddOnsLinearLayout = null;
    target.mProductRequiredOptionsSelectorLinearLayout = null;
    target.mProductOptionalOptionsSelectorLinearLayout = null;
    target.chooseASizeTextView = null;
    target.mTotalPriceTextView = null;
    target.mAddToCartTextButton = null;
    target.mShowMoreActionButton = null;
    target.mScrollView = null;
    target.mContainer = null;
  }
}
