/*
 * Opens the gallery with a single-image flag and loads an image path.
 */
package com.dalvevik.android.views;

public interface GalleryView extends BaseView {
    void openGallery(boolean singleImageSelector);

    void loadImage(String imagePath);
}
