/*
 * Fetches the status of a purchase order by id and passes it to a PaynamicsWebView. The view is a
 * method argument and is called directly with no bound check, so the caller must keep it usable
 * until the callback runs. A repeat call cancels the previous request held in the field. A success
 * hands the body's data and meta to the view, and an HTTP error shows the message parsed from the
 * error body.
 */
package com.dalvevik.android.usecase;

import android.content.Context;

import com.dalvevik.android.R;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrderStatus;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.PaynamicsWebView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaynamicsWebviewUseCase {
    private Call<DataWrapper<PaynamicsPurchaseOrderStatus>> dataPaynamicsPurchaseOrderDetailCall;

    public void getWalletPurchaseOrderDetails(final Context mContext, final PaynamicsWebView paynamicsWebView, int id) {
        if (dataPaynamicsPurchaseOrderDetailCall != null) {
            dataPaynamicsPurchaseOrderDetailCall.cancel();
        }

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        paynamicsWebView.showLoading();
        // The field is set before enqueue so that a later call can cancel this request.
        dataPaynamicsPurchaseOrderDetailCall = apiService.getPesoPayPurchaseOrderDetails(id);
        dataPaynamicsPurchaseOrderDetailCall.enqueue(new Callback<DataWrapper<PaynamicsPurchaseOrderStatus>>() {
            @Override
            public void onResponse(Call<DataWrapper<PaynamicsPurchaseOrderStatus>> call, Response<DataWrapper<PaynamicsPurchaseOrderStatus>> response) {
                paynamicsWebView.hideLoading();

                // A non-2xx status shows the parsed error message; a 2xx passes data and meta to
                // the view together.
                if (!response.isSuccessful())
                    paynamicsWebView.onError("", MyErrorUtil.parsingError(mContext, response)
                            .getError().getMessage());

                else
                    paynamicsWebView.onGetPaynamicsPurchaseOrderStatus(response.body().data, response.body().meta);
            }

            @Override
            public void onFailure(Call<DataWrapper<PaynamicsPurchaseOrderStatus>> call, Throwable t) {
                // Loading is hidden on every failure, including one caused by cancellation.
                paynamicsWebView.hideLoading();

                // A network failure shows the generic retry message; a cancelled call stays silent.
                if (t != null && !call.isCanceled()) {
                        // Besides the isCanceled check, a throwable whose message is exactly
                        // "Canceled" is ignored too. Only other failures show the generic retry
                        // text from resources.
                        if ("Canceled".equals(t.getMessage())) {

                        } else {
                            paynamicsWebView.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                        }
                    }
            }
        });
    }

}
