/*
 * Opens the camera with a target Uri and loads an image from a path.
 */
package com.dalvevik.android.views;

import android.net.Uri;

public interface CameraView extends BaseView {
    void openCamera(Uri imageUri);

    void loadImage(String imagePath);

}
