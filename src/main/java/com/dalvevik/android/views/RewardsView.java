/*
 * Wallet purchase-order view with shared loading toggles and callbacks for PayPal, PesoPay and
 * Paynamics orders.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrder;
import com.dalvevik.android.sdk.model.wallet.PesoPayPurchaseOrder;
import com.dalvevik.android.sdk.model.wallet.WalletPurchaseOrder;

public interface RewardsView extends BaseView {
    void onWalletPurchaseOrderShowLoading();

    void onWalletPurchaseOrderHideLoading();

    /**
     * PayPal has three outcomes: the created order, a failure message, and a separate success
     * callback that also carries the order.
     */
    void onWalletPurchaseOrderViaPayPal(WalletPurchaseOrder walletPurchaseOrder);

    void onWalletPurchaseOrderViaPayPalFailed(String message);

    void onWalletPurchaseOrderViaPaypalSuccess(WalletPurchaseOrder walletPurchaseOrder);

    void onWalletPurchaseOrderViaPesoPay(PesoPayPurchaseOrder pesoPayPurchaseOrder);

    void onWalletPurchaseOrderViaPaynamics(PaynamicsPurchaseOrder paynamicsPurchaseOrder);

}
