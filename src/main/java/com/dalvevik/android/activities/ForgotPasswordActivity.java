/*
 * Asks the server to send a password reset link for an email address. resetPassword is reached
 * from the reset button or the keyboard's Done action. It checks that the email field is filled
 * and posts {"email": address} through ApiService.forgotPassword. The outcome is reported in an
 * alert dialog. A progress dialog covers the request and is hidden in both callbacks.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvevik.android.R;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.utils.UiUtils;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.MyErrorUtil;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, ForgotPasswordActivity.class);
    }

    @BindView(R.id.emailAddressEditText) EditText mEmailAddressEditText;
    @BindView(R.id.resetPWTextView) TextView mResetPWTextView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Forgot Password");

        initViews();
    }

    public void initViews() {
        // The activity itself is the click and editor listener; onClick and onEditorAction both
        // route to resetPassword.
        mEmailAddressEditText.setOnClickListener(this);
        mEmailAddressEditText.setOnEditorActionListener(this);
        mResetPWTextView.setOnClickListener(this);
    }

    @OnClick(R.id.resetPWTextView)
    public void resetPassword() {
        String emailAddress = mEmailAddressEditText.getText().toString();

        // Only the email field is handed to GeneralUtils.validateInputs; if it reports a problem,
        // no request is sent and the required-fields alert is shown instead.
        View[] viewsArray = new View[] {
                findViewById(R.id.emailAddressEditText)
        };

        boolean hasError = !GeneralUtils.validateInputs(viewsArray);
        if (hasError) {
            UiUtils.showAlertDialog(mContext, getString(R.string.global_message_error_all_fields_required));
        } else {

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("email", emailAddress);

            showProgressDialog();

            // A client is created for each request; the true flag is passed straight to
            // FigaroClient.create.
            ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
            Call<ResponseBody> userResponseCall = apiService.forgotPassword(jsonObject);
            userResponseCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The progress dialog is hidden before any branching, so every path below
                    // leaves the screen usable, including the ones that show nothing.
                    hideProgressDialog();

                    // Both error branches show the message that MyErrorUtil parses from the error
                    // body.
                    if (!response.isSuccessful()) {
                        if (response.code() == 401) {
                            UiUtils.showAlertDialog(mContext, "ERROR", MyErrorUtil.parsingError(mContext, response).getError().getMessage(), false, false);
                        } else {
                            UiUtils.showAlertDialog(mContext, "ERROR", MyErrorUtil.parsingError(mContext, response).getError().getMessage(), false, false);
                        }
                    } else {
                        // Only a 201 status shows the success dialog; any other successful status
                        // just closes the progress dialog.
                        if (response.code() == 201) {
                            // A password reset link was sent to your email.

                            UiUtils.showAlertDialog(mContext, "SUCCESS", "A password reset link was sent to your email", false, true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideProgressDialog();
                    // A dialog appears only for real failures. A cancelled call, or a throwable
                    // whose message equals the R.string.canceled text, is ignored.
                    if (!call.isCanceled() && !getString(R.string.canceled).equals(t.getMessage())) {
                        UiUtils.showAlertDialog(mContext, "ERROR", t.getMessage(), false, true);
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.resetPWTextView:
                resetPassword();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // Only the Done action submits, after hiding the keyboard; other editor actions return
        // false and are left to the system.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            GeneralUtils.hideKeyboard(this);
            resetPassword();
            handled = true;
        }

        return handled;
    }
}
