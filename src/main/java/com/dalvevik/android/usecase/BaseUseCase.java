package com.dalvevik.android.usecase;

/**
 * Base of the use cases: holds the screen they report to while it is bound. Callbacks check
 * isViewBound() first, since a response may arrive after the screen has unbound itself.
 */
public class BaseUseCase<V> {
    protected V view;

    public void bindView(V view) {
        this.view = view;
    }

    public void unbindView() {
        this.view = null;
    }

    public boolean isViewBound() {
        return view != null;
    }
}
