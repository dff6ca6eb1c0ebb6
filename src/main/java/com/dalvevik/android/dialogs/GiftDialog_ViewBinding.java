/*
 * Fills GiftDialog's title, text and positive button fields from the inflated view and nulls them
 * again on unbind.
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

public class GiftDialog_ViewBinding implements Unbinder {
    private GiftDialog target;

    @UiThread
    public GiftDialog_ViewBinding(GiftDialog target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw IllegalStateException.
        target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
        target.dialog_text = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialog_text'", TextView.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_positive, "field 'positiveButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftDialog target = this.target;
        // Guards against a second unbind: target is cleared next, so a repeat call reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialog_title = null;
        target.dialog_text = null;
        target.positiveButton = null;
    }
}
