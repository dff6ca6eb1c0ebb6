/*
 * Attaches the label text view and the options recycler view from a MyOptionDialog's layout to its
 * fields, and detaches them on unbind. Binding happens once, in the constructor, and unbind can
 * succeed only once per instance.
 */
package com.dalvevik.android.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class MyOptionDialog_ViewBinding implements Unbinder {
  private MyOptionDialog target;

  @UiThread
  public MyOptionDialog_ViewBinding(MyOptionDialog target, View source) {
    this.target = target;

    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mMyOptionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.myOptionsRecyclerView, "field 'mMyOptionsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOptionDialog target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mMyOptionsRecyclerView = null;
  }
}
