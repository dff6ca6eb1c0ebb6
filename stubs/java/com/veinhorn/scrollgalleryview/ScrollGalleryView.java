/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview): the library is not served by
 * the registry here. A plain view that shows the selected item through its loader; no pager,
 * thumbnails or zoom.
 */
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery view: holds the added items and shows the current one full size.
 */
public class ScrollGalleryView extends FrameLayout {
    private final List<MediaInfo> mMedia = new ArrayList<>();
    private final ImageView mImageView;
    private int mCurrentItem;

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Accepted for the builder chain; this stand-in shows no thumbnails.
     */
    public ScrollGalleryView setThumbnailSize(int size) {
        return this;
    }

    /**
     * Accepted for the builder chain; this stand-in does not zoom.
     */
    public ScrollGalleryView setZoom(boolean zoom) {
        return this;
    }

    /**
     * Accepted for the builder chain; this stand-in has no pager fragments.
     */
    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        return this;
    }

    /**
     * Selects the item to show, as a pager does: ignored while there are no items, and kept
     * within the added ones.
     */
    public ScrollGalleryView setCurrentItem(int index) {
        if (mMedia.isEmpty()) return this;
        mCurrentItem = Math.max(0, Math.min(index, mMedia.size() - 1));
        showCurrentItem();
        return this;
    }

    public ScrollGalleryView addMedia(List<MediaInfo> media) {
        mMedia.addAll(media);
        showCurrentItem();
        return this;
    }

    private void showCurrentItem() {
        if (mMedia.isEmpty()) return;
        mMedia.get(mCurrentItem).getLoader().loadMedia(getContext(), mImageView, new MediaLoader.SuccessCallback() {
            @Override
            public void onSuccess() {
            }
        });
    }
}
