/*
 * Connects GiftsActivity to its layout. The card-number, points and balance fields are looked up
 * by id. The send, info and scan views get click listeners that call sendButton, displayInfo and
 * scanQRCode. References to those three clickable views are kept so unbind can detach their
 * listeners.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class GiftsActivity_ViewBinding implements Unbinder {
  private GiftsActivity target;

  /**
   * These fields hold the send, info and scan views, in that order; only the constructor and
   * unbind use them.
   */
  private View viewSendButton;
  private View viewInfoImageView;
  private View viewScanQRCode;

  @UiThread
  public GiftsActivity_ViewBinding(GiftsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftsActivity_ViewBinding(final GiftsActivity target, View source) {
    this.target = target;

    target.mCardNumberEditText = Utils.findRequiredViewAsType(source, R.id.cardNumberEditText, "field 'mCardNumberEditText'", EditText.class);
    target.mPointsEditText = Utils.findRequiredViewAsType(source, R.id.pointsEditText, "field 'mPointsEditText'", EditText.class);
    target.mPointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'mPointsTextView'", TextView.class);

    View view = Utils.findRequiredView(source, R.id.sendButton, "method 'sendButton'");
    viewSendButton = view;
    // Each handler is wrapped in a DebouncingOnClickListener, whose doClick calls the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendButton();
      }
    });

    view = Utils.findRequiredView(source, R.id.infoImageView, "method 'displayInfo'");
    viewInfoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayInfo();
      }
    });

    view = Utils.findRequiredView(source, R.id.scanQRCode, "method 'scanQRCode'");
    viewScanQRCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQRCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardNumberEditText = null;
    target.mPointsEditText = null;
    target.mPointsTextView = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity after unbinding.
    viewSendButton.setOnClickListener(null);
    viewSendButton = null;
    viewInfoImageView.setOnClickListener(null);
    viewInfoImageView = null;
    viewScanQRCode.setOnClickListener(null);
    viewScanQRCode = null;
  }
}
