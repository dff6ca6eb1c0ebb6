/*
 * Maps one purchase made at a store, with its id, its amount and or_number as text, and the
 * wrapped store. The fields are package-private and read through getters.
 */
package com.dalvevik.android.sdk.model.stores;

import android.support.annotation.Keep;

import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class StorePurchase {

    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("amount")
    String amount;

    @Expose
    @SerializedName("store")
    DataWrapper<Store> store;

    @Expose
    @SerializedName("or_number")
    String or_number;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getOr_number() {
        return or_number;
    }

    /**
     * Unwraps the store; throws NullPointerException when the store wrapper was absent from the
     * JSON.
     */
    public Store getStore(){
        return store.data;
    }
}
