/*
 * Checkout view with loading toggles and a success callback carrying the posted order and the
 * response Meta.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.base.Meta;
import com.dalvevik.android.sdk.model.order.PostOrder;

public interface CheckUseCaseView extends BaseView {
    void showCheckOutLoading();

    void hideCheckOutLoading();

    void onCheckoutSuccess(PostOrder postOrder, Meta meta);
}
