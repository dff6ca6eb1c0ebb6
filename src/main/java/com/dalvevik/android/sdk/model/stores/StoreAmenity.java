/*
 * Maps one amenity of a store, with its id, name and description, as listed under the store's
 * amenities wrapper.
 */
package com.dalvevik.android.sdk.model.stores;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class StoreAmenity implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("description")
    public String description;

}
