/*
 * Fills LoginActivity's container, Facebook text, e-mail and password fields, forgot-password text
 * and register button from its view tree, and wires the Facebook text to fbLogin() and the login
 * button to login(). Only these two get listeners here; the forgot-password text and register
 * button are bound as fields only. unbind nulls all six fields and detaches both listeners, and a
 * second unbind throws.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds LoginActivity's fields and buttons; taps on the Facebook and login buttons call fbLogin()
 * and login().
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the Facebook listener; the activity's own fb_login field is
   * nulled separately.
   */
  private View viewFb_login;

  /**
   * The login button has no field in the activity, so this reference is the only one unbind can
   * use to detach its listener.
   */
  private View viewLoginButton;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.parentContainer, "field 'parentContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fb_login, "field 'fb_login' and method 'fbLogin'");
    target.fb_login = Utils.castView(view, R.id.fb_login, "field 'fb_login'", TextView.class);
    viewFb_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fbLogin();
      }
    });
    target.mEmailAddressEditText = Utils.findRequiredViewAsType(source, R.id.emailAddressEditText, "field 'mEmailAddressEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", EditText.class);
    target.mForgotPWTextview = Utils.findRequiredViewAsType(source, R.id.forgotPWTextview, "field 'mForgotPWTextview'", TextView.class);
    target.mRegisterButton = Utils.findRequiredViewAsType(source, R.id.registerButton, "field 'mRegisterButton'", Button.class);
    // Looked up without a class check, as only setOnClickListener, which every View has, is called
    // on it.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'login'");
    viewLoginButton = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above stops a repeat call.
    this.target = null;

    target.parentContainer = null;
    target.fb_login = null;
    target.mEmailAddressEditText = null;
    target.mPasswordEditText = null;
    target.mForgotPWTextview = null;
    target.mRegisterButton = null;

    viewFb_login.setOnClickListener(null);
    viewFb_login = null;
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
  }
}
