/*
 * Fetches one product's details for a store and passes the Product to a ProductDetailsView given
 * as an argument, with no bound check. A repeat call cancels the pending request. After a success
 * or a non-cancel failure the field is set to null, so the next call has nothing to cancel. A 401
 * forces a logout, and other HTTP errors or transport failures show a fixed message.
 */
package com.dalvevik.android.usecase;

import android.content.Context;

import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.views.ProductDetailsView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsUseCase {

    private Call<DataWrapper<Product>> mProductCall;

    /**
     * id and store_id go to getProductDetails unchanged.
     */
    public void getProductDetails(final Context mContext, final ProductDetailsView productDetailsView, int id, int store_id) {
        if (mProductCall != null) mProductCall.cancel();

        productDetailsView.showLoading();

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        mProductCall = apiService.getProductDetails(id,store_id);
        mProductCall.enqueue(new Callback<DataWrapper<Product>> () {
            @Override
            public void onResponse(Call<DataWrapper<Product>> call, Response<DataWrapper<Product>> response) {
                productDetailsView.hideLoading();

                // A 401 logs the user out; any other status shows a fixed English text instead of
                // the server's message.
                if (!response.isSuccessful()) {
                    if (response.code() == 401) UserFunction.forcedLogout(mContext);
                    else productDetailsView.onError("", "Cannot get product details.");
                } else {
                    productDetailsView.onGetProductSuccess(response.body().data);

                    // The finished call is cancelled and the field set to null, so the next
                    // getProductDetails skips its own cancel.
                    if(mProductCall !=null) {
                        mProductCall.cancel();
                        mProductCall=null;
                    }
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<Product>> call, Throwable t) {
                // A cancelled call returns before hiding loading, leaving the indicator to the
                // newer request that replaced it.
                if (call.isCanceled()) return;
                productDetailsView.hideLoading();
                productDetailsView.onError("", "Cannot get product details.");
                // The field is cleared here as on success, so it is null once this request has
                // ended.
                if (mProductCall !=null) {
                    mProductCall.cancel();
                    mProductCall = null;
                }
            }
        });
    }
}
