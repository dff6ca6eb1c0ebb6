/*
 * Fills ResetPasswordActivity's new-password field and submit text by resource id and nulls both
 * in unbind. No click listener is attached here, so unbind only clears the two fields.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds ResetPasswordActivity's new-password field and its submit link.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the decor view as root, which is valid only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // The view must be an AppCompatEditText; any other class throws here, naming the field.
    target.mChangePassEditText = Utils.findRequiredViewAsType(source, R.id.changePassEditText, "field 'mChangePassEditText'", AppCompatEditText.class);
    target.mChangePasswordTextView = Utils.findRequiredViewAsType(source, R.id.changePasswordTextView, "field 'mChangePasswordTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Fails on a repeat call because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangePassEditText = null;
    target.mChangePasswordTextView = null;
  }
}
