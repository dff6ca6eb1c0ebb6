/*
 * Fetches a single promo by its id and delivers it to the bound PromoDetailsView. One Call field
 * holds the latest request, so a new fetch cancels the previous one. Error statuses either force a
 * logout (401) or show the message parsed from the error body.
 */
package com.dalvevik.android.usecase;

import android.content.Context;

import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.promos.Promo;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.PromoDetailsView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoDetailsUseCase extends BaseUseCase<PromoDetailsView> {
    /**
     * This is the latest promo request, and it stays null until the first fetch. getFeaturedPromos
     * cancels it before replacing it.
     */
    private Call<DataWrapper<Promo>> mPromosResponseCall;

    /**
     * The id selects the promo passed to apiService.getPromosItem. The single Promo in the
     * wrapper's data goes to onGetPromoItemSuccess.
     */
    public void getFeaturedPromos(final Context mContext, int id) {
        if (mPromosResponseCall != null) mPromosResponseCall.cancel();
        if (isViewBound()) view.showLoading();

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, false);
        mPromosResponseCall = apiService.getPromosItem(id);
        mPromosResponseCall.enqueue(new Callback<DataWrapper<Promo>>() {
            @Override
            public void onResponse(Call<DataWrapper<Promo>> call, Response<DataWrapper<Promo>> response) {
                // Loading is hidden for every completed response, including a 401 that leads to a
                // logout.
                if (isViewBound()) view.hideLoading();

                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        // Logs out on 401 even when no view is bound; any other error status
                        // shows the server's message.
                        UserFunction.forcedLogout(mContext);
                    } else if (isViewBound()) {
                        // The message comes from MyErrorUtil.parsingError reading the error body,
                        // with an empty code.
                        view.onError("", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                    }

                } else {
                    if (isViewBound()) view.onGetPromoItemSuccess(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<Promo>> call, Throwable t) {
                // A call cancelled by a newer request stays silent; network failures show the
                // generic retry message.
                if (call.isCanceled()) return;
                if (isViewBound()) view.hideLoading();
                if (isViewBound()) view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
            }
        });
    }

}
