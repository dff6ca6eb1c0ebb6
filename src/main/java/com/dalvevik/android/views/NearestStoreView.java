/*
 * Nearest-store view with its own loading toggles, a Store on success, and a no-argument failure
 * callback.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.stores.Store;

public interface NearestStoreView extends BaseView {
    void showNearestStoreLoading();
    void hideNearestStoreLoading();
    void onGetNearestStoreSuccess(Store store);
    void onNearestStoreFailure();
}
