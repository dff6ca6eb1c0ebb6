/*
 * City record filled either by Gson through the annotated keys or by hand from a JsonObject with
 * the same keys; coordinates are kept as strings.
 */
package com.dalvevik.android.sdk.model.base;

import android.support.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class City implements Serializable {
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("latitude")
    public String latitude;
    @Expose
    @SerializedName("longitude")
    public String longitude;

    /**
     * Leaves latitude and longitude null.
     */
    public City(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public City(JsonObject jsonObject) {
        // Only id tolerates a JSON null, which becomes 0; name, latitude and longitude must be
        // present and non-null, or the accessors throw.
        this.id = jsonObject.get("id").isJsonNull() ? 0 : jsonObject.get("id").getAsInt();
        this.name = jsonObject.get("name").getAsString();
        this.latitude = jsonObject.get("latitude").getAsString();
        this.longitude = jsonObject.get("longitude").getAsString();
    }
}
