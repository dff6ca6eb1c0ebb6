package com.dalvevik.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

/**
 * Gallery item for one store photo: the full image and its thumbnail, loaded by ImageLoader.
 */
public class GalleryImageLoader implements MediaLoader {
    private String mImageUrl;
    private String mThumbnailUrl;

    public GalleryImageLoader(String imageUrl, String thumbnailUrl) {
        mImageUrl = imageUrl;
        mThumbnailUrl = thumbnailUrl;
    }

    @Override
    public boolean isImage() {
        return true;
    }

    /**
     * Reports success once the load is handed to Glide, not when the picture arrives.
     */
    @Override
    public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
        ImageLoader.loadMediaFitCenter(context, imageView, mImageUrl);
        callback.onSuccess();
    }

    @Override
    public void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback) {
        ImageLoader.loadMedia(context, thumbnailView, mThumbnailUrl);
        callback.onSuccess();
    }
}
