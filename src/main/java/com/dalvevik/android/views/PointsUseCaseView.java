/*
 * Points view with its own loading toggles, which receives the user's Wallet.
 */
package com.dalvevik.android.views;

import com.dalvevik.android.sdk.model.user.Wallet;

public interface PointsUseCaseView extends BaseView {

    void showPointsLoading();

    void hidePointsLoading();

    void onGetFigaroPoints(Wallet wallet);
}
