/*
 * Maps one top-up made at a store, with its id, its amount as text and the wrapped store, all read
 * through getters.
 */
package com.dalvevik.android.sdk.model.stores;

import android.support.annotation.Keep;

import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class StoreTopup {

    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("amount")
    String amount;

    @Expose
    @SerializedName("store")
    DataWrapper<Store> store;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns the store inside the wrapper, so the wrapper must be non-null.
     */
    public Store getStore(){
        return store.data;
    }
}
