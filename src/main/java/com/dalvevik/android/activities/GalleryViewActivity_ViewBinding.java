/*
 * Connects GalleryViewActivity's gallery and close-button fields to the views with matching ids,
 * and disconnects them again. If a required view is absent or of another type, binding fails with
 * an error naming the field.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

public class GalleryViewActivity_ViewBinding implements Unbinder {
  private GalleryViewActivity target;

  @UiThread
  public GalleryViewActivity_ViewBinding(GalleryViewActivity target) {
    // With no source view given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryViewActivity_ViewBinding(GalleryViewActivity target, View source) {
    this.target = target;

    target.mScrollGalleryView = Utils.findRequiredViewAsType(source, R.id.scrollGalleryView, "field 'mScrollGalleryView'", ScrollGalleryView.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'mCloseButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryViewActivity target = this.target;
    // unbind may run only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollGalleryView = null;
    target.mCloseButton = null;
  }
}
