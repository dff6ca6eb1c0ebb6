/*
 * Fills the four view fields of an EditProfileDialog from an inflated view and clears them again
 * on unbind, which may run only once.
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

public class EditProfileDialog_ViewBinding implements Unbinder {
    private EditProfileDialog target;

    @UiThread
    public EditProfileDialog_ViewBinding(EditProfileDialog target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from source or the view
        // has another type, so the layout must supply all four ids.
        target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
        target.dialog_editText = Utils.findRequiredViewAsType(source, R.id.dialog_editText, "field 'dialog_editText'", AppCompatEditText.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_positive, "field 'positiveButton'", Button.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.dialog_negative, "field 'negativeButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProfileDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views so that any later unbind call finds target null and throws.
        this.target = null;

        target.dialog_title = null;
        target.dialog_editText = null;
        target.positiveButton = null;
        target.negativeButton = null;
    }
}
