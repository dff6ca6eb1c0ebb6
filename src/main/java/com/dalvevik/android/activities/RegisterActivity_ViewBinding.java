/*
 * Binds RegisterActivity's view fields and click handlers to views in a layout, and clears them
 * again. The constructor looks up each view by id, casts it to the field's type, and attaches
 * debouncing click listeners: the login link and the register button call onClick, and the
 * Facebook button calls fbLogin. unbind reverses this, setting every bound field to null and
 * detaching the three listeners.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;
import com.dalvevik.android.customviews.CustomEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * target is null after unbind, which is how a second unbind call is caught.
   */
  private RegisterActivity target;

  /**
   * Views whose listeners this object set are kept so unbind can detach them.
   */
  private View viewLoginHereTextView;

  private View viewFb_login;

  private View viewRegisterTextView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing or the view has
    // the wrong type, so a layout change fails here at bind time rather than later through a null
    // field.
    target.mFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'mFirstNameEditText'", AppCompatEditText.class);
    target.mLastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'mLastNameEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.loginHereTextView, "field 'mLoginHereTextView' and method 'onClick'");
    target.mLoginHereTextView = Utils.castView(view, R.id.loginHereTextView, "field 'mLoginHereTextView'", TextView.class);
    viewLoginHereTextView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmailAddressEditText = Utils.findRequiredViewAsType(source, R.id.emailAddressEditText, "field 'mEmailAddressEditText'", AppCompatEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", CustomEditText.class);
    target.mPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'mPhoneNumberEditText'", AppCompatEditText.class);
    target.mSubscribeCheckbox = Utils.findRequiredViewAsType(source, R.id.subscribeCheckbox, "field 'mSubscribeCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.fb_login, "field 'fb_login' and method 'fbLogin'");
    target.fb_login = Utils.castView(view, R.id.fb_login, "field 'fb_login'", TextView.class);
    viewFb_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fbLogin();
      }
    });
    target.mTermsOfUseTextView = Utils.findRequiredViewAsType(source, R.id.termsOfUseTextView, "field 'mTermsOfUseTextView'", TextView.class);
    // The register button has no field, only a click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.registerTextView, "method 'onClick'");
    viewRegisterTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mLoginHereTextView = null;
    target.mEmailAddressEditText = null;
    target.mPasswordEditText = null;
    target.mPhoneNumberEditText = null;
    target.mSubscribeCheckbox = null;
    target.fb_login = null;
    target.mTermsOfUseTextView = null;

    // Removing the listeners means the views no longer reach the activity through this binding.
    viewLoginHereTextView.setOnClickListener(null);
    viewLoginHereTextView = null;
    viewFb_login.setOnClickListener(null);
    viewFb_login = null;
    viewRegisterTextView.setOnClickListener(null);
    viewRegisterTextView = null;
  }
}
