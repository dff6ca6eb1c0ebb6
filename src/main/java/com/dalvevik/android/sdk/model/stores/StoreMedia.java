/*
 * Maps one media entry of a store, its id, url and tag, with read-only getters and a fixed
 * fallback photo address.
 */
package com.dalvevik.android.sdk.model.stores;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class StoreMedia implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("tag")
    public String tag;

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        // Prints one line such as StoreMedia{ id: 7 url: null tag: logo}; null fields print as
        // null.
        return "StoreMedia{" +
                " id: " + id +
                " url: " + url +
                " tag: " + tag +
                "}";
    }

    /**
     * Static and independent of any instance; it returns the same constant address on every call.
     */
    public static String getDefaultStorePhoto(){
        return "https://staging.example/img/store-default.jpg";
    }
}
