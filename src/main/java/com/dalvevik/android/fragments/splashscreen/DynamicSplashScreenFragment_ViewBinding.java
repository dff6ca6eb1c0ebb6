/*
 * Connects DynamicSplashScreenFragment's four view fields to views in its inflated splash layout
 * and later clears them. The constructor, reached through ButterKnife.bind in onCreateView, finds
 * each id in source and assigns the result to the matching field. unbind, called from
 * onDestroyView, nulls the fields again.
 */
package com.dalvevik.android.fragments.splashscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class DynamicSplashScreenFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding is already cleared.
   */
  private DynamicSplashScreenFragment target;

  @UiThread
  public DynamicSplashScreenFragment_ViewBinding(DynamicSplashScreenFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView.
    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'mHeaderTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'mContentTextView'", TextView.class);
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicSplashScreenFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTextView = null;
    target.mImageView = null;
    target.mContentTextView = null;
    target.mBackgroundImageView = null;
  }
}
