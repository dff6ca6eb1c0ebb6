/*
 * Finds the terms-of-use WebView under a root view, by default the activity's decor view, and
 * assigns it to the activity. unbind nulls that field, so the activity no longer holds the view
 * through it.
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
 * Binds TermsOfUseActivity's WebView.
 */
public class TermsOfUseActivity_ViewBinding implements Unbinder {
  private TermsOfUseActivity target;

  @UiThread
  public TermsOfUseActivity_ViewBinding(TermsOfUseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsOfUseActivity_ViewBinding(TermsOfUseActivity target, View source) {
    this.target = target;

    target.mTermsOfUseWebView = Utils.findRequiredViewAsType(source, R.id.termsOfUseWebView, "field 'mTermsOfUseWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsOfUseActivity target = this.target;
    // Unbind is one-shot: once target has been cleared, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsOfUseWebView = null;
  }
}
