/*
 * Connects FAQActivity to its layout: the constructor sets its one WebView field and unbind clears
 * it, with no click handling.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds FAQActivity's WebView.
 */
public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  @UiThread
  public FAQActivity_ViewBinding(FAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQActivity_ViewBinding(FAQActivity target, View source) {
    this.target = target;

    target.mFaqWebView = Utils.findRequiredViewAsType(source, R.id.faqWebView, "field 'mFaqWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQActivity target = this.target;
    // A second unbind throws here, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFaqWebView = null;
  }
}
