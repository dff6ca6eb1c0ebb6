/*
 * Connects StoreDetailsActivity's annotated fields and its onClick handler to views found under a
 * root view, and undoes all of it in unbind. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it on the target, and five of those views also get a
 * click listener that forwards to target.onClick. Those clickable views are kept in holder fields
 * so that unbind can remove their listeners later. Bind and unbind are paired, and unbind may run
 * only once.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

import org.apmem.tools.layouts.FlowLayout;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null target marks the bindings as cleared.
   */
  private StoreDetailsActivity target;

  /**
   * Kept only so unbind can detach the listeners, since each listener captures target and would
   * otherwise keep the activity reachable from its views.
   */
  private View addressCardClickView;
  private View cardViewCallClickView;
  private View orderAheadButtonClickView;
  private View storeSummaryCardClickView;
  private View storeMediasClickView;

  @UiThread
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailsActivity_ViewBinding(final StoreDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field when the id is missing from
    // the layout or the view has another type, so a layout mismatch shows up at bind time instead
    // of later as a null field.
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameTextView'", TextView.class);
    target.mStoreHoursTextView = Utils.findRequiredViewAsType(source, R.id.storeHoursTextView, "field 'mStoreHoursTextView'", TextView.class);
    target.mAddress1TextView = Utils.findRequiredViewAsType(source, R.id.address1TextView, "field 'mAddress1TextView'", TextView.class);
    target.mAddress2TextView = Utils.findRequiredViewAsType(source, R.id.address2TextView, "field 'mAddress2TextView'", TextView.class);
    target.cityAndStateTextView = Utils.findRequiredViewAsType(source, R.id.cityAndStateTextView, "field 'cityAndStateTextView'", TextView.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.distanceTextView, "field 'mDistanceTextView'", TextView.class);
    target.cardViewAmenities = Utils.findRequiredViewAsType(source, R.id.cardViewAmenities, "field 'cardViewAmenities'", CardView.class);
    target.mStoreHourLinearLayout = Utils.findRequiredViewAsType(source, R.id.storeHourLinearLayout, "field 'mStoreHourLinearLayout'", LinearLayout.class);
    target.mAmenitiesTextView = Utils.findRequiredViewAsType(source, R.id.amenitiesTextView, "field 'mAmenitiesTextView'", TextView.class);
    target.mAmenitiesFlowLayout = Utils.findRequiredViewAsType(source, R.id.amenitiesFlowLayout, "field 'mAmenitiesFlowLayout'", FlowLayout.class);
    // Views that carry both a field and a click handler are looked up once and then cast, so the
    // field and the listener refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.addressCardView, "field 'mAddressCardView' and method 'onClick'");
    target.mAddressCardView = Utils.castView(view, R.id.addressCardView, "field 'mAddressCardView'", CardView.class);
    addressCardClickView = view;
    // The debouncing listener ignores further clicks that arrive before the main thread has
    // re-enabled clicking after the first one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.beverages = Utils.findRequiredViewAsType(source, R.id.beverages, "field 'beverages'", ImageView.class);
    target.food = Utils.findRequiredViewAsType(source, R.id.food, "field 'food'", ImageView.class);
    target.pastries = Utils.findRequiredViewAsType(source, R.id.pastries, "field 'pastries'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cardViewCall, "field 'cardViewCall' and method 'onClick'");
    target.cardViewCall = Utils.castView(view, R.id.cardViewCall, "field 'cardViewCall'", CardView.class);
    cardViewCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneNoTextView, "field 'mPhoneTextView'", TextView.class);
    target.storePhotosLinearLayout = Utils.findRequiredViewAsType(source, R.id.storePhotosLinearLayout, "field 'storePhotosLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.orderAheadButton, "field 'orderAheadButton' and method 'onClick'");
    target.orderAheadButton = Utils.castView(view, R.id.orderAheadButton, "field 'orderAheadButton'", Button.class);
    orderAheadButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // This card and the media list have no field of their own, only a click listener, so their
    // views are stored solely in the holder fields used by unbind.
    view = Utils.findRequiredView(source, R.id.storeSummaryCardView, "method 'onClick'");
    storeSummaryCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.storeMediasRecyclerView, "method 'onClick'");
    storeMediasClickView = view;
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
    StoreDetailsActivity target = this.target;
    // A second unbind fails here with a clear message instead of dereferencing holder fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so it no longer holds the
    // view tree after unbinding.
    target.mNameTextView = null;
    target.mStoreHoursTextView = null;
    target.mAddress1TextView = null;
    target.mAddress2TextView = null;
    target.cityAndStateTextView = null;
    target.mDistanceTextView = null;
    target.cardViewAmenities = null;
    target.mStoreHourLinearLayout = null;
    target.mAmenitiesTextView = null;
    target.mAmenitiesFlowLayout = null;
    target.mAddressCardView = null;
    target.beverages = null;
    target.food = null;
    target.pastries = null;
    target.cardViewCall = null;
    target.mPhoneTextView = null;
    target.storePhotosLinearLayout = null;
    target.orderAheadButton = null;
    target.mNestedScrollView = null;
    target.mSwipeRefreshLayout = null;

    // Removing each listener cuts the path from the view back to the target that the anonymous
    // listener captured.
    addressCardClickView.setOnClickListener(null);
    addressCardClickView = null;
    cardViewCallClickView.setOnClickListener(null);
    cardViewCallClickView = null;
    orderAheadButtonClickView.setOnClickListener(null);
    orderAheadButtonClickView = null;
    storeSummaryCardClickView.setOnClickListener(null);
    storeSummaryCardClickView = null;
    storeMediasClickView.setOnClickListener(null);
    storeMediasClickView = null;
  }
}
