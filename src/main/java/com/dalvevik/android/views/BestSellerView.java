/*
 * Best-seller view with its own loading toggles, the product list on success, and a failure
 * callback.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.products.Product;

import java.util.ArrayList;

public interface BestSellerView extends BaseView {
    void showBestSellerLoading();
    void hideBestSellerLoading();
    void onGetBestSellerSuccess(ArrayList<Product> products);
    void onBestSellerFailure();
}
