package com.dalvevik.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.dalvevik.android.views.ConvertView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the profile photo: where the camera writes it, the file behind a picked gallery image,
 * and the Base64 text that is uploaded.
 */
public class FileUtil {
    private Context mContext;

    public FileUtil(Context context) {
        mContext = context;
    }

    /**
     * A file:// URI for a new JPEG in the app's external Pictures folder; its path is the file the
     * camera writes. Null when that folder is not available.
     */
    public Uri generateImageFileUri() {
        File folder = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null || (!folder.exists() && !folder.mkdirs())) return null;

        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        return Uri.fromFile(new File(folder, name));
    }

    /**
     * The file path of a media-store image URI, as the gallery pick returns it. Null when the
     * provider has no such row.
     */
    public String getRealPathFromURI_API11to18(Uri uri) {
        return queryImagePath(uri, null, null);
    }

    /**
     * The file path of an image picked in the document picker, whose document id is
     * "image:<media-store id>".
     */
    public String getRealPathFromURI_API19(Uri uri) {
        String id = DocumentsContract.getDocumentId(uri).split(":")[1];
        return queryImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media._ID + "=?", new String[]{id});
    }

    private String queryImagePath(Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = mContext.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        String path = null;
        if (cursor.moveToFirst())
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }

    /**
     * Reads the image file on a background thread and hands its Base64 text (no line breaks),
     * with the other profile fields unchanged, to the converter on the main thread. A file that
     * cannot be read is only logged.
     */
    public static void imagePathToBase64ImageString(final Context context, final ConvertView convertView,
                                                    final String imagePath, final String firstName,
                                                    final String lastName, final String mainAddress,
                                                    final String contactNumber) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(imagePath);
                    byte[] bytes = new byte[(int) file.length()];
                    DataInputStream input = new DataInputStream(new FileInputStream(file));
                    try {
                        input.readFully(bytes);
                    } finally {
                        input.close();
                    }
                    final String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            convertView.onGetBase64StringSuccess(context, base64, firstName,
                                    lastName, mainAddress, contactNumber);
                        }
                    });
                } catch (IOException e) {
                    Log.e("FileUtil", "imagePathToBase64ImageString: " + imagePath, e);
                }
            }
        }).start();
    }
}
