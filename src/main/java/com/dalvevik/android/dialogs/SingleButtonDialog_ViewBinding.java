/*
 * Looks up six views of a SingleButtonDialog's layout by id and stores them in its fields, then
 * nulls all six on unbind. Every lookup is required, so binding fails at once if any id is missing
 * under the source view or the view has the wrong type, and the error names the quoted field.
 * unbind works once per binding, because its first call drops the stored dialog.
 */
package com.dalvevik.android.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class SingleButtonDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled; null after unbind.
   */
  private SingleButtonDialog target;

  @UiThread
  public SingleButtonDialog_ViewBinding(SingleButtonDialog target, View source) {
    this.target = target;

    target.headerBackGroundRelativeLayout = Utils.findRequiredViewAsType(source, R.id.headerBackGroundRelativeLayout, "field 'headerBackGroundRelativeLayout'", RelativeLayout.class);
    target.headerIconImageView = Utils.findRequiredViewAsType(source, R.id.headerIconImageView, "field 'headerIconImageView'", ImageView.class);
    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    target.dialog_text = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialog_text'", TextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_positive, "field 'positiveButton'", Button.class);
    // Required for every tag, although only tag 3 draws into it, so a layout without this id fails
    // here in every case.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'backgroundImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleButtonDialog target = this.target;
    // A second unbind arrives here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBackGroundRelativeLayout = null;
    target.headerIconImageView = null;
    target.dialog_title = null;
    target.dialog_text = null;
    target.positiveButton = null;
    target.backgroundImage = null;
  }
}
