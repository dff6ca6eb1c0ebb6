/*
 * Declares store searches around a latitude and longitude, plus the city list. Coordinates, limit,
 * week number and year are passed as Strings, while the int arguments select server-side filters.
 */
package com.dalvevik.android.sdk.repository;

import com.dalvevik.android.sdk.model.base.City;
import com.dalvevik.android.sdk.model.stores.Store;

import java.util.List;

import rx.Observable;

public interface StoresRepository {
    /**
     * The order-ahead variant adds accepts-order-ahead and has-menu filters on top of the
     * has-offerings filter of getStores.
     */
    Observable<List<Store>> getStores(String lat, String lng, String limit, String weekNumber, String year, int hasOfferings);
    Observable<List<Store>> getStoresWithOrderAhead(String lat, String lng, String limit, String weekNumber, String year, int acceptsOrderAhead, int hasMenu, int hasOfferings);

    /**
     * Adds a product filter and drops the menu and offering filters of getStoresWithOrderAhead.
     */
    Observable<List<Store>> getStoresWithOrderAheadFilteredWithProductId(String lat, String lng, String limit, String weekNumber,
                                                                         String year, int acceptsOrderAhead, int productId);

    Observable<List<City>> getCities();
}
