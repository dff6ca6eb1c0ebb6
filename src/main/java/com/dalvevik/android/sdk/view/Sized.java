package com.dalvevik.android.sdk.view;

/**
 * Use for Object that can be order by SIZE individually.
 * Implement this in MODEL.
 */
public interface Sized {
    /**
     * Returns the size key by which an item is ordered on its own.
     */
    String getSize();
}
