/*
 * Generic response envelope: Gson fills data with the payload of type T from the "data" key and
 * meta from the "meta" key.
 */
package com.dalvevik.android.sdk.rest.models.wrapper;

import com.dalvevik.android.sdk.model.base.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataWrapper<T> implements Serializable {
    @SerializedName("data")
    @Expose
    public T data;
    @SerializedName("meta")
    @Expose
    public Meta meta;
}
