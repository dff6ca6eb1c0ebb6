/*
 * Declares reading one store's favorite products, emitted as a single list by an RxJava
 * Observable.
 */
package com.dalvevik.android.sdk.repository;

import com.dalvevik.android.sdk.model.products.Product;

import java.util.List;

import rx.Observable;

public interface FavoritesRepository {
    Observable<List<Product>> getAllFavorites(int storeId);
}
