/*
 * Fills the title, message and both button fields of a SimpleTwoButtonDialog from its layout, and
 * empties them again on unbind. Each required lookup fails at once if its id is missing or the
 * view has another type, and the error names the quoted field. A binding can unbind only once.
 */
package com.dalvevik.android.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class SimpleTwoButtonDialog_ViewBinding implements Unbinder {
  private SimpleTwoButtonDialog target;

  @UiThread
  public SimpleTwoButtonDialog_ViewBinding(SimpleTwoButtonDialog target, View source) {
    this.target = target;

    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    target.dialog_text = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialog_text'", TextView.class);
    // These button ids match the ones the dialog registers in onViewCreated, so the bound buttons
    // are the ones it treats as positive and negative.
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_positive, "field 'positiveButton'", Button.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.dialog_negative, "field 'negativeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleTwoButtonDialog target = this.target;
    // After the first unbind, target is null and this throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title = null;
    target.dialog_text = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
