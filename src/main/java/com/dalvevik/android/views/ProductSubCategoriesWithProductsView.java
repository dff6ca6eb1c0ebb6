/*
 * List view of ProductSubCategory items that adds loading toggles to CommonListView.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.products.categories.ProductSubCategory;

public interface ProductSubCategoriesWithProductsView extends CommonListView<ProductSubCategory> {

    void showLoading();

    void hideLoading();

}
