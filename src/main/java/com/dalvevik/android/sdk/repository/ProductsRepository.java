/*
 * Declares product reads for a store and favorite toggling, each delivered through an RxJava
 * Observable.
 */
package com.dalvevik.android.sdk.repository;

import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.products.categories.ProductSubCategory;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ProductsRepository {
    Observable<List<Product>> getAllProducts(int storeId);
    /**
     * Both ids are Strings here, unlike the int ids elsewhere, because the matching ApiService
     * call puts storeId in the path and categoryId in a query parameter.
     */
    Observable<List<ProductSubCategory>> getProductsSubCategories(String storeId, String categoryId);
    Observable<Product> getProductDetails(int productId, int storeId);
    /**
     * Favoriting and unfavoriting emit only the raw response body, so no Product is returned.
     */
    Observable<ResponseBody> favoriteProduct(JsonObject body);
    Observable<ResponseBody> unfavoriteProduct(JsonObject body);
}
