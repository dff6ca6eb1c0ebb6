/*
 * Featured-promos view with its own loading toggles, the promo list on success, and a no-argument
 * failure callback.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.promos.Promo;

import java.util.ArrayList;

public interface PromosView extends BaseView{

    void showPromosLoading();

    void hidePromosLoading();

    void onGetFeaturedPromosSuccess(ArrayList<Promo> featuredPromo);

    void onPromosFailure();

}
