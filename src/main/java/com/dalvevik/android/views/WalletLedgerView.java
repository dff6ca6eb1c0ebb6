/*
 * Wallet ledger view with loading toggles and the list of ledger entries fetched by
 * WalletLedgerUseCase.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.wallet.WalletLedgerEntry;

import java.util.List;

public interface WalletLedgerView extends BaseView {
    void showLoading();
    void hideLoading();
    void onGetWalletLedgerSuccess(List<WalletLedgerEntry> walletLedgerEntryList);
}
