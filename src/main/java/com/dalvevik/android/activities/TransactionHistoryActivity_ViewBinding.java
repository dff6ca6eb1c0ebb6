/*
 * Fills TransactionHistoryActivity's pager and tab fields from views found under a root, which is
 * the decor view unless one is passed, and clears them on unbind. The pager is looked up as the
 * app's SimpleViewPager type, not as a plain ViewPager.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;
import com.dalvevik.android.utils.pager.SimpleViewPager;

/**
 * Binds TransactionHistoryActivity's pager and its tabs.
 */
public class TransactionHistoryActivity_ViewBinding implements Unbinder {
  private TransactionHistoryActivity target;

  @UiThread
  public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target, View source) {
    this.target = target;

    // The view with this id must be a SimpleViewPager; any other type, or no view at all, throws
    // during binding.
    target.mTransactionHistoryViewpager = Utils.findRequiredViewAsType(source, R.id.transaction_history_viewpager, "field 'mTransactionHistoryViewpager'", SimpleViewPager.class);
    target.mTransactionHistoryTab = Utils.findRequiredViewAsType(source, R.id.transaction_history_tab, "field 'mTransactionHistoryTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled; the views themselves are left as they are.
    target.mTransactionHistoryViewpager = null;
    target.mTransactionHistoryTab = null;
  }
}
