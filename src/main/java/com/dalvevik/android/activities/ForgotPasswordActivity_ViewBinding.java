/*
 * Binds ForgotPasswordActivity's e-mail field and reset text, and calls resetPassword() when the
 * text is tapped. The reset view is looked up once and used both for the activity's field and for
 * the listener; unbind nulls both fields, then detaches the listener.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds ForgotPasswordActivity's e-mail field and reset link; a tap on the link calls
 * resetPassword().
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View viewResetPWTextView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEmailAddressEditText = Utils.findRequiredViewAsType(source, R.id.emailAddressEditText, "field 'mEmailAddressEditText'", EditText.class);
    // findRequiredView finds the view without checking its class; castView below then checks it is
    // a TextView and throws with the field name if not.
    view = Utils.findRequiredView(source, R.id.resetPWTextView, "field 'mResetPWTextView' and method 'resetPassword'");
    target.mResetPWTextView = Utils.castView(view, R.id.resetPWTextView, "field 'mResetPWTextView'", TextView.class);
    viewResetPWTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailAddressEditText = null;
    target.mResetPWTextView = null;

    // The listener holds the activity through the captured target, so it is removed before the
    // reference is dropped.
    viewResetPWTextView.setOnClickListener(null);
    viewResetPWTextView = null;
  }
}
