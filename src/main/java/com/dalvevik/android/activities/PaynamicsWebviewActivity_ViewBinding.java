/*
 * Connects the three @BindView fields of PaynamicsWebviewActivity to their views, and clears them
 * again on unbind.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class PaynamicsWebviewActivity_ViewBinding implements Unbinder {
  private PaynamicsWebviewActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  @UiThread
  public PaynamicsWebviewActivity_ViewBinding(PaynamicsWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaynamicsWebviewActivity_ViewBinding(PaynamicsWebviewActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing or the view is of another
    // type, so all three views must exist in the layout.
    target.mPaynamicsWebview = Utils.findRequiredViewAsType(source, R.id.paynamicsWebview, "field 'mPaynamicsWebview'", WebView.class);
    target.mErrorLinearLayout = Utils.findRequiredViewAsType(source, R.id.errorLinearLayout, "field 'mErrorLinearLayout'", LinearLayout.class);
    target.mProcessingLinearLayout = Utils.findRequiredViewAsType(source, R.id.processingLinearLayout, "field 'mProcessingLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws. target is cleared first so the binding no longer holds the activity,
    // and then the activity's view fields are nulled.
    PaynamicsWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaynamicsWebview = null;
    target.mErrorLinearLayout = null;
    target.mProcessingLinearLayout = null;
  }
}
