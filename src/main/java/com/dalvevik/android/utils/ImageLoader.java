package com.dalvevik.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads pictures into image views through Glide: URLs are cached on disk as the resized result,
 * center-cropped unless the method says fit-center.
 */
public class ImageLoader {

    public static void loadMedia(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .into(imageView);
    }

    public static void loadMediaFitCenter(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .fitCenter()
                .into(imageView);
    }

    public static void loadMediaFromDrawable(Context context, ImageView imageView, int drawableId) {
        Glide.with(context)
                .load(drawableId)
                .centerCrop()
                .into(imageView);
    }

    public static void loadMediaFromDrawableFitCenter(Context context, ImageView imageView, int drawableId) {
        Glide.with(context)
                .load(drawableId)
                .fitCenter()
                .into(imageView);
    }

    /**
     * The picture may be a URL or a local file path (a photo just taken or picked). Not animated,
     * because a cross-fade does not draw in a CircleImageView.
     */
    public static void loadProfilePicture(Context context, ImageView imageView, String picture) {
        Glide.with(context)
                .load(picture)
                .dontAnimate()
                .into(imageView);
    }
}
