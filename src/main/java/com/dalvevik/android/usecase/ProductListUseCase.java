/*
 * Loads a store's subcategories for a product category, each with its products, and hands the list
 * to a bound ProductSubCategoriesWithProductsView. A repeat call cancels the pending request
 * through the shared field. On success the list goes to the view; a 401 logs the user out and
 * stops, and other HTTP errors show the parsed message when a view is bound. Paths that do not
 * return early end by cancelling the call held in the field.
 */
package com.dalvevik.android.usecase;

import android.content.Context;

import com.dalvevik.android.R;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.products.categories.ProductSubCategory;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.views.ProductSubCategoriesWithProductsView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListUseCase extends BaseUseCase<ProductSubCategoriesWithProductsView> {

    private Call<DataWrapper<ArrayList<ProductSubCategory>>> dataWrapperCall;

    /**
     * storeId and productCategoryId are passed as strings straight to getProductsSubCategories.
     */
    public void getSubProductCategoriesWithProducts(final Context mContext, String storeId, String productCategoryId) {
        if (dataWrapperCall != null) dataWrapperCall.cancel();

        if (isViewBound()) view.showLoading();

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        dataWrapperCall = apiService.getProductsSubCategories(storeId, productCategoryId);
        dataWrapperCall.enqueue(new Callback<DataWrapper<ArrayList<ProductSubCategory>>>() {
            @Override
            public void onResponse(Call<DataWrapper<ArrayList<ProductSubCategory>>> call, Response<DataWrapper<ArrayList<ProductSubCategory>>> response) {
                if (isViewBound()) view.hideLoading();

                if (response.isSuccessful()) {
                    if (isViewBound())
                        view.onFinishedLoading(response.body().data);
                } else {
                    // A 401 returns right after the logout, so loading is hidden but no error is
                    // shown.
                    if (response.code() == 401) {
                        UserFunction.forcedLogout(mContext);
                        return;
                    }
                    // With a bound view the error is shown and the method returns; with no view
                    // bound, control falls through to the cancel below.
                    if (isViewBound()) {
                        view.onError("", MyErrorUtil.parsingError(mContext, response)
                                .getError().getMessage());
                        return;
                    }
                }

                // Reached after a success or an unbound error. It cancels whichever call the field
                // holds now, which is the one just answered unless a newer request has replaced
                // it.
                dataWrapperCall.cancel();
            }

            @Override
            public void onFailure(Call<DataWrapper<ArrayList<ProductSubCategory>>> call, Throwable t) {
                // A cancellation comes from a newer request, so loading and errors are left to
                // that request.
                if (call.isCanceled()) return;
                if (isViewBound()) {
                    view.hideLoading();
                    view.onError("", mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again));
                }

                // As in onResponse, this cancels the call the field holds at this moment.
                dataWrapperCall.cancel();
            }
        });
    }

}
