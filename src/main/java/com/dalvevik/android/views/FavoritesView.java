/*
 * Favorites list of Products, with loading toggles added to CommonListView.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.products.Product;

public interface FavoritesView extends CommonListView<Product> {
    void showLoading();

    void hideLoading();
}
