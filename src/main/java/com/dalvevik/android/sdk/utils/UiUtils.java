package com.dalvevik.android.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Progress and alert dialogs. Every context passed here must be an activity.
 */
public class UiUtils {

    /**
     * A spinning dialog that cannot be cancelled; the caller shows and dismisses it.
     */
    public static ProgressDialog defaultProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    /**
     * The message with an OK button that only closes the dialog.
     */
    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * With finishOnOk, OK also closes the activity that shows the dialog.
     */
    public static void showAlertDialog(final Context context, String title, String message,
                                       boolean cancelable, final boolean finishOnOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finishOnOk) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }
}
