/*
 * Store list view that adds loading toggles and a callback with the list of StoreOffering items.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.stores.StoreOffering;

import java.util.ArrayList;

public interface StoreBranchToOrderView extends CommonListView<Store> {
    void showLoading();

    void hideLoading();

    void onGetOfferingSuccess(ArrayList<StoreOffering> offerings);
}
