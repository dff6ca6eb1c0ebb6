/*
 * Fills SplashScreenActivity's pager and NEXT text fields and sends taps on the text to onClick
 * with the tapped view. The text is looked up once for both uses; unbind nulls the two fields,
 * then detaches the listener and drops this object's reference.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

/**
 * Binds SplashScreenActivity's pager and NEXT text, whose taps go to onClick.
 */
public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  private View viewNextTextView;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(final SplashScreenActivity target, View source) {
    this.target = target;

    View view;
    target.mGettingStartedViewPager = Utils.findRequiredViewAsType(source, R.id.gettingStartedViewPager, "field 'mGettingStartedViewPager'", ViewPager.class);
    // castView below checks the view is a TextView, throwing with the field name if not.
    view = Utils.findRequiredView(source, R.id.nextTextView, "field 'mNextTextView' and method 'onClick'");
    target.mNextTextView = Utils.castView(view, R.id.nextTextView, "field 'mNextTextView'", TextView.class);
    viewNextTextView = view;
    // Debounced, so a quick second tap on NEXT reaches onClick once.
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
    SplashScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGettingStartedViewPager = null;
    target.mNextTextView = null;

    // The listener holds the activity, so it is removed rather than left on the view.
    viewNextTextView.setOnClickListener(null);
    viewNextTextView = null;
  }
}
