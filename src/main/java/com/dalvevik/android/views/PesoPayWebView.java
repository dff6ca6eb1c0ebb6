/*
 * PesoPay payment view with a purchase-order status callback that carries the response Meta, plus
 * loading toggles.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.base.Meta;
import com.dalvevik.android.sdk.model.wallet.PesoPayPurchaseOrderStatus;

public interface PesoPayWebView extends BaseView {

    void onGetWalletPurchaseOrderStatus(PesoPayPurchaseOrderStatus pesoPayPurchaseOrderStatus, Meta meta);
    void showLoading();

    void hideLoading();

}
