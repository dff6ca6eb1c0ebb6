/*
 * Sets and clears the view fields of TwoButtonDialog. The constructor, reached through
 * ButterKnife.bind, finds each view in the layout by id and casts it to the field's type. unbind
 * nulls those same fields and can run only once.
 */
package com.dalvevik.android.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class TwoButtonDialog_ViewBinding implements Unbinder {
  private TwoButtonDialog target;

  @UiThread
  public TwoButtonDialog_ViewBinding(TwoButtonDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.headerBackGroundLinearLayout = Utils.findRequiredViewAsType(source, R.id.headerBackGroundLinearLayout, "field 'headerBackGroundLinearLayout'", LinearLayout.class);
    target.headerIconImageView = Utils.findRequiredViewAsType(source, R.id.headerIconImageView, "field 'headerIconImageView'", ImageView.class);
    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    target.dialog_text = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialog_text'", TextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_positive, "field 'positiveButton'", Button.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.dialog_negative, "field 'negativeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoButtonDialog target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBackGroundLinearLayout = null;
    target.headerIconImageView = null;
    target.dialog_title = null;
    target.dialog_text = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
