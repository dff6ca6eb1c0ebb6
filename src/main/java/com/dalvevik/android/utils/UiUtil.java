package com.dalvevik.android.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.dalvevik.android.sdk.utils.UiUtils;

/**
 * Alert dialogs and toasts for the app's screens. Every context passed here must be an activity.
 */
public class UiUtil {

    /**
     * The message with an OK button that only closes the dialog.
     */
    public static void showAlertDialog(Context context, String message) {
        UiUtils.showAlertDialog(context, message);
    }

    /**
     * With finishOnOk, OK also closes the activity that shows the dialog.
     */
    public static void showAlertDialog(Context context, String title, String message,
                                       boolean cancelable, boolean finishOnOk) {
        UiUtils.showAlertDialog(context, title, message, cancelable, finishOnOk);
    }

    public static void showAlertDialog(Context context, String title, String message, boolean cancelable,
                                       String positiveText, DialogInterface.OnClickListener onPositive,
                                       String negativeText, DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .show();
    }

    public static void showToastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
