/*
 * Store list view that adds loading toggles and a callback with a list of City items.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.base.City;
import com.dalvevik.android.sdk.model.stores.Store;

import java.util.ArrayList;

public interface StoreListActivityView extends CommonListView<Store> {
    void showLoading();

    void hideLoading();

    void onGetCitySuccess(ArrayList<City> cities);
}
