/*
 * Gift view with loading toggles and a success callback that receives a Wallet.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.user.Wallet;

public interface GiftView extends BaseView {
    void showLoading();
    void hideLoading();
    void onGiftSuccess(Wallet wallet);
}
