/*
 * Signs a user in with either email and password or a Facebook access token, posting to the API
 * through FigaroClient and closing the screen on success. Both paths store the response's
 * Authorization header as the API key and the user id in Preferences, and save the user as JSON
 * through UserUseCase. The Facebook path runs in this order: the SDK's result arrives in
 * onActivityResult and is forwarded to callbackManager, which calls onSuccess, which calls
 * loginFacebook. A 400 or 422 reply opens a dialog that collects an email and calls loginFacebook
 * again with it. The register and forgot-password links open their own screens.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.dalvevik.android.Constants;
import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.dialogs.EditLoginDialogFragment;
import com.dalvevik.android.dialogs.LoginProfileDialog;
import com.dalvevik.android.models.user.UserEntity;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.sdk.utils.Preferences;
import com.dalvevik.android.sdk.utils.SdkUtils;
import com.dalvevik.android.sdk.utils.UiUtils;
import com.dalvevik.android.usecase.UserUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.ModelUtil;
import com.dalvevik.android.utils.MyErrorUtil;
import com.getsentry.raven.Raven;
import com.google.gson.JsonObject;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements FacebookCallback<LoginResult>, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Used as the fragment tag when the email dialog is shown.
     */
    private static String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.parentContainer)
    LinearLayout parentContainer;
    @BindView(R.id.fb_login)
    TextView fb_login;
    @BindView(R.id.emailAddressEditText)
    EditText mEmailAddressEditText;
    @BindView(R.id.passwordEditText)
    EditText mPasswordEditText;
    @BindView(R.id.forgotPWTextview)
    TextView mForgotPWTextview;
    @BindView(R.id.registerButton)
    Button mRegisterButton;

    /**
     * Set in onSuccess and read again by the 400/422 branch of loginFacebook, so the email retry
     * reuses the same token.
     */
    private String mFbToken;
    /**
     * Must be created in initSocialMedia before any Facebook result reaches onActivityResult,
     * which dereferences it.
     */
    private CallbackManager callbackManager;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the up arrow; its tap is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Log in");

        DalveVikBase.setTextViewFontSize(mContext);

        initViews();
        initSocialMedia();
    }

    public void initViews() {
        mPasswordEditText.setOnEditorActionListener(this);
        mRegisterButton.setOnClickListener(this);
        mForgotPWTextview.setOnClickListener(this);
    }

    /**
     * Registers this activity as the receiver of LoginManager results, so onSuccess, onCancel and
     * onError run here.
     */
    public void initSocialMedia() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @OnClick(R.id.fb_login)
    void fbLogin() {
        // Disabled until the Facebook flow ends so repeated taps cannot start overlapping logins;
        // onCancel, onError, the no-email dialog's cancel and a failed server login re-enable it.
        fb_login.setEnabled(false);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_login;
    }

    /**
     * Builds a JSON body with email and password and posts it. Success saves the session and
     * closes this screen; failure shows a snackbar.
     */
    @OnClick(R.id.loginButton)
    public void login() {
        GeneralUtils.hideKeyboard(mContext);

        String emailAddress = mEmailAddressEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();

        // When SdkUtils.validateInputs returns false, only an all-fields-required alert is shown
        // and no request is sent.
        if (!SdkUtils.validateInputs(mContext))
            UiUtils.showAlertDialog(mContext, getString(R.string.global_message_error_all_fields_required));
        else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("email", emailAddress);
            jsonObject.addProperty("password", password);

            // The progress dialog is hidden at the start of both onResponse and onFailure, so each
            // outcome closes it.
            showProgressDialog();
            ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
            Call<DataWrapper<User>> userResponseCall = apiService.login(jsonObject);
            userResponseCall.enqueue(new retrofit2.Callback<DataWrapper<User>>() {
                @Override
                public void onResponse(Call<DataWrapper<User>> call, Response<DataWrapper<User>> response) {
                    hideProgressDialog();

                    if (!response.isSuccessful()) {
                        try {
                            // Tries to show the server's error message. If parsing the error body
                            // throws, the failure is reported to Sentry with the HTTP message, and
                            // a generic retry message is shown instead.
                            showSnackbar(parentContainer, MyErrorUtil.parsingError(mContext, response).getError().getMessage(), "Okay", LoginActivity.this);
                        } catch (Exception e) {
                            Raven.capture("@POST(/api/v1/login) \n" + response.message());
                            showSnackbar(parentContainer, getString(R.string.global_dialog_message_something_went_wrong_please_try_again), "Okay", LoginActivity.this);
                        }
                    } else {
                        // Stores the Authorization response header as the API key. If the header
                        // is absent, the stored value is null.
                        Preferences.setString(mContext, Preferences.API_KEY, response.headers().get("Authorization"));

                        // The same user object is serialised once and used twice: it is logged
                        // here and persisted at the saveUser call below.
                        String userJsonString = ModelUtil.toJsonString(response.body().data);
                        Log.i("LoginActivity", "onResponse: " + userJsonString);

                        User user = response.body().data;
                        Preferences.setInt(mContext, Constants.PREFS_CURRENT_USER_ID, user.id);
                        UserUseCase.saveUser(new UserEntity(user.id, userJsonString));

                        // This static flag on DashboardActivity is set on email/password success.
                        // The Facebook path does not set it.
                        DashboardActivity.LOGIN_SUCCESSFULL = true;

                        if (userResponseCall != null) {
                            userResponseCall.cancel();
                        }

                        finish();
                    }
                }

                @Override
                public void onFailure(Call<DataWrapper<User>> call, Throwable t) {
                    hideProgressDialog();
                    // No snackbar is shown when the call was cancelled, or when the error message
                    // matches the "canceled" string resource.
                    if (!call.isCanceled() && !getString(R.string.canceled).equals(t.getMessage()))
                        showSnackbar(parentContainer, t.getMessage(), getString(R.string.okay), LoginActivity.this);

                    if (userResponseCall != null)
                        userResponseCall.cancel();
                }
            });
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            GeneralUtils.hideKeyboard(this);
            login();
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // After onBackPressed, control still falls through to super.onOptionsItemSelected.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        mFbToken = AccessToken.getCurrentAccessToken().getToken();
        loginFacebook(mFbToken, null);
    }

    /**
     * Opens a dialog asking for an email and a mobile number. Only the email is sent, in a new
     * loginFacebook call with the given token.
     */
    private void showNoEmailDialog(final String token) {
        final LoginProfileDialog mLoginProfileDialog = LoginProfileDialog.build("Ok", "Cancel");
        mLoginProfileDialog.setListener(new EditLoginDialogFragment.EditLoginDialogListener() {
            @Override
            public void onNegativeButtonClicked() {
                // Cancelling re-enables the Facebook button and logs out of the SDK, so the next
                // tap starts a fresh Facebook login.
                fb_login.setEnabled(true);
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onPositiveButtonClicked(String emailValue, String mobileNumberValue) {
                // An empty or invalid email shows a toast and leaves the dialog open. Only a valid
                // email triggers the retry and dismisses the dialog.
                if (emailValue.isEmpty())
                    Toast.makeText(mContext, "Please fill up required fields", Toast.LENGTH_SHORT).show();
                else if (!GeneralUtils.isValidEmail(emailValue))
                    Toast.makeText(mContext, "Invalid Email", Toast.LENGTH_SHORT).show();
                else {
                    loginFacebook(token, emailValue);
                    mLoginProfileDialog.dismiss();
                }
            }
        });
        mLoginProfileDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCancel() {
        fb_login.setEnabled(true);
    }

    @Override
    public void onError(FacebookException error) {
        fb_login.setEnabled(true);
        LoginManager.getInstance().logOut();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the Facebook login activity result to the SDK. Without this, onSuccess, onCancel
        // and onError would never be called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the Facebook token, plus the email when it is non-null, to the Facebook login
     * endpoint. The first call passes null; the dialog's retry passes the entered email.
     */
    public void loginFacebook(final String token, @Nullable String email) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", token);

        if (email != null)
            jsonObject.addProperty("email", email);

        showProgressDialog();
        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        Call<DataWrapper<User>> userResponseCall = apiService.loginFacebook(jsonObject);
        userResponseCall.enqueue(new retrofit2.Callback<DataWrapper<User>>() {
            @Override
            public void onResponse(Call<DataWrapper<User>> call, Response<DataWrapper<User>> response) {
                hideProgressDialog();

                if (!response.isSuccessful()) {
                    // 400 and 422 both lead to the email dialog, and the Facebook button stays
                    // disabled while it is open. Every other error code re-enables the button and
                    // shows the parsed message, falling back to a Sentry report and a generic
                    // message.
                    switch (response.code()) {
                        case 400:
                            showNoEmailDialog(mFbToken);
                            break;
                        case 422:
                            showNoEmailDialog(mFbToken);
                            break;
                        default:
                            fb_login.setEnabled(true);
                            try {
                                showSnackbar(parentContainer, MyErrorUtil.parsingError(mContext, response).getError().getMessage(), "Okay", LoginActivity.this);
                            } catch (Exception e) {
                                Raven.capture("@POST(/api/v1/social/facebook) \n" + response.message());
                                showSnackbar(parentContainer, getString(R.string.global_dialog_message_something_went_wrong_please_try_again), "Okay", LoginActivity.this);
                            }
                            break;
                    }
                } else {
                    Preferences.setString(mContext, Preferences.API_KEY, response.headers().get("Authorization"));
                    User user = response.body().data;
                    Preferences.setInt(mContext, Constants.PREFS_CURRENT_USER_ID, user.id);

                    String userJsonString = ModelUtil.toJsonString(response.body().data);
                    UserUseCase.saveUser(new UserEntity(user.id, userJsonString));

                    if (userResponseCall != null)
                        userResponseCall.cancel();

                    finish();
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<User>> call, Throwable t) {
                hideProgressDialog();
                fb_login.setEnabled(true);
                // Unlike login(), this compares the error message with the literal "Canceled"
                // rather than the string resource.
                if (!call.isCanceled() && !"Canceled".equals(t.getMessage()))
                    showSnackbar(parentContainer, t.getMessage(), getString(R.string.okay), LoginActivity.this);

                if (userResponseCall != null)
                    userResponseCall.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerButton:
                // The register screen replaces this one, so going back from it does not return
                // here. The forgot-password screen keeps this activity underneath.
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.forgotPWTextview:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any Facebook SDK session when this screen is destroyed.
        LoginManager.getInstance().logOut();
    }
}
