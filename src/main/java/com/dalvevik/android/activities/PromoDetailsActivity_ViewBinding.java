/*
 * Connects PromoDetailsActivity's view fields to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor looks them up in the activity window's decor view,
 * while the two-argument form searches any given root.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class PromoDetailsActivity_ViewBinding implements Unbinder {
  private PromoDetailsActivity target;

  @UiThread
  public PromoDetailsActivity_ViewBinding(PromoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoDetailsActivity_ViewBinding(PromoDetailsActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. It fails with the
    // quoted field name when the view is missing or of another type.
    target.mPromoImageView = Utils.findRequiredViewAsType(source, R.id.promoImageView, "field 'mPromoImageView'", ImageView.class);
    target.mPromoTextView = Utils.findRequiredViewAsType(source, R.id.promoNameTextView, "field 'mPromoTextView'", TextView.class);
    target.mPromoDurationTextView = Utils.findRequiredViewAsType(source, R.id.promoDurationTextView, "field 'mPromoDurationTextView'", TextView.class);
    target.mPromoCodeTextView = Utils.findRequiredViewAsType(source, R.id.promoCodeTextView, "field 'mPromoCodeTextView'", TextView.class);
    target.mPromoContentTextView = Utils.findRequiredViewAsType(source, R.id.promoContentTextView, "field 'mPromoContentTextView'", TextView.class);
    target.mProgressLinearLayout = Utils.findRequiredViewAsType(source, R.id.progressLinearLayout, "field 'mProgressLinearLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoDetailsActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mPromoImageView = null;
    target.mPromoTextView = null;
    target.mPromoDurationTextView = null;
    target.mPromoCodeTextView = null;
    target.mPromoContentTextView = null;
    target.mProgressLinearLayout = null;
    target.mScrollView = null;
  }
}
