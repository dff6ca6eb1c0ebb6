/*
 * Lets a user set a new password with a code read from the "code" query parameter of the data URI
 * that opened the activity. onCreate stores that code in the code field through initViews. A tap
 * on changePasswordTextView sends the code and the typed password to ApiService.resetPassword as a
 * JSON body. The callback then shows either an error dialog or a success dialog whose OK button
 * opens the dashboard and closes this screen.
 */
package com.dalvevik.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.utils.UiUtil;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.changePassEditText) AppCompatEditText mChangePassEditText;
    @BindView(R.id.changePasswordTextView) TextView mChangePasswordTextView;

    /**
     * Reset code from the launching URI; onClick sends a request only when it is neither null nor
     * empty.
     */
    String code;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Reset Password");
        initViews();
        mChangePasswordTextView.setOnClickListener(this);
    }

    public void initViews(){
        // finish() only marks the activity to close, so execution continues with the lines below
        // it.
        if(UserFunction.isLoggedIn(ResetPasswordActivity.this)){
            finish();
        }
        // getQueryParameter returns null when the URI has no code parameter, and onClick then
        // sends nothing.
        Uri uri = getIntent().getData();
        code = uri.getQueryParameter("code");
    }

    /**
     * Validates the password field, then posts code, password and password_confirmation
     * asynchronously; both password keys carry the same text, so the confirmation always matches.
     */
    public void changePassword(String code){
        String newPassword = mChangePassEditText.getText().toString();

        // validateInputs checks an array of views, here only the password field.
        View[] viewsArray = {findViewById(R.id.changePassEditText)};

        if (!GeneralUtils.validateInputs(viewsArray)) {
            UiUtil.showAlertDialog(mContext, getString(R.string.global_message_error_all_fields_required));
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("code", code);
            jsonObject.addProperty("password", newPassword);
            jsonObject.addProperty("password_confirmation", newPassword);

            // The progress dialog is shown before enqueue, and both onResponse and onFailure hide
            // it, so every outcome dismisses it.
            showProgressDialog();
            ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
            Call<ResponseBody> userResponseCall = apiService.resetPassword(jsonObject);
            userResponseCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgressDialog();
                    // A non-2xx status shows the message that MyErrorUtil parses from the error
                    // body.
                    if (!response.isSuccessful()) {
                        if (response.code() == 401) {
                            UiUtil.showAlertDialog(mContext, "ERROR", MyErrorUtil.parsingError(mContext, response).getError().getMessage(), false, false);
                        } else {
                            UiUtil.showAlertDialog(mContext, "ERROR", MyErrorUtil.parsingError(mContext, response).getError().getMessage(), false, false);
                        }
                    } else if(response.code() == 201){
                        showAlertDialog(mContext, "SUCCESS", "Successfully changed password", false);
                    } else if(response.code() == 204){
                        showAlertDialog(mContext, "SUCCESS", "Successfully changed password", false);
                    }
                }

                @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideProgressDialog();
                    // A cancelled call, or a failure whose message equals the canceled string
                    // resource, is dropped silently; any other failure shows its message.
                    if (!call.isCanceled() && !getString(R.string.canceled).equals(t.getMessage())) {
                        UiUtil.showAlertDialog(mContext, "ERROR", t.getMessage(), false, true);
                    }
                }
            });
        }
    }

    @Override protected int getLayoutResourceId() {
        return R.layout.activity_reset_password;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The up arrow acts like the back button.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.changePasswordTextView:
                if(code != null && !code.equals(""))
                changePassword(code);
                break;
        }
    }

    /*+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ ALERT DIALOG +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++*/

    public void showAlertDialog(Context context, String title, String message, boolean isCancelable){
        // Shows nothing when context is null or its activity is finishing; the cast requires
        // context to be an Activity.
        if (context != null && !((Activity)context).isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(isCancelable)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // OK is the only button, and with isCancelable false it is the only
                            // way out: it opens the dashboard and closes this screen.
                            startActivity(DashboardActivity.newIntent(mContext));
                            finish();
                        }
                    }).create();
            showAlertDialog(alertDialog);
        }
    }


    public void showAlertDialog(AlertDialog alertDialog) {
        // Dismisses the dialog if it is already showing, then shows it, so calling this twice with
        // one dialog leaves a single copy on screen.
        dismissAlertDialog(alertDialog);
        alertDialog.show();
    }

    /**
     * Does nothing for a null dialog or one that is not showing.
     */
    public static void dismissAlertDialog(AlertDialog alertDialog) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
