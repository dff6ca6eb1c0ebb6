/*
 * Loads the user's order history into an OrderHistoryView bound through BaseUseCase, cancelling
 * any earlier request still running so that only the latest one reports. The request is started
 * only while a view is bound, and each callback checks isViewBound() again before acting, since
 * the view can be unbound while the call is pending.
 */
package com.dalvevik.android.usecase;

import android.content.Context;
import android.util.Log;

import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.order.OrderHistory;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.views.OrderHistoryView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistoryUseCase extends BaseUseCase<OrderHistoryView> {
    /**
     * Package-private field holding the pending call; getOrder cancels it before replacing it.
     */
    Call<DataWrapper<ArrayList<OrderHistory>>> orderHistoryDataWrapperCall;

    public void getOrder(final Context mContext) {
        if (orderHistoryDataWrapperCall != null) {
            orderHistoryDataWrapperCall.cancel();
        }
        // With no view bound nothing is requested, although the earlier call has already been
        // cancelled above.
        if(isViewBound()) {
            view.showLoading();
            ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
            orderHistoryDataWrapperCall = apiService.getOrder();
            orderHistoryDataWrapperCall.enqueue(new Callback<DataWrapper<ArrayList<OrderHistory>>>() {
                @Override
                public void onResponse(Call<DataWrapper<ArrayList<OrderHistory>>> call, Response<DataWrapper<ArrayList<OrderHistory>>> response) {
                    Log.i("onResponse", "onResponse: "+ response.message());
                    if(isViewBound()) {
                        view.hideLoading();
                    }
                    if (!response.isSuccessful()) {
                        // A 401 logs the user out only while a view is bound; with no view the
                        // response is ignored.
                        if (response.code() == 401) {
                            if(isViewBound()){
                                UserFunction.forcedLogout(mContext);
                            }
                        } else {
                            if(isViewBound()){
                                // Error bodies are not parsed here; the view gets the HTTP reason
                                // phrase, or an empty string when it is null.
                                view.onError("", response.message() != null ? response.message() : "");
                            }
                        }
                    } else {
                        ArrayList<OrderHistory> orderHistories = response.body().data;
                        if(isViewBound()) {
                            view.onGetOrderHistorySuccess(orderHistories);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataWrapper<ArrayList<OrderHistory>>> call, Throwable t) {
                    // A call cancelled by a newer getOrder stays silent; the newer one reports.
                    if (call.isCanceled()) return;
                    if(isViewBound()){
                        view.hideLoading();
                    }
                    if(isViewBound()){
                        // Any failure other than cancellation shows the generic retry message,
                        // never the throwable's own message.
                        view.onError("",mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                    }
                }
            });
        }
    }
}
