/*
 * Sends an amount as a gift to a wallet number and reports the result to a bound GiftView.
 * sendGift cancels any earlier gift request held in the single call field, builds a JSON body with
 * only the amount, shows loading, then enqueues the request. The callback hides loading and passes
 * either the returned Wallet or an error message to the view. Every view call is guarded by
 * isViewBound(), so a reply that arrives after the view is unbound changes nothing on screen.
 */
package com.dalvevik.android.usecase;

import android.content.Context;

import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.user.Wallet;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.GiftView;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftUseCase extends BaseUseCase<GiftView> {

    /**
     * Only the latest gift request is kept, so a new sendGift cancels the one before it.
     */
    private Call<DataWrapper<Wallet>> dataGiftCall;

    public void sendGift(final Context mContext, String walletNUmber, Double amount) {
        if (dataGiftCall != null) dataGiftCall.cancel();

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        JsonObject jsonObject = new JsonObject();
        // The wallet number goes into the API call itself, and the body carries just {"amount":
        // value}.
        jsonObject.addProperty("amount", amount);

        if (isViewBound()) view.showLoading();
        dataGiftCall = apiService.sendGift(walletNUmber, jsonObject);
        dataGiftCall.enqueue(new Callback<DataWrapper<Wallet>> () {
            @Override
            public void onResponse(Call<DataWrapper<Wallet>> call, Response<DataWrapper<Wallet>> response) {
                if (isViewBound()) view.hideLoading();

                if (response.isSuccessful()) {
                    if (isViewBound()) view.onGiftSuccess(response.body().data);
                } else {

                    // The 422 branch and the other-status branch both show the message parsed from
                    // the error body, with an empty title.
                    if (response.code() == 422) {
                        if (isViewBound())
                            view.onError("", MyErrorUtil.parsingError(mContext, response)
                                    .getError().getMessage() );

                    } else {
                        if (isViewBound())
                            view.onError("", MyErrorUtil.parsingError(mContext, response)
                                    .getError().getMessage() );
                    }
                }
            }
            @Override
            public void onFailure(Call<DataWrapper<Wallet>> call, Throwable t) {
                if (isViewBound()) view.hideLoading();
                // On a transport failure the throwable's own message is shown, not a string from
                // resources.
                if (isViewBound())
                    view.onError("", t.getMessage() );
            }
        });
    }
}
