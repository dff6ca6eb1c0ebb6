/*
 * Declares reading order history and the points ledger. Neither read takes any argument, and each
 * is emitted as one list.
 */
package com.dalvevik.android.sdk.repository;

import com.dalvevik.android.sdk.model.order.OrderHistory;
import com.dalvevik.android.sdk.model.wallet.WalletLedgerEntry;

import java.util.List;

import rx.Observable;

public interface TransactionHistoryRepository {
    Observable<List<OrderHistory>> getOrderHistory();
    Observable<List<WalletLedgerEntry>> getPointsHistory();
}
