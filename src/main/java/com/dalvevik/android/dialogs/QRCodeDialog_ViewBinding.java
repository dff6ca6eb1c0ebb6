/*
 * Sets QRCodeDialog's button and image fields from views found by id under the given root view,
 * and sets them back to null on unbind. unbind is allowed once, because the first call clears the
 * stored dialog.
 */
package com.dalvevik.android.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class QRCodeDialog_ViewBinding implements Unbinder {
  private QRCodeDialog target;

  @UiThread
  public QRCodeDialog_ViewBinding(QRCodeDialog target, View source) {
    this.target = target;

    // Bound from dialog_positive, the same id the dialog registers as its positive button.
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_positive, "field 'positiveButton'", Button.class);
    target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'mBackgroundImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeDialog target = this.target;
    // Reached with a null target only on a repeat unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positiveButton = null;
    target.mBackgroundImage = null;
  }
}
