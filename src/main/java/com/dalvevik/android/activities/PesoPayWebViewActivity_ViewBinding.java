/*
 * Connects the three @BindView fields of PesoPayWebViewActivity to their views, and clears them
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

public class PesoPayWebViewActivity_ViewBinding implements Unbinder {
  private PesoPayWebViewActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must be set before this
   * runs.
   */
  @UiThread
  public PesoPayWebViewActivity_ViewBinding(PesoPayWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PesoPayWebViewActivity_ViewBinding(PesoPayWebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing or the view is of another
    // type, so all three views must be in the layout.
    target.mPesopayWebview = Utils.findRequiredViewAsType(source, R.id.pesopayWebview, "field 'mPesopayWebview'", WebView.class);
    target.mErrorLinearLayout = Utils.findRequiredViewAsType(source, R.id.errorLinearLayout, "field 'mErrorLinearLayout'", LinearLayout.class);
    target.mProcessingLinearLayout = Utils.findRequiredViewAsType(source, R.id.processingLinearLayout, "field 'mProcessingLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws. The binding drops its reference to the activity first, and then nulls
    // the activity's view fields.
    PesoPayWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPesopayWebview = null;
    target.mErrorLinearLayout = null;
    target.mProcessingLinearLayout = null;
  }
}
