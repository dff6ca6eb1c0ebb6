/*
 * Posts an order as JSON to the API and reports loading, success or error to a CheckUseCaseView. A
 * new postOrder call cancels the one in flight. On success the view gets both the order data and
 * the meta block from the response wrapper. A 401 forces logout, and other HTTP errors show the
 * message parsed from the server's error body.
 */
package com.dalvevik.android.usecase;

import android.content.Context;

import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.order.PostOrder;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.CheckUseCaseView;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckOutUseCase extends BaseUseCase<CheckUseCaseView> {

    Call<DataWrapper<PostOrder>> orderDataWrapperCall;

    public void postOrder(final Context mContext, JsonObject myOrder) {

        if (orderDataWrapperCall != null) {
            // The cancelled call's onFailure still runs. Unlike some other use cases, it has no
            // isCanceled check.
            orderDataWrapperCall.cancel();
        }

        if (isViewBound()) {
            view.showCheckOutLoading();
        }

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        orderDataWrapperCall = apiService.postOrder(myOrder);

        orderDataWrapperCall.enqueue(new Callback<DataWrapper<PostOrder>>() {
            @Override
            public void onResponse(Call<DataWrapper<PostOrder>> call, Response<DataWrapper<PostOrder>> response) {
                if (isViewBound()) {
                    view.hideCheckOutLoading();
                }
                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        // The logout is also gated on the view being bound, so a 401 arriving
                        // after the screen is gone does not log the user out.
                        if (isViewBound()) {
                            UserFunction.forcedLogout(mContext);
                        }
                    } else {
                        if (isViewBound()) {
                            view.onError("", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                        }
                    }
                } else {
                    if (isViewBound()) {
                        // meta comes from the same wrapper as data, so the view gets both parts of
                        // the order reply in one callback.
                        view.onCheckoutSuccess(response.body().data, response.body().meta);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<PostOrder>> call, Throwable t) {
                if (isViewBound()) {
                    view.hideCheckOutLoading();
                }
                if (isViewBound()) {
                    // Every transport failure shows the same generic retry message, whatever
                    // Throwable caused it.
                    view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                }
            }
        });
    }
}
