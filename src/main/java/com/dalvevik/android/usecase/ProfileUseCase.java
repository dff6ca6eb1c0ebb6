/*
 * Sends the user's profile edits and the fetch of the current user to the server, and reports
 * progress and results to the bound EditProfileView. Each request kind keeps its own Call field,
 * and starting a request of a kind cancels the earlier call of that kind. The cancelled call's
 * onFailure then returns early, so it shows no stale error. A picture upload takes two steps:
 * convertToBase64String hands the image path to FileUtil with this object as the ConvertView
 * callback, and onGetBase64StringSuccess then sends the encoded string through
 * changeProfilePicture. Every view call is guarded by isViewBound, so a response that arrives
 * after the view is unbound is dropped.
 */
package com.dalvevik.android.usecase;

import android.content.Context;
import android.util.Log;

import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.FileUtil;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.ConvertView;
import com.dalvevik.android.views.EditProfileView;
import com.getsentry.raven.Raven;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUseCase extends BaseUseCase<EditProfileView> implements ConvertView {
    /**
     * Each of these fields holds the latest call of one request kind, so the next request of that
     * kind can cancel it. Each stays null until that kind of request first runs.
     */
    Call<DataWrapper<User>> nameDataWrapperCall;
    Call<DataWrapper<User>> numberDataWrapperCall;
    Call<DataWrapper<User>> addressDataWrapperCall;
    Call<DataWrapper<User>> profilePictureDataWrapperCall;
    Call<DataWrapper<User>> getUserDataWrapperCall;
    Call<DataWrapper<User>> profileDataWrapperCall;

    /**
     * Sends all four profile fields, not only the name, under the keys first_name, last_name,
     * mobile_number and address. A 401 logs the user out (only while a view is bound). Any other
     * error status shows the HTTP reason phrase.
     */
    public void changeName(final Context mContext, String fname, String lname, String address, String mobileNumber) {
        // Cancelling the older call makes its onFailure see isCanceled() and return before
        // hideLoading, so the indicator shown for this new request stays up until this request
        // completes.
        if (nameDataWrapperCall != null) nameDataWrapperCall.cancel();
        if (isViewBound()) view.showLoading();

        JsonObject object = new JsonObject();
        object.addProperty("first_name", fname);
        object.addProperty("last_name", lname);
        object.addProperty("mobile_number", mobileNumber);
        object.addProperty("address", address);

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        nameDataWrapperCall = apiService.changeName(object);
        nameDataWrapperCall.enqueue(new Callback<DataWrapper<User>>() {
            @Override
            public void onResponse(Call<DataWrapper<User>> call, Response<DataWrapper<User>> response) {
                // Loading is hidden before branching, so a success and an error status both clear
                // it.
                if (isViewBound()) view.hideLoading();

                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        // Here a 401 forces a logout. changeNumber and changeAddress instead pass
                        // the code "401" to onError and leave the logout to the view.
                        if (isViewBound()) UserFunction.forcedLogout(mContext);
                    } else {
                        if (isViewBound())
                            view.onError("", response.message() != null ? response.message() : "");
                    }

                } else {
                    // On success the wrapper's data field carries the updated User back to the
                    // view.
                    if (isViewBound()) view.onChangeFullNameSuccess(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<User>> call, Throwable t) {
                // A call cancelled by a newer request of this kind ends here silently; the newer
                // request owns the loading indicator.
                if (call.isCanceled()) return;
                if (isViewBound()) view.hideLoading();
                // Network or conversion failures show the generic retry string rather than the
                // throwable's message.
                if (isViewBound())
                    view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
            }
        });
    }

    /**
     * Builds the same four-field body as changeName, but posts it to the changeNumber endpoint. A
     * 401 reaches the view as onError with code "401" instead of forcing a logout.
     */
    public void changeNumber(final Context mContext, String fname, String lname, String address, String number) {
        if (numberDataWrapperCall != null) numberDataWrapperCall.cancel();
        if (isViewBound()) view.showLoading();

        JsonObject object = new JsonObject();
        object.addProperty("mobile_number", number);
        object.addProperty("first_name", fname);
        object.addProperty("last_name", lname);
        object.addProperty("address", address);

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        numberDataWrapperCall = apiService.changeNumber(object);
        numberDataWrapperCall.enqueue(new Callback<DataWrapper<User>>() {
            @Override
            public void onResponse(Call<DataWrapper<User>> call, Response<DataWrapper<User>> response) {
                if (isViewBound()) view.hideLoading();

                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        // The "401" code lets the view tell an authorization failure apart from
                        // other errors, which carry an empty code.
                        if (isViewBound())
                            view.onError("401", response.message() != null ? response.message() : "");
                    } else {
                        if (isViewBound())
                            view.onError("", response.message() != null ? response.message() : "");
                    }

                } else {
                    if (isViewBound()) view.onChangeMobileSuccess(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<User>> call, Throwable t) {
                if (call.isCanceled()) return;
                if (isViewBound()) view.hideLoading();
                if (isViewBound())
                    view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
            }
        });
    }

    /**
     * Follows the same pattern as changeNumber but calls the changeAddress endpoint, and success
     * goes to onChangeAddressSuccess.
     */
    public void changeAddress(final Context mContext, String fname, String lname, String address, String number) {
        if (addressDataWrapperCall != null) addressDataWrapperCall.cancel();
        if (isViewBound()) view.showLoading();

        JsonObject object = new JsonObject();
        object.addProperty("mobile_number", number);
        object.addProperty("first_name", fname);
        object.addProperty("last_name", lname);
        object.addProperty("address", address);

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        addressDataWrapperCall = apiService.changeAddress(object);
        addressDataWrapperCall.enqueue(new Callback<DataWrapper<User>>() {
            @Override
            public void onResponse(Call<DataWrapper<User>> call, Response<DataWrapper<User>> response) {
                if (isViewBound()) view.hideLoading();

                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        if (isViewBound())
                            view.onError("401", response.message() != null ? response.message() : "");
                    } else {
                        if (isViewBound())
                            view.onError("", response.message() != null ? response.message() : "");
                    }

                } else {
                    if (isViewBound()) view.onChangeAddressSuccess(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<User>> call, Throwable t) {
                if (call.isCanceled()) return;
                if (isViewBound()) view.hideLoading();
                if (isViewBound())
                    view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
            }
        });
    }


    /**
     * The error text here comes from MyErrorUtil.parsingError reading the response's error body,
     * not from the HTTP reason phrase that the earlier methods use.
     */
    public void editRequiredProfile(final Context mContext, String first_name, String last_name, String address, String mobile_number) {
        if (profileDataWrapperCall != null) profileDataWrapperCall.cancel();
        if (isViewBound()) view.showLoading();

        JsonObject object = new JsonObject();
        object.addProperty("first_name", first_name);
        object.addProperty("last_name", last_name);
        object.addProperty("address", address);
        object.addProperty("mobile_number", mobile_number);

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        profileDataWrapperCall = apiService.editRequiredProfile(object);
        profileDataWrapperCall.enqueue(new Callback<DataWrapper<User>>() {
            @Override
            public void onResponse(Call<DataWrapper<User>> call, Response<DataWrapper<User>> response) {
                if (isViewBound()) view.hideLoading();

                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        if (isViewBound())
                            view.onError("401", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                    } else {
                        if (isViewBound())
                            view.onError("", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                    }

                } else {
                    if (isViewBound()) view.onChangeRequiredProfileSuccess(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<User>> call, Throwable t) {
                if (call.isCanceled()) return;
                if (isViewBound()) view.hideLoading();
                if (isViewBound())
                    view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
            }
        });
    }

    /**
     * Usually reached through onGetBase64StringSuccess. The encoded image goes under
     * profile_picture, next to the four profile fields, so the whole profile is sent in one
     * request.
     */
    public void changeProfilePicture(final Context mContext, String base64String, String first_name, String last_name, String address, String mobile_number) {
        if (profilePictureDataWrapperCall != null) profilePictureDataWrapperCall.cancel();
        if (isViewBound()) view.showLoading();

        JsonObject object = new JsonObject();
        object.addProperty("profile_picture", base64String);
        object.addProperty("first_name", first_name);
        object.addProperty("last_name", last_name);
        object.addProperty("address", address);
        object.addProperty("mobile_number", mobile_number);

        Log.i("changeProfilePicture", "changeProfilePicture: " + object);

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        profilePictureDataWrapperCall = apiService.changePicture(object);
        profilePictureDataWrapperCall.enqueue(new Callback<DataWrapper<User>>() {
            @Override
            public void onResponse(Call<DataWrapper<User>> call, Response<DataWrapper<User>> response) {
                if (isViewBound()) view.hideLoading();

                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        if (isViewBound())
                            view.onError("401", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                    } else {
                        if (isViewBound())
                            view.onError("", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                    }

                } else {
                    if (isViewBound()) view.onChangeProfilePictureSuccess(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<User>> call, Throwable t) {
                if (call.isCanceled()) return;
                if (isViewBound()) view.hideLoading();
                if (isViewBound())
                    view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
            }
        });
    }

    /**
     * Sends no body. On success the User goes to onGetUser, and on an error status the message
     * parsed from the error body goes to onError.
     */
    public void getUser(final Context mContext) {
        if (getUserDataWrapperCall != null) getUserDataWrapperCall.cancel();
        if (isViewBound()) view.showLoading();

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        getUserDataWrapperCall = apiService.getUser();
        getUserDataWrapperCall.enqueue(new Callback<DataWrapper<User>>() {
            @Override
            public void onResponse(Call<DataWrapper<User>> call, Response<DataWrapper<User>> response) {
                if (isViewBound()) view.hideLoading();

                if (!response.isSuccessful()) {
                    // The try guards the error-body parsing. If MyErrorUtil.parsingError or its
                    // getError().getMessage() chain throws, the catch sends the reason phrase to
                    // Raven, tagged with the endpoint path, and shows the generic retry message
                    // instead.
                    try {
                        if (response.code() == 401) {
                            if (isViewBound())
                                view.onError("401", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                        } else {
                            if (isViewBound())
                                view.onError("", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                        }

                        return;
                    } catch (Exception e) {
                        Raven.capture("@GET(/api/v1/user/profile) \n" + response.message());
                        if (isViewBound())
                            view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                        return;
                    }
                }

                if (isViewBound()) view.onGetUser(response.body().data);
            }

            @Override
            public void onFailure(Call<DataWrapper<User>> call, Throwable t) {
                if (call.isCanceled()) return;
                if (isViewBound()) view.hideLoading();
                if (isViewBound())
                    view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
            }
        });
    }

    /**
     * Shows loading before the conversion starts. It passes the profile fields through FileUtil so
     * they come back unchanged in the ConvertView callback and can be sent along with the picture.
     */
    public void convertToBase64String(Context context, String imagePath, String firstName,
                                      String lastName, String mainAddress, String contactNumber) {
        if (isViewBound()) view.showLoading();

        FileUtil.imagePathToBase64ImageString(context, this,
                imagePath, firstName, lastName, mainAddress, contactNumber);
    }

    /**
     * This ConvertView callback forwards straight to changeProfilePicture. That call cancels any
     * earlier picture upload and calls showLoading again.
     */
    @Override
    public void onGetBase64StringSuccess(Context context, String base64String,
                                         String firstName, String lastName,
                                         String mainAddress, String contactNumber) {
        changeProfilePicture(context, base64String, firstName, lastName, mainAddress, contactNumber);
    }
}
