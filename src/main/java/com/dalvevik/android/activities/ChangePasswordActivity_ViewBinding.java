/*
 * Connects ChangePasswordActivity to its layout through ButterKnife: the constructor fills the
 * three password fields and hooks the button. unbind clears all of them and the listener, so the
 * activity holds no views afterwards and the binding cannot be reused.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds ChangePasswordActivity's three password fields and routes the button to
 * target.changePassword.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View changePasswordTextView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The decor view is the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.mCurrentPasswordEditText = Utils.findRequiredViewAsType(source, R.id.currentPasswordEditText, "field 'mCurrentPasswordEditText'", EditText.class);
    target.mNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.newPasswordEditText, "field 'mNewPasswordEditText'", EditText.class);
    target.mConfirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'mConfirmPasswordEditText'", EditText.class);

    // The quoted text names changePassword in the error thrown if the button id is absent from the
    // layout.
    View view = Utils.findRequiredView(source, R.id.changePasswordTextView, "method 'changePassword'");
    changePasswordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reads the fields at click time, so the texts sent are whatever the user typed last.
        target.changePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second call fails here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPasswordEditText = null;
    target.mNewPasswordEditText = null;
    target.mConfirmPasswordEditText = null;

    // Dropping the listener releases the anonymous class that captures the activity.
    changePasswordTextView.setOnClickListener(null);
    changePasswordTextView = null;
  }
}
