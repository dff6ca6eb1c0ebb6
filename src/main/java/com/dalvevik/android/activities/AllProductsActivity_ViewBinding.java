package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Connects AllProductsActivity to its layout for Butter Knife. The constructor looks up four
 * required views by id under a source view and stores them in the activity's fields. unbind sets
 * those fields to null and clears the target.
 */
public class AllProductsActivity_ViewBinding implements Unbinder {
  private AllProductsActivity target;

  @UiThread
  public AllProductsActivity_ViewBinding(AllProductsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    // BaseActivity calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllProductsActivity_ViewBinding(AllProductsActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view has a different type.
    // The quoted field name appears in that error message.
    target.mStoreNameTextView = Utils.findRequiredViewAsType(source, R.id.storeNameTextView, "field 'mStoreNameTextView'", TextView.class);
    target.mStoreDistanceTextView = Utils.findRequiredViewAsType(source, R.id.storeDistanceTextView, "field 'mStoreDistanceTextView'", TextView.class);
    target.mAllProductsRecyclerView = Utils.findRequiredViewAsType(source, R.id.allProductsRecyclerView, "field 'mAllProductsRecyclerView'", RecyclerView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'mSearchEditText'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllProductsActivity target = this.target;
    // Once the target has been cleared, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreNameTextView = null;
    target.mStoreDistanceTextView = null;
    target.mAllProductsRecyclerView = null;
    target.mSearchEditText = null;
  }
}
