/*
 * Fills the nine view fields of an EditRequiredProfileDialog from the inflated view, among them
 * the subtitle, the four text fields and the address input layout, and nulls them on unbind.
 */
package com.dalvevik.android.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class EditRequiredProfileDialog_ViewBinding implements Unbinder {
    private EditRequiredProfileDialog target;

    @UiThread
    public EditRequiredProfileDialog_ViewBinding(EditRequiredProfileDialog target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is not in source or the view has a
        // different type. So the layout must supply all nine ids, even the address layout that the
        // dialog may hide later.
        target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
        target.dialog_subtitle = Utils.findRequiredViewAsType(source, R.id.dialog_subtitle, "field 'dialog_subtitle'", TextView.class);
        target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", AppCompatEditText.class);
        target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", AppCompatEditText.class);
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", AppCompatEditText.class);
        target.mobileNumberEditText = Utils.findRequiredViewAsType(source, R.id.mobileNumberEditText, "field 'mobileNumberEditText'", AppCompatEditText.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_positive, "field 'positiveButton'", Button.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.dialog_negative, "field 'negativeButton'", Button.class);
        target.addressTextInputLayout = Utils.findRequiredViewAsType(source, R.id.addressTextInputLayout, "field 'addressTextInputLayout'", TextInputLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditRequiredProfileDialog target = this.target;
        // unbind may run once per binding; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // After this the dialog's view fields are null, so code that reads them after
        // onDestroyView gets null.
        target.dialog_title = null;
        target.dialog_subtitle = null;
        target.firstNameEditText = null;
        target.lastNameEditText = null;
        target.addressEditText = null;
        target.mobileNumberEditText = null;
        target.positiveButton = null;
        target.negativeButton = null;
        target.addressTextInputLayout = null;
    }
}
