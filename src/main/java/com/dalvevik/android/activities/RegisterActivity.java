/*
 * Registration screen with two sign-up routes: a form checked on the device and sent through
 * RegisterUseCase.register, and Facebook login whose token goes to RegisterUseCase.loginFacebook.
 * The activity implements RegisterView, so the use case reports back through its callbacks:
 * loading state, an email already taken, a Facebook account with no email, a finished registration
 * or Facebook login, and tagged errors. Facebook results arrive in onActivityResult, which hands
 * them to the CallbackManager created in initSocialMedia, and that calls onSuccess, onCancel or
 * onError here. fb_login is disabled while a Facebook attempt runs and is enabled again on
 * cancellation, on errors and when the email prompt is declined.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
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
import com.dalvevik.android.customviews.CustomEditText;
import com.dalvevik.android.dialogs.CommonDialogFragment;
import com.dalvevik.android.dialogs.EditLoginDialogFragment;
import com.dalvevik.android.dialogs.LoginProfileDialog;
import com.dalvevik.android.dialogs.SingleButtonDialog;
import com.dalvevik.android.dialogs.TwoButtonDialog;
import com.dalvevik.android.models.user.UserEntity;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.sdk.utils.Preferences;
import com.dalvevik.android.usecase.RegisterUseCase;
import com.dalvevik.android.usecase.UserUseCase;
import com.dalvevik.android.utils.FieldUtils;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.ModelUtil;
import com.dalvevik.android.utils.UiUtil;
import com.dalvevik.android.views.RegisterView;

import java.util.Arrays;

public class RegisterActivity extends BaseActivity implements FacebookCallback<LoginResult>, RegisterView {

    public static String TAG = RegisterActivity.class.getSimpleName();

    @BindView(R.id.firstNameEditText)
    AppCompatEditText mFirstNameEditText;

    @BindView(R.id.lastNameEditText)
    AppCompatEditText mLastNameEditText;

    @BindView(R.id.loginHereTextView)
    TextView mLoginHereTextView;

    @BindView(R.id.emailAddressEditText)
    AppCompatEditText mEmailAddressEditText;

    @BindView(R.id.passwordEditText)
    CustomEditText mPasswordEditText;

    @BindView(R.id.phoneNumberEditText)
    AppCompatEditText mPhoneNumberEditText;

    @BindView(R.id.subscribeCheckbox)
    CheckBox mSubscribeCheckbox;

    @BindView(R.id.fb_login)
    TextView fb_login;

    @BindView(R.id.termsOfUseTextView)
    TextView mTermsOfUseTextView;


    private CallbackManager callbackManager;

    /**
     * One use case instance serves both the form route and the Facebook route for the activity's
     * lifetime.
     */
    private RegisterUseCase mRegisterUseCase = new RegisterUseCase();


    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DalveVikBase.setTextViewFontSize(mContext);

        // This runs in onCreate so callbackManager exists before fbLogin or onActivityResult can
        // use it.
        initSocialMedia();
        initTermsOfUse();
    }

    private void initTermsOfUse() {
        String termsOfUse = "By registering, I agree to the <font color='#f7bb49'><u> Terms of Use </u></font> of Example Roasters Ltd.";

        // Html.fromHtml renders the font and underline tags; the whole text view opens the terms
        // screen, not only the underlined words.
        mTermsOfUseTextView.setText(Html.fromHtml(termsOfUse));
        mTermsOfUseTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(TermsOfUseActivity.newIntent(mContext));
            }
        });

    }

    public void initSocialMedia() {
        // The SDK is initialized with the application context, and this activity is registered as
        // the login callback so LoginManager results reach onSuccess, onCancel and onError here.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_register;
    }

    @OnClick(R.id.fb_login)
    void fbLogin() {
        // Disabling the button blocks a second login attempt while this one runs.
        fb_login.setEnabled(false);
        // Only the email and public_profile read permissions are requested; the result returns
        // through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The token is read from AccessToken's current value rather than from loginResult. The
        // email argument is null, so the use case may answer through noEmailDialog to ask for one.
        String accessToken = AccessToken.getCurrentAccessToken().getToken();
        mRegisterUseCase.loginFacebook(mContext, this, accessToken, null);
        Log.i("IUIU", String.valueOf(loginResult));
    }

    @Override
    public void onCancel() {
        // When the user backs out of Facebook login, only the button is restored.
        fb_login.setEnabled(true);
    }

    @Override
    public void onError(FacebookException error) {
        Log.i(TAG, "onError: ", error);
        fb_login.setEnabled(true);
        // Logging out of Facebook after an error makes the next attempt start without the old
        // session.
        LoginManager.getInstance().logOut();
    }

    @OnClick({R.id.loginHereTextView, R.id.registerTextView})
    public void onClick(View view) {
        // Both the login link and the register button arrive here, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.loginHereTextView: {
                // finish removes this screen, so going back from login does not return to
                // registration.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            }

            case R.id.registerTextView: {

                // fieldValidator checks the four fields together; when it fails, findInvalidField
                // supplies the message shown.
                if (!FieldUtils.fieldValidator(mEmailAddressEditText, mPasswordEditText, mFirstNameEditText, mLastNameEditText)) {
                    UiUtil.showAlertDialog(mContext, FieldUtils.findInvalidField(mEmailAddressEditText, mPasswordEditText, mFirstNameEditText, mLastNameEditText));
                    break;
                }
                // Only length is checked: an eight-character entry such as 12345678 is rejected,
                // while any nine or more characters pass.
                if (mPhoneNumberEditText.getText().length() < 9) {
                    UiUtil.showAlertDialog(mContext, "Invalid number");
                    break;
                }

                // The values go in this order: email, password, first name, last name, phone; the
                // outcome comes back through the RegisterView callbacks.
                mRegisterUseCase.register(mContext,
                        this,
                        mEmailAddressEditText.getText().toString(),
                        mPasswordEditText.getText().toString(),
                        mFirstNameEditText.getText().toString(),
                        mLastNameEditText.getText().toString(),
                        mPhoneNumberEditText.getText().toString());
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow behaves like the back key, and the item is still passed to the
            // superclass.
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the CallbackManager never sees the Facebook result and none of
        // the three login callbacks runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void emailAlreadyExistDialog(String msg) {
        String message = "Alert! The email you have entered has already been taken, please input a different email.";

        // build takes the negative label before the positive one, so the negative button reads
        // "Login" and opens the login screen, closing this one; the positive "Ok" only dismisses.
        TwoButtonDialog twoButtonDialog = TwoButtonDialog.build(0, "Alert", message, "Login", "Ok");
        twoButtonDialog.setPositiveButtonListener(new CommonDialogFragment.PositiveButtonListener() {
            @Override
            public void onPositiveButtonClicked() {

            }
        });
        twoButtonDialog.setNegativeButtonListener(new CommonDialogFragment.NegativeButtonListener() {
            @Override
            public void onNegativeButtonClicked() {
                RegisterActivity.this.startActivity(LoginActivity.newIntent(mContext));
                finish();
            }
        });
        twoButtonDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void noEmailDialog(String token) {
        // The dialog is built with "Ok" and "Cancel" labels; its listener receives the entered
        // email and mobile number.
        LoginProfileDialog mLoginProfileDialog = LoginProfileDialog.build("Ok", "Cancel");
        mLoginProfileDialog.setListener(new EditLoginDialogFragment.EditLoginDialogListener() {
            @Override
            public void onNegativeButtonClicked() {
                // Declining ends the Facebook attempt: the button becomes usable again and the
                // Facebook session is logged out.
                fb_login.setEnabled(true);
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onPositiveButtonClicked(String emailValue, String mobileNumberValue) {
                // The dialog stays open on an empty or malformed email; only a valid one resends
                // the same token with that email and closes the dialog.
                if (emailValue.isEmpty()) {
                    Toast.makeText(mContext, "Please fill up required fields", Toast.LENGTH_SHORT).show();
                } else if (!GeneralUtils.isValidEmail(emailValue)) {
                    Toast.makeText(mContext, "Invalid Email", Toast.LENGTH_SHORT).show();
                } else {
                    mRegisterUseCase.loginFacebook(mContext, RegisterActivity.this, token, emailValue);
                    mLoginProfileDialog.dismiss();
                }

            }

        });
        mLoginProfileDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onRegisterSuccess(final User user) {
        // Nothing about the user is stored until Ok is tapped.
        SingleButtonDialog singleButtonDialog = SingleButtonDialog.build(1, "Your registration was successful.", "", "Ok");
        singleButtonDialog.setPositiveButtonListener(new CommonDialogFragment.PositiveButtonListener() {
            @Override
            public void onPositiveButtonClicked() {
                String jsonString = ModelUtil.toJsonString(user);
                // The id is stored as the current user in Preferences and the user as JSON in a
                // UserEntity, then the screen closes.
                Preferences.setInt(mContext, Constants.PREFS_CURRENT_USER_ID, user.id);
                UserUseCase.saveUser(new UserEntity(user.id, jsonString));
                finish();
            }
        });
        singleButtonDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onError(@Nullable String tag, String error) {
        // The EMPTY and EMAIL tags both show a plain alert with the given message.
        if (RegisterUseCase.EMPTY.equals(tag)) {
            UiUtil.showAlertDialog(mContext, error);
        } else if (RegisterUseCase.EMAIL.equals(tag)) {
            UiUtil.showAlertDialog(mContext, error);
        } else {
            // A failed Facebook sign-in ends here too, so the button fbLogin disabled is usable again.
            fb_login.setEnabled(true);
            SingleButtonDialog singleButtonDialog = SingleButtonDialog.build(0, "OOPS", error, "Ok");
            singleButtonDialog.setPositiveButtonListener(new CommonDialogFragment.PositiveButtonListener() {
                @Override
                public void onPositiveButtonClicked() {
                    // do nothing
                }
            });

            singleButtonDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onLoginFbSuccess() {
        // A completed Facebook login only closes the screen; nothing is stored here.
        finish();
    }

    /**
     * The use case's loading state maps straight onto the inherited progress dialog, shown here
     * and hidden in hideLoading.
     */
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }
}
