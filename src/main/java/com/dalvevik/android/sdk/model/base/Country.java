/*
 * Country record whose fields sit in a nested Data object, matching JSON where they arrive under a
 * "data" key; the JsonObject constructor instead reads a flat object and fills Data itself.
 */
package com.dalvevik.android.sdk.model.base;

import android.support.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Country implements Serializable {
    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * Reads id, name, code, latitude and longitude from the top level; a null id becomes 0, and
     * any other missing or null key throws.
     */
    public Country(JsonObject jsonObject) {
        this.data = new Data();
        this.data.id = jsonObject.get("id").isJsonNull() ? 0 : jsonObject.get("id").getAsInt();
        this.data.name = jsonObject.get("name").getAsString();
        this.data.code = jsonObject.get("code").getAsString();
        this.data.latitude = jsonObject.get("latitude").getAsString();
        this.data.longitude = jsonObject.get("longitude").getAsString();
    }

    /**
     * As an inner, non-static class, each Data keeps a reference to its enclosing Country.
     */
    public class Data implements Serializable {
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("latitude")
        public String latitude;
        @Expose
        @SerializedName("longitude")
        public String longitude;
    }
}
