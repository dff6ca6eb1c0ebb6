/*
 * Fills SettingsLoggedInActivity's profile image, name, mobile, address, change-password row and
 * version text from its view tree, and sends taps on ten views to the activity's single
 * onClick(View). Four of the tapped views also fill activity fields; the other six are held here
 * only for their listeners, and the image and version views get fields but no listener. unbind
 * nulls the six activity fields first, then detaches and drops all ten listeners, and a second
 * unbind throws.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds SettingsLoggedInActivity's profile views and routes every settings row's click to onClick.
 */
public class SettingsLoggedInActivity_ViewBinding implements Unbinder {
  private SettingsLoggedInActivity target;

  /**
   * Each of these ten references exists so unbind can remove the listener it set; the activity's
   * own fields, where present, are cleared separately.
   */
  private View viewFullNameTextView;

  private View viewMobileNumberTextView;

  private View viewAddressTextView;

  private View viewChangePasswordLinearLayout;

  /**
   * The photo row has no field in the activity, so this is the only reference to it.
   */
  private View viewProfilePhotoRelativeLayout;

  private View viewTutorialLinearLayout;

  private View viewFaqLinearLayout;

  private View viewTermsOfUseLinearLayout;

  private View viewLogoutLinearLayout;

  private View viewPrivacyPolicyLinearLayout;

  @UiThread
  public SettingsLoggedInActivity_ViewBinding(SettingsLoggedInActivity target) {
    // Needs the content view already set, since the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; they call through it until unbind
   * removes them.
   */
  @UiThread
  public SettingsLoggedInActivity_ViewBinding(final SettingsLoggedInActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a field with no listener; the lookup throws if the view is not a CircleImageView.
    target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.userImageView, "field 'mUserImageView'", CircleImageView.class);
    // One lookup serves both the field and the listener; the message names both, so a missing id
    // points at each use.
    view = Utils.findRequiredView(source, R.id.fullNameTextView, "field 'mFullNameTextView' and method 'onClick'");
    target.mFullNameTextView = Utils.castView(view, R.id.fullNameTextView, "field 'mFullNameTextView'", TextView.class);
    viewFullNameTextView = view;
    // Every listener calls the same onClick with the tapped view, so that view is all that tells
    // the rows apart there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileNumberTextView, "field 'mMobileNumberTextView' and method 'onClick'");
    target.mMobileNumberTextView = Utils.castView(view, R.id.mobileNumberTextView, "field 'mMobileNumberTextView'", TextView.class);
    viewMobileNumberTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressTextView, "field 'mAddressTextView' and method 'onClick'");
    target.mAddressTextView = Utils.castView(view, R.id.addressTextView, "field 'mAddressTextView'", TextView.class);
    viewAddressTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks for LinearLayout, so changing this row's class in the layout makes binding
    // throw until the field type changes too.
    view = Utils.findRequiredView(source, R.id.changePasswordLinearLayout, "field 'mChangePasswordLinearLayout' and method 'onClick'");
    target.mChangePasswordLinearLayout = Utils.castView(view, R.id.changePasswordLinearLayout, "field 'mChangePasswordLinearLayout'", LinearLayout.class);
    viewChangePasswordLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version text only gets a field; no listener is set, so taps on it are not routed to
    // onClick.
    target.mVersionNameTextView = Utils.findRequiredViewAsType(source, R.id.versionNameTextView, "field 'mVersionNameTextView'", TextView.class);
    // From here on the rows get listeners but no activity field, so findRequiredView is used
    // without a class check.
    view = Utils.findRequiredView(source, R.id.profilePhotoRelativeLayout, "method 'onClick'");
    viewProfilePhotoRelativeLayout = view;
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
    view = Utils.findRequiredView(source, R.id.termsOfUseLinearLayout, "method 'onClick'");
    viewTermsOfUseLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout row is debounced like the others, so a quick second tap does not reach onClick
    // twice.
    view = Utils.findRequiredView(source, R.id.logoutLinearLayout, "method 'onClick'");
    viewLogoutLinearLayout = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsLoggedInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw at the check above.
    this.target = null;

    // Activity fields are cleared first; then each listener, which holds the activity through the
    // captured target, is removed and its reference dropped.
    target.mUserImageView = null;
    target.mFullNameTextView = null;
    target.mMobileNumberTextView = null;
    target.mAddressTextView = null;
    target.mChangePasswordLinearLayout = null;
    target.mVersionNameTextView = null;

    viewFullNameTextView.setOnClickListener(null);
    viewFullNameTextView = null;
    viewMobileNumberTextView.setOnClickListener(null);
    viewMobileNumberTextView = null;
    viewAddressTextView.setOnClickListener(null);
    viewAddressTextView = null;
    viewChangePasswordLinearLayout.setOnClickListener(null);
    viewChangePasswordLinearLayout = null;
    viewProfilePhotoRelativeLayout.setOnClickListener(null);
    viewProfilePhotoRelativeLayout = null;
    viewTutorialLinearLayout.setOnClickListener(null);
    viewTutorialLinearLayout = null;
    viewFaqLinearLayout.setOnClickListener(null);
    viewFaqLinearLayout = null;
    viewTermsOfUseLinearLayout.setOnClickListener(null);
    viewTermsOfUseLinearLayout = null;
    viewLogoutLinearLayout.setOnClickListener(null);
    viewLogoutLinearLayout = null;
    viewPrivacyPolicyLinearLayout.setOnClickListener(null);
    viewPrivacyPolicyLinearLayout = null;
  }
}
