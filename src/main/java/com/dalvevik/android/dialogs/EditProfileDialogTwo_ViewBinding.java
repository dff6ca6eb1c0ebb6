/*
 * Connects EditProfileDialogTwo's title, two name fields and two buttons to views found by id in
 * the given root, and undoes that on unbind. The constructor stops at the first view that is
 * missing or of the wrong type. unbind nulls the stored target before clearing the fields, so a
 * second call throws instead of clearing again.
 */
package com.dalvevik.android.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class EditProfileDialogTwo_ViewBinding implements Unbinder {
  private EditProfileDialogTwo target;

  @UiThread
  public EditProfileDialogTwo_ViewBinding(EditProfileDialogTwo target, View source) {
    this.target = target;

    // Each lookup checks both presence and class, so a layout id bound to a different widget type
    // fails here rather than at first use.
    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", AppCompatEditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", AppCompatEditText.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_positive, "field 'positiveButton'", Button.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.dialog_negative, "field 'negativeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileDialogTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
