/*
 * Looks up the scanner view by resource id and stores it in QRCodeScannerActivity's field; unbind
 * nulls it and refuses a second call.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Binds QRCodeScannerActivity's scanner view.
 */
public class QRCodeScannerActivity_ViewBinding implements Unbinder {
  private QRCodeScannerActivity target;

  @UiThread
  public QRCodeScannerActivity_ViewBinding(QRCodeScannerActivity target) {
    // The decor view is searched, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeScannerActivity_ViewBinding(QRCodeScannerActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ZXingScannerView, naming the field in the
    // message.
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'mScannerView'", ZXingScannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
  }
}
