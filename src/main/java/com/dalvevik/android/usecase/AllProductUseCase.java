/*
 * Fetches one store's product list through the REST ApiService and reports loading, errors and the
 * result to the ProductListView held by BaseUseCase. Each getAllProducts call cancels the request
 * still in flight, so only the newest request reaches the view. A 401 reply triggers a forced
 * logout instead of an error message.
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
import com.dalvevik.android.views.ProductListView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllProductUseCase extends BaseUseCase<ProductListView> {

    private Call<DataWrapper<ArrayList<Product>>> allProductsDataCall;

    public void getAllProducts(final Context mContext, int storeId) {
        // Cancelling the previous call makes its onFailure run with isCanceled true, and the guard
        // there then keeps that stale call from showing an error.
        if (allProductsDataCall != null) {
            allProductsDataCall.cancel();
        }
        if (isViewBound()) {
            view.showLoading();
        }

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);

        allProductsDataCall = apiService.getAllProducts(storeId);

        allProductsDataCall.enqueue(new Callback<DataWrapper<ArrayList<Product>>>() {
            @Override
            public void onResponse(Call<DataWrapper<ArrayList<Product>>> call,
                                   Response<DataWrapper<ArrayList<Product>>> response) {
                if (isViewBound()) {
                    view.hideLoading();
                }
                if (!response.isSuccessful()) {
                    // A 401 ends handling here, so the logout replaces both the error and the data
                    // callbacks.
                    if (response.code() == 401) {
                        UserFunction.forcedLogout(mContext);
                        return;
                    }
                    if (isViewBound()) {
                        view.onError("", MyErrorUtil.parsingError(mContext, response).getError().getMessage());
                        return;
                    }
                }
                if (isViewBound()) {
                    // This is the success path. The view receives the list unwrapped from
                    // DataWrapper's data field.
                    view.onFinishedLoading(response.body().data);
                }
                allProductsDataCall.cancel();
            }

            @Override
            public void onFailure(Call<DataWrapper<ArrayList<Product>>> call, Throwable t) {
                // A cancelled call was replaced by a newer request, so it shows no error. It also
                // leaves the loading indicator for that newer request to hide.
                if (call.isCanceled()) return;
                if (isViewBound()) {
                    view.hideLoading();
                    view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                }
                allProductsDataCall.cancel();
            }
        });

    }
}
