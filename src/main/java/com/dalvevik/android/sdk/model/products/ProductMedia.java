/*
 * Maps one media entry of a product, its id, url and tag, from JSON and exposes them through
 * read-only getters.
 */
package com.dalvevik.android.sdk.model.products;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ProductMedia implements Serializable {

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
        // Produces a single line such as StoreMedia{ id: 3 url: null tag: cover}; a null url or
        // tag prints as the word null.
        return "StoreMedia{" +
                " id: " + id +
                " url: " + url +
                " tag: " + tag +
                "}";
    }
}
