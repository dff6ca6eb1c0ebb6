/*
 * Handles email sign-up and Facebook login. Unlike the other use cases, the view is passed into
 * each call, and no Call is stored, so earlier requests are never cancelled. register checks the
 * fields locally, then posts a nested JSON body. On success it stores the response's Authorization
 * header as the API key and hands the User to the view. loginFacebook posts the token and an
 * optional email. On success it stores the API key, the current user id and the user's JSON
 * through UserUseCase.saveUser before notifying the view.
 */
package com.dalvevik.android.usecase;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dalvevik.android.Constants;
import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserEntity;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.sdk.utils.Preferences;
import com.dalvevik.android.sdk.utils.SdkUtils;
import com.dalvevik.android.utils.ModelUtil;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.RegisterView;
import com.getsentry.raven.Raven;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterUseCase {
    /**
     * These three codes go as the first argument of onError, so the view can tell which validation
     * failed: email format, phone length, or empty fields.
     */
    public static String EMAIL = "email_field_validation";
    public static String PHONE_NUMBER = "phone_number_field_validation";
    public static String EMPTY = "empty_field_validation";


    public void register(final Context mContext, final RegisterView registerView,
                         String email, String password, String fname,
                         String lname, String phoneNumber) {

        // Every argument must be non-null, because s.equals on a null entry throws
        // NullPointerException. The first empty string stops registration with the EMPTY code.
        String[] stringsArray = {email, password, fname, lname, phoneNumber};

        for (String s : stringsArray)
            if (s.equals("")) {
                registerView.onError(EMPTY, mContext.getString(R.string.global_message_error_all_fields_required));
                return;
            }


        // The checks run in order and only the first failure is reported. A valid email with the
        // 12-character number "091712345678" gets the PHONE_NUMBER error, while an 11-character
        // number passes.
        if (!SdkUtils.isEmailValid(email))
            registerView.onError(EMAIL, mContext.getString(R.string.error_invalid_email));
            // limit phone number length
        else if (phoneNumber.length() > 11) {
            registerView.onError(PHONE_NUMBER, "Phone number must not be greater than 11 (Eleven).");
        } else {
            registerView.showLoading();
            ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

            // The request body comes from buildRequestBody, with the password sent twice.
            Call<DataWrapper<User>> userDataCall = apiService.register(buildRequestBody(email, password, fname, lname, phoneNumber));

            userDataCall.enqueue(new Callback<DataWrapper<User>>() {
                @Override
                public void onResponse(Call<DataWrapper<User>> call, Response<DataWrapper<User>> response) {
                    // The view is held directly rather than bound, so hideLoading is called with
                    // no bound check on every response.
                    registerView.hideLoading();

                    Log.i("onResponse", "onResponse: " + response.code());

                    if (!response.isSuccessful()) {
                        try {
                            // A 401 logs the user out. Both 422 and 431 open
                            // emailAlreadyExistDialog with the parsed message. Any other status
                            // goes to onError.
                            if (response.code() == 401) {
                                UserFunction.forcedLogout(mContext);
                            } else if (response.code() == 422) {
                                registerView.emailAlreadyExistDialog(MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                            } else if (response.code() == 431) {
                                registerView.emailAlreadyExistDialog(MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                            } else
                                registerView.onError("", MyErrorUtil.parsingError(mContext, response).getError().getMessage());

                            return;
                        } catch (Exception e) {

                            // This branch is reached when parsing the error body throws. The
                            // reason phrase is sent to Raven, tagged with the path, and the user
                            // sees the generic retry message.
                            Raven.capture("@POST(/api/v1/register) \n " + response.message());
                            registerView.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                            return;
                        }
                    }

                    // The Authorization header is saved under Preferences.API_KEY before
                    // onRegisterSuccess is called, so the view is notified only after the key is
                    // stored.
                    Preferences.setString(mContext, Preferences.API_KEY, response.headers().get("Authorization"));

                    registerView.onRegisterSuccess(response.body().data);
                }

                @Override
                public void onFailure(Call<DataWrapper<User>> call, Throwable t) {
                    registerView.hideLoading();
                    // A cancelled call is detected either by isCanceled() or by the throwable's
                    // "Canceled" message. It still hides loading but shows no error, while other
                    // failures show the throwable's own message.
                    if (call.isCanceled() || "Canceled".equals(t.getMessage()))
                        return;

                    registerView.onError("", t.getMessage());
                }
            });
        }
    }

    /**
     * Builds a body of the form {email, password, password_confirmation, person: {first_name,
     * last_name, contact_numbers}}. The confirmation is the same password string, so the two
     * always match.
     */
    private JsonObject buildRequestBody(String emailaddress, String password, String firstname, String lastname, String phoneNumber) {
        JsonObject jsonObjectPerson = new JsonObject();
        jsonObjectPerson.addProperty("first_name", firstname);
        jsonObjectPerson.addProperty("last_name", lastname);
        jsonObjectPerson.addProperty("contact_numbers", phoneNumber);

        JsonObject baseBody = new JsonObject();
        baseBody.addProperty("email", emailaddress);
        baseBody.addProperty("password", password);
        baseBody.addProperty("password_confirmation", password);
        baseBody.add("person", jsonObjectPerson);

        return baseBody;
    }

    /**
     * The token is sent as is. The email is optional and is added only when it is non-null, so a
     * null email leaves the key out of the body rather than sending a JSON null.
     */
    public void loginFacebook(final Context mContext, final RegisterView registerView, final String token, @Nullable String email) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", token);
        if (email != null)
            jsonObject.addProperty("email", email);

        registerView.showLoading();
        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        Call<DataWrapper<User>> userResponseCall = apiService.loginFacebook(jsonObject);

        userResponseCall.enqueue(new Callback<DataWrapper<User>>() {
            @Override
            public void onResponse(Call<DataWrapper<User>> call, Response<DataWrapper<User>> response) {
                registerView.hideLoading();
                if (!response.isSuccessful()) {
                    // A 400 shows noEmailDialog and then breaks, so the code falls through to the
                    // onError below as well. A 422 shows the dialog and returns, so the view gets
                    // no error.
                    switch (response.code()) {
                        case 400:
                            registerView.noEmailDialog(token);
                            break;

                        case 422:
                            registerView.noEmailDialog(token);
                            return;
                    }
                    // If parsing the error body throws, only Raven is told, and the view gets no
                    // error callback after hideLoading.
                    try {
                        registerView.onError("", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                    } catch (Exception e) {

                        Raven.capture("@POST(/api/v1/social/facebook) \n" + response.message());
                    }
                } else {

                    // The API key, the current user id and the user's JSON are all stored before
                    // onLoginFbSuccess, so the view can rely on them when it is notified.
                    Preferences.setString(mContext, Preferences.API_KEY, response.headers().get("Authorization"));

                    String userJsonString = ModelUtil.toJsonString(response.body().data);
                    User user = response.body().data;
                    // user.id is an int read from the returned User, and it serves both as the
                    // stored current-user id and as the UserEntity key.
                    int user_id = user.id;

                    Preferences.setInt(mContext, Constants.PREFS_CURRENT_USER_ID, user_id);

                    UserUseCase.saveUser(new UserEntity(user_id, userJsonString));
                    registerView.onLoginFbSuccess();
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<User>> call, Throwable t) {
                registerView.hideLoading();
                // As in register, a cancelled call hides loading and returns silently. Other
                // failures pass the throwable's message to onError.
                if (call.isCanceled() || "Canceled".equals(t.getMessage()))
                    return;

                registerView.onError("", t.getMessage());
            }
        });
    }

}
