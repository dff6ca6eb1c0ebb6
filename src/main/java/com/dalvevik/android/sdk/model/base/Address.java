/*
 * Gson-mapped postal address with nested state and country objects; every field is exposed under
 * the server's snake_case JSON key, and @Keep stops code shrinking from removing or renaming the
 * members that reflection relies on.
 */
package com.dalvevik.android.sdk.model.base;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Address implements Serializable {
    @Expose
    @SerializedName("id")
    public int id;
    /**
     * The text fields start as empty strings, so a key absent from the JSON leaves "" rather than
     * null.
     */
    @Expose
    @SerializedName("address_1")
    public String address1 = "";
    @SerializedName("address_2")
    @Expose
    public String address2 = "";
    @SerializedName("city_id")
    @Expose
    public int cityId;
    @SerializedName("city_name")
    @Expose
    public String cityName = "";
    @SerializedName("state_id")
    @Expose
    public int stateId;
    @SerializedName("state_name")
    @Expose
    public String stateName = "";
    @SerializedName("latitude")
    @Expose
    public double latitude;
    @SerializedName("longitude")
    @Expose
    public double longitude;
    @SerializedName("state")
    @Expose
    public State state;
    @SerializedName("country")
    @Expose
    public Country country;
}
