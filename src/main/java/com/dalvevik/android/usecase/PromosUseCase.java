/*
 * Loads the list of featured promos for PromosView, and cancels any earlier load that is still
 * running. On success the whole ArrayList from the wrapper goes to onGetFeaturedPromosSuccess. On
 * an error status only a 401 is acted on, by forcing a logout. Any other status just hides the
 * loading indicator and sends no callback. On a network failure that was not a cancellation, the
 * view receives only onPromosFailure.
 */
package com.dalvevik.android.usecase;

import android.content.Context;
import android.util.Log;

import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.promos.Promo;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.views.PromosView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromosUseCase extends BaseUseCase<PromosView> {
    /**
     * This holds the latest featured-promos request, so the next call can cancel it. It is null
     * before the first load.
     */
    private Call<DataWrapper<ArrayList<Promo>>> mPromosResponseCall;

    public void getFeaturedPromos(final Context mContext) {
        if (mPromosResponseCall != null) mPromosResponseCall.cancel();
        if (isViewBound()) view.showPromosLoading();

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, false);
        mPromosResponseCall = apiService.getFeaturedPromos();
        mPromosResponseCall.enqueue(new Callback<DataWrapper<ArrayList<Promo>>>() {
            @Override
            public void onResponse(Call<DataWrapper<ArrayList<Promo>>> call, Response<DataWrapper<ArrayList<Promo>>> response) {
                if (isViewBound()) view.hidePromosLoading();

                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        // This logout is not guarded by isViewBound, so it runs even after the
                        // view is gone.
                        UserFunction.forcedLogout(mContext);
                    }

                } else {
                    if (isViewBound()) view.onGetFeaturedPromosSuccess(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<ArrayList<Promo>>> call, Throwable t) {
                // The failure message is logged before the cancel check, so cancelled calls are
                // logged too.
                Log.d("EXCEEEP", "onFailure: " + t.getMessage());
                if (isViewBound() && !call.isCanceled()) view.onPromosFailure();
            }
        });
    }

}
