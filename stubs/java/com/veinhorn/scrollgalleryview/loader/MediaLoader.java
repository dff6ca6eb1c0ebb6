/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview): the library is not served by
 * the registry here.
 */
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one gallery item, full size or as a thumbnail, into an ImageView.
 */
public interface MediaLoader {

    /**
     * @return true for an image (false would be a video)
     */
    boolean isImage();

    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    /**
     * Told when loading is done.
     */
    interface SuccessCallback {
        void onSuccess();
    }
}
