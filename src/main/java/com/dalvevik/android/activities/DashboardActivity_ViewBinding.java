/*
 * Connects DashboardActivity to its layout through ButterKnife. The constructor writes eighteen
 * views into the activity's fields and attaches one listener to each of four buttons; all four
 * call the same onClick, which tells them apart by the view passed in. The four buttons are also
 * kept here because unbind needs them to remove the listeners after the activity's fields are
 * cleared. The constructor must run before the activity touches any of these fields, and unbind
 * exactly once afterwards; a second unbind throws.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds DashboardActivity's drawer, rewards, promos, best-seller and nearest-store views, and
 * routes the four button clicks to onClick.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  /**
   * Held only so unbind can reach the views whose listeners it set; the activity keeps no field
   * for them.
   */
  private View viewJoinNowTextView;

  private View viewViewMenuButton;

  private View viewViewAllStoresButton;

  private View viewOrderNowButton;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Uses the decor view as the search root, so the dashboard layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    // One local reused for each of the four click targets before it is stored in its own field.
    View view;
    // Each lookup throws if the id is absent or the view has another type, so every one of these
    // views must exist in the layout, including the rewards cards for both the logged-in and
    // logged-out states.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'mNavigationView'", NavigationView.class);
    target.mWalletTextView = Utils.findRequiredViewAsType(source, R.id.walletTextView, "field 'mWalletTextView'", TextView.class);
    target.mQrCodeImageView = Utils.findRequiredViewAsType(source, R.id.qrCodeImageView, "field 'mQrCodeImageView'", ImageView.class);
    target.mWalletCodeNumberTextView = Utils.findRequiredViewAsType(source, R.id.walletCodeNumberTextView, "field 'mWalletCodeNumberTextView'", TextView.class);
    target.mLoggedInRewardsCardView = Utils.findRequiredViewAsType(source, R.id.loggedInRewardsCardView, "field 'mLoggedInRewardsCardView'", CardView.class);
    target.mNotLoggedInRewardsCardView = Utils.findRequiredViewAsType(source, R.id.notLoggedInRewardsCardView, "field 'mNotLoggedInRewardsCardView'", CardView.class);
    target.mFeaturedPromosProgressBar = Utils.findRequiredViewAsType(source, R.id.featuredPromosProgressBar, "field 'mFeaturedPromosProgressBar'", ProgressBar.class);
    target.mFeaturedPromosTryAgainTextView = Utils.findRequiredViewAsType(source, R.id.featuredPromosTryAgainTextView, "field 'mFeaturedPromosTryAgainTextView'", TextView.class);
    target.mFeaturedPromosLinearLayout = Utils.findRequiredViewAsType(source, R.id.featuredPromosLinearLayout, "field 'mFeaturedPromosLinearLayout'", LinearLayout.class);
    target.mFeaturedPromosRecyclerView = Utils.findRequiredViewAsType(source, R.id.featuredPromosRecyclerView, "field 'mFeaturedPromosRecyclerView'", RecyclerView.class);
    target.mBestSellersLinearLayout = Utils.findRequiredViewAsType(source, R.id.bestSellersLinearLayout, "field 'mBestSellersLinearLayout'", LinearLayout.class);
    target.mBestSellersProgressBar = Utils.findRequiredViewAsType(source, R.id.bestSellersProgressBar, "field 'mBestSellersProgressBar'", ProgressBar.class);
    target.mBestSellerTryAgainTextView = Utils.findRequiredViewAsType(source, R.id.bestSellerTryAgainTextView, "field 'mBestSellerTryAgainTextView'", TextView.class);
    target.mNearestStoreProgressBar = Utils.findRequiredViewAsType(source, R.id.nearestStoreProgressBar, "field 'mNearestStoreProgressBar'", ProgressBar.class);
    target.mNearestStoreTryAgainTextView = Utils.findRequiredViewAsType(source, R.id.nearestStoreTryAgainTextView, "field 'mNearestStoreTryAgainTextView'", TextView.class);
    target.mNearestStoreLinearLayout = Utils.findRequiredViewAsType(source, R.id.nearestStoreLinearLayout, "field 'mNearestStoreLinearLayout'", LinearLayout.class);
    // Each wrapper passes the clicked view through to onClick, which picks the action by its id;
    // adding a fifth button means another lookup, field and listener in the same shape.
    view = Utils.findRequiredView(source, R.id.joinNowTextView, "method 'onClick'");
    viewJoinNowTextView = view;
    // Debouncing drops a click that arrives before the main thread has finished with the previous
    // one, so a quick double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewMenuButton, "method 'onClick'");
    viewViewMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAllStoresButton, "method 'onClick'");
    viewViewAllStoresButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderNowButton, "method 'onClick'");
    viewOrderNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's fields are null, so any later callback that reaches them,
    // such as a finished network load, would hit a null view.
    target.mDrawerLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mNavigationView = null;
    target.mWalletTextView = null;
    target.mQrCodeImageView = null;
    target.mWalletCodeNumberTextView = null;
    target.mLoggedInRewardsCardView = null;
    target.mNotLoggedInRewardsCardView = null;
    target.mFeaturedPromosProgressBar = null;
    target.mFeaturedPromosTryAgainTextView = null;
    target.mFeaturedPromosLinearLayout = null;
    target.mFeaturedPromosRecyclerView = null;
    target.mBestSellersLinearLayout = null;
    target.mBestSellersProgressBar = null;
    target.mBestSellerTryAgainTextView = null;
    target.mNearestStoreProgressBar = null;
    target.mNearestStoreTryAgainTextView = null;
    target.mNearestStoreLinearLayout = null;

    // Removing each listener frees the anonymous class that holds the activity, so the activity is
    // no longer reachable through its buttons.
    viewJoinNowTextView.setOnClickListener(null);
    viewJoinNowTextView = null;
    viewViewMenuButton.setOnClickListener(null);
    viewViewMenuButton = null;
    viewViewAllStoresButton.setOnClickListener(null);
    viewViewAllStoresButton = null;
    viewOrderNowButton.setOnClickListener(null);
    viewOrderNowButton = null;
  }
}
