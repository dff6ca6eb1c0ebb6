/*
 * Hangs click listeners on six rows of SettingsNotLoggedInActivity (login, registration, terms,
 * privacy, tutorial, FAQ), each calling the activity's onClick with the tapped view. No activity
 * fields are set; the six view references live only in this object, so unbind's sole work is to
 * detach those listeners and drop the references, after refusing a second call.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Routes the clicks on SettingsNotLoggedInActivity's rows to onClick.
 */
public class SettingsNotLoggedInActivity_ViewBinding implements Unbinder {
  private SettingsNotLoggedInActivity target;

  /**
   * Each reference is kept only so unbind can remove the listener set on that row.
   */
  private View viewLoginLinearLayout;

  private View viewRegistrationLinearLayout;

  private View viewTermsOfUseLinearLayout;

  private View viewPrivacyPolicyLinearLayout;

  private View viewTutorialLinearLayout;

  private View viewFaqLinearLayout;

  @UiThread
  public SettingsNotLoggedInActivity_ViewBinding(SettingsNotLoggedInActivity target) {
    // The decor view is searched, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the six anonymous listeners capture it.
   */
  @UiThread
  public SettingsNotLoggedInActivity_ViewBinding(final SettingsNotLoggedInActivity target, View source) {
    this.target = target;

    View view;
    // The string names the method for the exception thrown when the id is missing; no class check
    // is made since only setOnClickListener is used.
    view = Utils.findRequiredView(source, R.id.loginLinearLayout, "method 'onClick'");
    viewLoginLinearLayout = view;
    // The listener drops a tap arriving before the main thread has run again after the previous
    // tap, so a double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registrationLinearLayout, "method 'onClick'");
    viewRegistrationLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.termsOfUseLinearLayout, "method 'onClick'");
    viewTermsOfUseLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyLinearLayout, "method 'onClick'");
    viewPrivacyPolicyLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorialLinearLayout, "method 'onClick'");
    viewTutorialLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faqLinearLayout, "method 'onClick'");
    viewFaqLinearLayout = view;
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
    SettingsNotLoggedInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the listeners go, so a repeat call fails at the guard.
    this.target = null;

    // Removing each listener breaks the view's hold on the activity through the captured target.
    viewLoginLinearLayout.setOnClickListener(null);
    viewLoginLinearLayout = null;
    viewRegistrationLinearLayout.setOnClickListener(null);
    viewRegistrationLinearLayout = null;
    viewTermsOfUseLinearLayout.setOnClickListener(null);
    viewTermsOfUseLinearLayout = null;
    viewPrivacyPolicyLinearLayout.setOnClickListener(null);
    viewPrivacyPolicyLinearLayout = null;
    viewTutorialLinearLayout.setOnClickListener(null);
    viewTutorialLinearLayout = null;
    viewFaqLinearLayout.setOnClickListener(null);
    viewFaqLinearLayout = null;
  }
}
