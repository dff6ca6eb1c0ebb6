/*
 * Picks images from the gallery. openGallery tells the view whether to use the KitKat-and-later
 * picker. handleResult turns the returned content Uri into a file path, using the FileUtil method
 * that matches the request code.
 */
package com.dalvevik.android.usecase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalvevik.android.utils.FileUtil;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.views.GalleryView;

public class GalleryUseCase extends BaseUseCase<GalleryView> {
    /**
     * The request code for the picker on versions before KitKat. It resolves through
     * getRealPathFromURI_API11to18.
     */
    public static final int REQUEST_IMAGE_GALLERY = 101;
    /**
     * The request code for the picker on KitKat and later. It resolves through
     * getRealPathFromURI_API19.
     */
    public static final int REQUEST_IMAGE_GALLERY_KITKAT = 102;
    Context mContext;

    public GalleryUseCase(Context context) {
        mContext = context;
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        FileUtil mFileUtil = new FileUtil(mContext);

        // A cancelled pick returns here, before data is read. An OK result must carry a non-null
        // Intent.
        if (resultCode != Activity.RESULT_OK) return;

        Uri fileUri = data.getData();
        switch (requestCode) {
            case REQUEST_IMAGE_GALLERY:
                view.loadImage(mFileUtil.getRealPathFromURI_API11to18(fileUri));
                break;
            case REQUEST_IMAGE_GALLERY_KITKAT:
                view.loadImage(mFileUtil.getRealPathFromURI_API19(fileUri));
                break;
            default:
                // Request not have been handled, return error
                view.onError("", "There was a problem with your request");
                break;
        }
    }

    public void openGallery() {
        // The flag from GeneralUtils decides which picker, and so which request code, the view
        // should use.
        view.openGallery(GeneralUtils.isVersionAboveKitkat());
    }
}
