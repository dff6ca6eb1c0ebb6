/*
 * Declares order submission: the caller builds the order as a Gson JSON body, and the returned
 * RxJava Observable emits the server's reply still inside its DataWrapper envelope.
 */
package com.dalvevik.android.sdk.repository;

import com.dalvevik.android.sdk.model.order.PostOrder;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.JsonObject;

import rx.Observable;

public interface CheckoutRepository {
    Observable<DataWrapper<PostOrder>> postOrder(JsonObject body);
}
