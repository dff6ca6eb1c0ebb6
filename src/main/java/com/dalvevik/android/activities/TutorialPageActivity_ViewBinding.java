/*
 * Binds the pager and next-button fields of TutorialPageActivity to views found by id, and sends
 * clicks on the button to the activity's onClick through a debouncing listener. unbind clears
 * those fields and the listener, and a second call to unbind throws.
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

public class TutorialPageActivity_ViewBinding implements Unbinder {
  private TutorialPageActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View nextTextView;

  @UiThread
  public TutorialPageActivity_ViewBinding(TutorialPageActivity target) {
    // Searches the window's decor view, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialPageActivity_ViewBinding(final TutorialPageActivity target, View source) {
    this.target = target;

    View view;
    target.mGettingStartedViewPager = Utils.findRequiredViewAsType(source, R.id.gettingStartedViewPager, "field 'mGettingStartedViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.nextTextView, "field 'mNextTextView' and method 'onClick'");
    target.mNextTextView = Utils.castView(view, R.id.nextTextView, "field 'mNextTextView'", TextView.class);
    nextTextView = view;
    // A ButterKnife listener that lets only one click through when several arrive in quick
    // succession.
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
    TutorialPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the exception above.
    this.target = null;

    target.mGettingStartedViewPager = null;
    target.mNextTextView = null;

    nextTextView.setOnClickListener(null);
    nextTextView = null;
  }
}
