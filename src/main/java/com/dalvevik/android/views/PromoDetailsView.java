/*
 * Single-promo view with loading toggles and the fetched Promo on success.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.promos.Promo;

public interface PromoDetailsView extends BaseView {
    void showLoading();

    void hideLoading();

    void onGetPromoItemSuccess(Promo promo);

}
