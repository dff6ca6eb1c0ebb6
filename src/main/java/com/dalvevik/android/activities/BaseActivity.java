/*
 * Abstract base for the app's activities. onCreate inflates the subclass layout from
 * getLayoutResourceId, binds views and prepares a shared progress dialog, an optional toolbar, a
 * progress bar and a parent container. Other methods build on these for dialogs, a snackbar and
 * fragment replacement. Permission handling runs checkForPermissions, then the system request,
 * then onRequestPermissionsResult, and ends in the permissionGranted or permissionDenied hooks
 * that subclasses override, unless the request was interrupted. Subclasses must call
 * super.onCreate before touching bound views or mContext.
 */
package com.dalvevik.android.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalvevik.android.R;
import com.dalvevik.android.sdk.utils.UiUtils;
import com.dalvevik.android.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Permission Granting Values
     */
    public final static int REQUEST_CODE_PERMISSION_STORAGE = 101;
    /**
     * These request codes go into checkForPermissions and come back unchanged to
     * permissionGranted.
     */
    public final static int REQUEST_CODE_PERMISSION_LOCATION = 102;
    public final static int REQUEST_CODE_PERMISSION_CAMERA_AND_STORAGE = 103;
    public final static int REQUEST_CODE_PERMISSION_CAMERA = 104;
    /**
     * Sent to permissionDenied when a requested permission is blocked and the system will no
     * longer ask for it.
     */
    public final static String NEVERASKAGAIN = "NEVERASKAGAIN";

    /**
     * Set to this activity in onCreate, so it is null before that point.
     */
    protected Context mContext;
    protected Toolbar mToolbar;
    protected ProgressBar mProgressBar;
    protected View mParentLayout;
    protected ProgressDialog mBaseProgressDialog;
    protected Snackbar mSnackbar;
    protected AlertDialog alertDialog;
    protected AlertDialog networkAlertDialog;

    /**
     * Gives the subclass layout that onCreate inflates before Butter Knife binds.
     */
    protected abstract int getLayoutResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, or the required view lookups fail.
        setContentView(getLayoutResourceId());
        ButterKnife.bind(this);
        mContext = this;

        mBaseProgressDialog = UiUtils.defaultProgressDialog(mContext, getString(R.string.progress_dialog_message_please_wait));
        mToolbar = findViewById(R.id.toolbar);
        // A toolbar is optional. A layout without R.id.toolbar keeps whatever action bar the theme
        // provides.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        mProgressBar = findViewById(R.id.progressBar);
        // Looks for parentContainer inside the content view. It may be null, and the progress bar
        // methods check for that.
        mParentLayout = findViewById(android.R.id.content).findViewById(R.id.parentContainer);

        GeneralUtils.printHashKey(mContext);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so text views inflated by this activity use its
        // fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected void showDatePickerDialog(DatePickerDialog.OnDateSetListener onDateSetListener) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum date is the current moment, so days before today cannot be picked. Calendar
        // months are zero-based and are passed to the dialog unchanged.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    public void canGoBack(boolean canGoBack) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(canGoBack);
    }

    public void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void setActionBarColor() {
        View view = getSupportActionBar().getCustomView();
        view.setAlpha(0);
    }

    public void showProgressDialog(String message) {
        // Skips showing the dialog when the activity is finishing, since its window may be going
        // away.
        if (!isFinishing()) {
            mBaseProgressDialog.setMessage(message);
            mBaseProgressDialog.show();
        }
    }

    public void showProgressDialog() {
        if (!isFinishing()) {
            mBaseProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        mBaseProgressDialog.dismiss();
    }

    /**
     * Shows the spinner and hides the content. hideProgressBar does the reverse, and both skip any
     * view the layout lacks.
     */
    public void showProgressBar() {
        if (!isFinishing()) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            if (mParentLayout != null) {
                mParentLayout.setVisibility(View.GONE);
            }
        }
    }

    public void hideProgressBar() {
        if (!isFinishing()) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            if (mParentLayout != null) {
                mParentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    /**
     * The text is white and wraps to at most 10 lines, and the action uses the primary color. The
     * snackbar is kept in mSnackbar.
     */
    public void showSnackbar(View parentLayoutView, String msg, String actionTitle, View.OnClickListener onClickListener) {
        mSnackbar = Snackbar.make(parentLayoutView, msg, Snackbar.LENGTH_LONG).setAction(actionTitle, onClickListener);
        TextView textView = mSnackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(10);
        mSnackbar.setActionTextColor(getResources().getColor(R.color.primary));
        mSnackbar.show();
    }

    public void replaceFragment(int container, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(container, fragment);
        // commit schedules the replacement rather than running it at once.
        fragmentTransaction.commit();
    }

    /**
     * CHECK AND REQUEST FOR MULTIPLE PERMISSIONS
     */
    protected void checkForPermissions(int requestCode, String... permissions) {
        // Only permissions not yet granted are requested. If every one is already granted,
        // permissionGranted runs at once and no system dialog appears.
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (listPermissionsNeeded.size() > 0) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
        } else {
            permissionGranted(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This check does not return, so a blocked permission can bring two permissionDenied
        // calls: NEVERASKAGAIN first, then the generic message below.
        if (isNeverClicked(permissions)) {
            permissionDenied(NEVERASKAGAIN);
        }

        // With several results, the first denial reports once and stops, and success needs every
        // result granted. With one result, only index 0 is checked. An interrupted request brings
        // no results and counts as cancelled, so neither hook runs.
        if (grantResults.length > 1) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied("Some Permission is Denied");
                    return;
                }
            }
            permissionGranted(requestCode);
        } else if (grantResults.length == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted(requestCode);
            } else {
                permissionDenied("Permission Denied");
            }
        }
    }

    /**
     * A permission counts as blocked when it is not granted and no rationale should be shown. The
     * loop stops at the first such permission.
     */
    private boolean isNeverClicked(@NonNull String[] permissions) {
        boolean neverClicked = false;
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission) && ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                Log.e("set to never ask again", permission);
                neverClicked = true;
                break;
            }
        }

        return neverClicked;
    }

    /**
     * A hook that does nothing by default. Subclasses override it to act on a granted request
     * code.
     */
    protected void permissionGranted(int requestCode) {
    }

    /**
     * By default shows the message as a short toast. Subclasses may override it to react to the
     * message.
     */
    protected void permissionDenied(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showNetworkAlert(DialogInterface.OnClickListener onClickNegative, DialogInterface.OnClickListener onClickPositive) {
        // Only one network dialog exists at a time, and a new one is built only when none is
        // showing. It cannot be cancelled, so the user must choose Try Again or Exit.
        if (networkAlertDialog == null || !networkAlertDialog.isShowing()) {
            networkAlertDialog = new AlertDialog.Builder(mContext)
                    .setTitle(Html.fromHtml("<p><span style=\"color: #f7bb49;\">NO INTERNET</span></p>"))
                    .setMessage("Check your internet connection")
                    .setCancelable(false)
                    .setPositiveButton("Try Again", onClickPositive)
                    .setNegativeButton("Exit", onClickNegative)
                    .create();
            networkAlertDialog.show();
        }
    }

    public void showDialog(String title, String message, String negativeButtonTitle, String positiveButtonTitle, DialogInterface.OnClickListener onClickNegative, DialogInterface.OnClickListener onClickPositive) {
        // Both overloads share alertDialog, so neither opens a second dialog while one is showing.
        // The message is parsed as HTML.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(mContext)
                    .setTitle(title)
                    .setMessage(Html.fromHtml(message))
                    .setCancelable(false)
                    .setPositiveButton(positiveButtonTitle, onClickPositive)
                    .setNegativeButton(negativeButtonTitle, onClickNegative)
                    .create();
            alertDialog.show();
        }
    }

    public void showDialog(String title, String message, String positiveButtonTitle, DialogInterface.OnClickListener onClickPositive) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(mContext)
                    .setTitle(title)
                    .setMessage(Html.fromHtml(message))
                    .setCancelable(false)
                    .setPositiveButton(positiveButtonTitle, onClickPositive)
                    .create();
            alertDialog.show();
        }
    }

}
