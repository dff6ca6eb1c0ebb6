/*
 * Declares one callback, onLayoutReady, which takes no arguments and returns nothing.
 */
package com.dalvevik.android.callback;

public interface RecyclerViewReadyCallback {

    void onLayoutReady();

}
