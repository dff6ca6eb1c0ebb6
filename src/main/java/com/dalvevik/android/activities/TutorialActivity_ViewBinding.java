/*
 * Binds the pager and the NEXT TextView into TutorialActivity and wires taps on that view to
 * onNextClick. The clicked view is also kept in this object, so unbind can detach the click
 * listener as well as clear the activity's fields.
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
 * Binds TutorialActivity's pager and NEXT text, and routes the NEXT clicks to target.onNextClick.
 */
public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View nextTextView;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    target.mGettingStartedViewPager = Utils.findRequiredViewAsType(source, R.id.gettingStartedViewPager, "field 'mGettingStartedViewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler; the description names both uses, so
    // a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.nextTextView, "field 'mNextTextView' and method 'onNextClick'");
    target.mNextTextView = Utils.castView(view, R.id.nextTextView, "field 'mNextTextView'", TextView.class);
    nextTextView = view;
    // ButterKnife's DebouncingOnClickListener drops further taps until a re-enable posted after
    // the accepted one has run, so a quick double tap advances one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGettingStartedViewPager = null;
    target.mNextTextView = null;

    // Detaching the listener stops a late tap from calling onNextClick on an activity whose fields
    // are already null.
    nextTextView.setOnClickListener(null);
    nextTextView = null;
  }
}
