/*
 * Flat country record with the same keys as Country.Data, read by Gson or by hand from a
 * JsonObject, with no "data" wrapper involved.
 */
package com.dalvevik.android.sdk.model.base;

import android.support.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class CountryLocalJSON implements Serializable {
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

    /**
     * A null id becomes 0; name, code, latitude and longitude must be present and readable as
     * strings, or the Gson accessors throw.
     */
    public CountryLocalJSON(JsonObject jsonObject) {
        this.id = jsonObject.get("id").isJsonNull() ? 0 : jsonObject.get("id").getAsInt();
        this.name = jsonObject.get("name").getAsString();
        this.code = jsonObject.get("code").getAsString();
        this.latitude = jsonObject.get("latitude").getAsString();
        this.longitude = jsonObject.get("longitude").getAsString();
    }
}
