/*
 * Paynamics payment view with loading toggles and a purchase-order status callback that also
 * carries the response Meta.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.base.Meta;
import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrderStatus;

public interface PaynamicsWebView extends BaseView {
    void showLoading();

    void hideLoading();
    void onGetPaynamicsPurchaseOrderStatus(PaynamicsPurchaseOrderStatus paynamicsPurchaseOrderStatus, Meta meta);
}
