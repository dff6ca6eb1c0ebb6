package com.dalvevik.android.usecase;

import android.content.Context;

import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.promos.Promo;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.views.PromoDetailsView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a single promo by id; the request is sent without auth (third argument false).
 */
public class PromoDetailsUseCase extends BaseUseCase<PromoDetailsView> {
    private Call<DataWrapper<Promo>> mPromosResponseCall;

    public void getFeaturedPromos(final Context mContext, int id) {
        // Cancels the previous promo request so a stale response cannot overwrite a newer one.
        if (mPromosResponseCall != null) mPromosResponseCall.cancel();
        if (isViewBound()) view.showLoading();

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, false);
        mPromosResponseCall = apiService.getPromosItem(id);
        mPromosResponseCall.enqueue(new Callback<DataWrapper<Promo>>() {
            @Override
            public void onResponse(Call<DataWrapper<Promo>> call, Response<DataWrapper<Promo>> response) {
                if (isViewBound()) view.hideLoading();

                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        // Logs out on 401 even when no view is bound; any other error status
                        // produces no callback to the view.
                        UserFunction.forcedLogout(mContext);
                    }

                } else {
                    if (isViewBound()) view.onGetPromoItemSuccess(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<Promo>> call, Throwable t) {
                if (isViewBound()) view.hideLoading();
                // Network failures reach the view with an empty code and an empty message.
                if (isViewBound()) view.onError("", "");
            }
        });
    }

}
