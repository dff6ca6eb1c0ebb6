/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview): the library is not served by
 * the registry here.
 */
package com.veinhorn.scrollgalleryview;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

/**
 * One gallery item: the loader that fetches it.
 */
public class MediaInfo {
    private final MediaLoader mLoader;

    private MediaInfo(MediaLoader loader) {
        mLoader = loader;
    }

    public static MediaInfo mediaLoader(MediaLoader loader) {
        return new MediaInfo(loader);
    }

    public MediaLoader getLoader() {
        return mLoader;
    }
}
