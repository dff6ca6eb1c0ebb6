/*
 * Binds four views from a LoginProfileDialog's layout into its fields, and clears them again
 * later. The constructor finds each view by id under the given root view and assigns it to the
 * dialog. unbind nulls the same four fields, and it works only once per binding, because the first
 * call drops the stored dialog.
 */
package com.dalvevik.android.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class LoginProfileDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind sets it to null, which marks this binding as cleared.
   */
  private LoginProfileDialog target;

  @UiThread
  public LoginProfileDialog_ViewBinding(LoginProfileDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or the view has another type; the quoted
    // text names the field in that error.
    target.mLogin_Dialog_title = Utils.findRequiredViewAsType(source, R.id.login_dialog_title, "field 'mLogin_Dialog_title'", TextView.class);
    target.mLogin_Dialog_subtitle = Utils.findRequiredViewAsType(source, R.id.login_dialog_subtitle, "field 'mLogin_Dialog_subtitle'", TextView.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'mEmailEditText'", AppCompatEditText.class);
    target.mMobileNumberEditText = Utils.findRequiredViewAsType(source, R.id.mobileNumberEditText, "field 'mMobileNumberEditText'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginProfileDialog target = this.target;
    // A second unbind reaches this with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogin_Dialog_title = null;
    target.mLogin_Dialog_subtitle = null;
    target.mEmailEditText = null;
    target.mMobileNumberEditText = null;
  }
}
