/*
 * Loads the best-selling products and drives BestSellerView's own loading indicator and its
 * success and failure callbacks. A new request cancels the pending one. Among unsuccessful replies
 * only a 401 gets handling, by forced logout. Any other HTTP error ends after the loader is
 * hidden, with no further callback.
 */
package com.dalvevik.android.usecase;

import android.content.Context;

import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.views.BestSellerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BestSellerUseCase extends BaseUseCase<BestSellerView> {

    private Call<DataWrapper<ArrayList<Product>>> bestSellerWrapperCall;

    public void getBestSellerProducts(final Context mContext) {
        if (bestSellerWrapperCall != null) {
            bestSellerWrapperCall.cancel();
        }
        if (isViewBound()) {
            view.showBestSellerLoading();
        }

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        bestSellerWrapperCall = apiService.getProductBestSellers();

        bestSellerWrapperCall.enqueue(new Callback<DataWrapper<ArrayList<Product>>>() {
            @Override
            public void onResponse(Call<DataWrapper<ArrayList<Product>>> call, Response<DataWrapper<ArrayList<Product>>> response) {
                if (isViewBound()) {
                    view.hideBestSellerLoading();
                }
                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        UserFunction.forcedLogout(mContext);
                    }
                } else {
                    if (isViewBound()) {
                        // The view gets the product list taken from the wrapper's data field.
                        view.onGetBestSellerSuccess(response.body().data);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<ArrayList<Product>>> call, Throwable t) {
                // There is no cancellation check here, so a call cancelled by a newer
                // getBestSellerProducts also reaches onBestSellerFailure.
                if (isViewBound()) {
                    view.onBestSellerFailure();
                }
            }
        });
    }
}
