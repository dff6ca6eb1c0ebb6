/*
 * Binds the content layout field of FeatureNotLoggedInActivity and hangs click listeners on the
 * register and login texts that call its register() and login(). The two clicked views are kept in
 * this object, not in the activity, only so unbind can detach their listeners; unbind then nulls
 * the layout field and both references.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds FeatureNotLoggedInActivity's content layout and routes the register and login links to
 * register() and login().
 */
public class FeatureNotLoggedInActivity_ViewBinding implements Unbinder {
  private FeatureNotLoggedInActivity target;

  private View viewRegisterTextView;

  private View viewLoginTextView;

  @UiThread
  public FeatureNotLoggedInActivity_ViewBinding(FeatureNotLoggedInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureNotLoggedInActivity_ViewBinding(final FeatureNotLoggedInActivity target, View source) {
    this.target = target;

    View view;
    target.mFeatureContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.featureContentLinearLayout, "field 'mFeatureContentLinearLayout'", LinearLayout.class);
    // The string names the member for the error thrown when the id is absent; no field is set for
    // this view and no class check is made.
    view = Utils.findRequiredView(source, R.id.registerTextView, "method 'register'");
    viewRegisterTextView = view;
    // The debouncing listener drops a tap that arrives before the main thread has run again after
    // the previous one, so a double tap calls register() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTextView, "method 'login'");
    viewLoginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureNotLoggedInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeatureContentLinearLayout = null;

    // Each listener captures the activity, so removing it stops the view from holding the activity
    // after unbind.
    viewRegisterTextView.setOnClickListener(null);
    viewRegisterTextView = null;
    viewLoginTextView.setOnClickListener(null);
    viewLoginTextView = null;
  }
}
