/*
 * Turns camera results into image paths for a CameraView. captureImage creates a target file Uri
 * and asks the view to open the camera with it. handleResult later loads that Uri's path if the
 * request code is REQUEST_IMAGE_CAPTURE. The caller must pass the same Uri back, because it isn't
 * stored here.
 */
package com.dalvevik.android.usecase;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.dalvevik.android.utils.FileUtil;
import com.dalvevik.android.views.CameraView;

public class CameraUseCase extends BaseUseCase<CameraView> {
    /**
     * The view must start the capture with this request code, or handleResult reports an error.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 100;

    Context mContext;

    public CameraUseCase(Context context) {
        mContext = context;
    }

    public void handleResult(int requestCode, int resultCode, Uri fileUri) {
        // A cancelled or failed capture returns silently, before the request code is checked.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                if (isViewBound()) {
                    view.loadImage(fileUri.getPath());
                }
                break;
            default:
                // Request not have been handled, return error
                if (isViewBound()) {
                    view.onError("", "There was a problem with your request");
                }
                break;
        }
    }

    public void captureImage() {
        FileUtil mFileUtil = new FileUtil(mContext);

        Uri fileUri = mFileUtil.generateImageFileUri();
        // Without a Uri there is no file to write into, so the camera is not opened.
        if (fileUri == null) {
            return;
        }

        if (isViewBound()) {
            view.openCamera(fileUri);
        }
    }
}
