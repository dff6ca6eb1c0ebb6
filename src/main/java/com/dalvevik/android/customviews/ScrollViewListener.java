package com.dalvevik.android.customviews;

/**
 * Listener notified when a ScrollViewExt changes its scroll position.
 */
public interface ScrollViewListener {

    /**
     * Gets the new scroll offsets (x, y) and the previous ones (oldx, oldy).
     */
    void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
}
