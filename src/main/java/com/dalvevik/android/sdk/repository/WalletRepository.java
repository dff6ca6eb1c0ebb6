/*
 * Declares reading the wallet, topping it up through Paynamics, and looking up a purchase order's
 * status by its numeric id.
 */
package com.dalvevik.android.sdk.repository;

import com.dalvevik.android.sdk.model.user.Wallet;
import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrder;
import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrderStatus;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.JsonObject;

import rx.Observable;

public interface WalletRepository {
    Observable<Wallet> getWalletDetails();
    /**
     * The top-up emits the purchase order already unwrapped, while the status lookup keeps the
     * DataWrapper envelope, so callers of the lookup unwrap it themselves.
     */
    Observable<PaynamicsPurchaseOrder> topUpViaPaynamics(JsonObject body);
    Observable<DataWrapper<PaynamicsPurchaseOrderStatus>> getPaynamicsPurchaseOrderDetails(int id);
}
