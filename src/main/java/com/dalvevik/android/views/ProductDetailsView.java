/*
 * Single-product view with loading toggles and the fetched Product on success.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.products.Product;

public interface ProductDetailsView extends BaseView {
    void showLoading();
    void hideLoading();
    void onGetProductSuccess(Product product);

}
