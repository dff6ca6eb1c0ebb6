/*
 * Product list view: a CommonListView of Products plus loading toggles.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.products.Product;

public interface ProductListView extends CommonListView<Product> {

    void showLoading();

    void hideLoading();
}
