/*
 * Connects ProductsFragment's seven view fields to the views in its inflated layout and cuts them
 * loose again. ButterKnife.bind in the fragment's onViewCreated builds this object, and its
 * constructor looks up each id in source and assigns the result to the matching field. The
 * fragment keeps it as an Unbinder and calls unbind in onDestroyView, which nulls every field.
 */
package com.dalvevik.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;
import com.dalvevik.android.utils.pager.SimpleViewPager;

public class ProductsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the binding as cleared.
   */
  private ProductsFragment target;

  @UiThread
  public ProductsFragment_ViewBinding(ProductsFragment target, View source) {
    this.target = target;

    // Required lookup: a missing view, or one of the wrong type, throws and names the field in the
    // message.
    target.mStoreNameTextView = Utils.findRequiredViewAsType(source, R.id.storeNameTextView, "field 'mStoreNameTextView'", TextView.class);
    target.mStoreDistanceTextView = Utils.findRequiredViewAsType(source, R.id.storeDistanceTextView, "field 'mStoreDistanceTextView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.products_viewpager, "field 'viewPager'", SimpleViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'tabLayout'", TabLayout.class);
    target.progressBar = Utils.findRequiredView(source, R.id.product_progress, "field 'progressBar'");
    target.container = Utils.findRequiredView(source, R.id.product_container, "field 'container'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.product_error, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsFragment target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this object no longer holds the fragment.
    this.target = null;

    target.mStoreNameTextView = null;
    target.mStoreDistanceTextView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.progressBar = null;
    target.container = null;
    target.errorTextView = null;
  }
}
