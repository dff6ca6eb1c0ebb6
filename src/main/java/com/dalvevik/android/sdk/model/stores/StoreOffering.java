package com.dalvevik.android.sdk.model.stores;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for what a store offers; the slug is "beverages", "food" or "pastries".
 */
@Keep
public class StoreOffering implements Serializable {

    @Expose
    @SerializedName("slug")
    public String slug;

    public String getSlug() {
        return slug;
    }
}
