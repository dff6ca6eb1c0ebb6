/*
 * Validates a password-change form and posts it as JSON to the API, reporting through a
 * ChangePasswordView. Nothing happens unless the user is logged in. Empty fields and a
 * confirmation that doesn't match are rejected locally, before any request is made. The server
 * reply then leads to logout on 401, an error tagged "422" on a 422, a plain error for other
 * failures, or success on 201 or 204.
 */
package com.dalvevik.android.usecase;

import android.content.Context;

import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.ChangePasswordView;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordUserCase extends BaseUseCase<ChangePasswordView> {

    private Call<ResponseBody> dataBodyCall;

    public void changePassword(final Context mContext, String old_pw, String new_pw, String confirm_new_pw) {
        if (!UserFunction.isLoggedIn(mContext)) {
            return;
        }

        // Cancelling happens before validation, so even a submission rejected below drops the
        // earlier pending request.
        if (dataBodyCall != null) {
            dataBodyCall.cancel();
        }

        String[] stringsArray = new String[]{old_pw, new_pw, confirm_new_pw};

        // Every field must be non-empty, and a null field would throw at equals. Example: "old",
        // "", "x" stops at the second field with the all-fields-required message.
        for (String s : stringsArray) {
            if (s.equals("")) {
                view.onError("", mContext.getString(R.string.global_message_error_all_fields_required));
                return;
            }
        }

        if (!new_pw.equals(confirm_new_pw)) {
            view.onError("", mContext.getString(R.string.pass_dont_match));
            return;
        }

        // These are the field names the API expects in the JSON body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("old_password", old_pw);
        jsonObject.addProperty("new_password", new_pw);
        jsonObject.addProperty("new_password_confirmation", confirm_new_pw);

        // The view is bound here (the screen calls this); the callbacks below check that it still
        // is, since the screen may be destroyed (e.g. rotated) before the reply.
        view.showLoading();

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        dataBodyCall = apiService.changePassword(jsonObject);

        dataBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // If the view is no longer bound, the reply is dropped completely, including the
                // 401 logout.
                if (!isViewBound()) return;
                view.hideLoading();
                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        UserFunction.forcedLogout(mContext);
                    } else if (response.code() == 422) {
                        // The "422" code lets the view tell server-side validation errors apart
                        // from other failures.
                        view.onError("422", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                    } else {
                        view.onError("", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                    }
                } else {
                    // Any other successful code, such as 200, hides the loader but sends no
                    // success callback.
                    if (response.code() == 201) {
                        view.onChangePasswordSuccess("Succesfully change password");
                    } else if (response.code() == 204) {
                        view.onChangePasswordSuccess("Succesfully change password");
                    }
                    if (dataBodyCall != null) {
                        dataBodyCall.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isViewBound()) return;
                view.hideLoading();
                // Nothing is shown for a cancelled call, or for a failure whose message equals the
                // canceled string resource.
                if (!call.isCanceled() && !mContext.getString(R.string.canceled).equals(t.getMessage())) {
                    view.onError("", t.getMessage());
                }
                if (dataBodyCall != null && !call.isCanceled()) {
                    dataBodyCall.cancel();
                }
            }
        });
    }
}
