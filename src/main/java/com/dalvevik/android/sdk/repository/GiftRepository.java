/*
 * Declares sending a gift to the wallet named by walletNumber, with details in a JSON body,
 * emitting the resulting Wallet.
 */
package com.dalvevik.android.sdk.repository;

import com.dalvevik.android.sdk.model.user.Wallet;
import com.google.gson.JsonObject;

import rx.Observable;

public interface GiftRepository {
    Observable<Wallet> sendGift(String walletNumber, JsonObject body);
}
