/*
 * Loads the favourite products of one store and reports to a FavoritesView passed into each call.
 * It doesn't extend BaseUseCase. The callbacks capture the view and call it with no bound check,
 * so the view must stay usable until the reply arrives. A new request cancels the pending one, and
 * a 401 forces logout.
 */
package com.dalvevik.android.usecase;

import android.content.Context;

import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.FavoritesView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritesUseCase {

    /**
     * This field holds the latest call, so the next getProductFavorites can cancel it.
     */
    Call<DataWrapper<ArrayList<Product>>> favesDataWrapperCall;

    public void getProductFavorites(final Context mContext, final FavoritesView favoritesView, int store_id) {
        if (favesDataWrapperCall != null) {
            favesDataWrapperCall.cancel();
        }
        favoritesView.showLoading();

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        favesDataWrapperCall = apiService.getProductFavorites(store_id);

        favesDataWrapperCall.enqueue(new Callback<DataWrapper<ArrayList<Product>>>() {
            @Override
            public void onResponse(Call<DataWrapper<ArrayList<Product>>> call, Response<DataWrapper<ArrayList<Product>>> response) {
                favoritesView.hideLoading();
                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        UserFunction.forcedLogout(mContext);
                    } else {
                        // The message comes from the server's error body, as parsed by
                        // MyErrorUtil.
                        favoritesView.onError("", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                    }
                } else {
                    favoritesView.onFinishedLoading(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<ArrayList<Product>>> call, Throwable t) {
                // This runs for network errors and for calls cancelled by a newer request alike.
                // Both hide the loader and show the generic message.
                favoritesView.hideLoading();
                favoritesView.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
            }
        });
    }
}
