/*
 * Fetches a wallet purchase order's status by id and passes it to a PesoPayWebView given as an
 * argument. The view is never checked for binding: every callback path calls it directly, so it
 * must stay valid until the request finishes. Each new call cancels the request kept in the single
 * field before issuing another. An HTTP error shows the message parsed from the error body, and a
 * success passes data and meta from the body. A transport failure shows the generic retry string
 * unless the call was cancelled.
 */
package com.dalvevik.android.usecase;

import android.content.Context;

import com.dalvevik.android.R;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.wallet.PesoPayPurchaseOrderStatus;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.PesoPayWebView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PesoPayWebViewUseCase {
    private Call<DataWrapper<PesoPayPurchaseOrderStatus>> dataPesoPayPurchaseOrderDetailCall;

    public void getWalletPurchaseOrderDetails(final Context mContext, final PesoPayWebView rewardsView, int id) {
        if (dataPesoPayPurchaseOrderDetailCall != null) {
            dataPesoPayPurchaseOrderDetailCall.cancel();
        }

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        rewardsView.showLoading();
        // Saved in the field before enqueue so the next call to this method can cancel it.
        dataPesoPayPurchaseOrderDetailCall = apiService.getWalletPurchaseOrderDetails(id);
        dataPesoPayPurchaseOrderDetailCall.enqueue(new Callback<DataWrapper<PesoPayPurchaseOrderStatus>>() {
            @Override
            public void onResponse(Call<DataWrapper<PesoPayPurchaseOrderStatus>> call, Response<DataWrapper<PesoPayPurchaseOrderStatus>> response) {
                // Loading is hidden first so it clears on both success and error.
                rewardsView.hideLoading();

                if (!response.isSuccessful())
                    rewardsView.onError("", MyErrorUtil.parsingError(mContext, response)
                            .getError().getMessage());
                else
                    rewardsView.onGetWalletPurchaseOrderStatus(response.body().data, response.body().meta);
            }

            @Override
            public void onFailure(Call<DataWrapper<PesoPayPurchaseOrderStatus>> call, Throwable t) {
                // Loading is hidden even for a cancelled call, before the cancel check below.
                rewardsView.hideLoading();

                // A network failure shows the generic retry message; a cancelled call stays silent.
                if (t != null && !call.isCanceled()) {
                        // A failure whose message is exactly "Canceled" is treated like a
                        // cancelled call and shows nothing.
                        if ("Canceled".equals(t.getMessage())) {

                        } else {
                            rewardsView.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                        }
                    }
            }
        });
    }

}
