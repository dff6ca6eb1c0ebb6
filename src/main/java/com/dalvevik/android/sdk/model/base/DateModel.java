/*
 * Gson-mapped date value holding the date text, a timezone type code and a timezone name, all
 * taken from JSON as given, with no parsing.
 */
package com.dalvevik.android.sdk.model.base;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class DateModel implements Serializable {
    @Expose
    @SerializedName("date")
    public String date;
    @Expose
    @SerializedName("timezone_type")
    public int timezoneType;
    @Expose
    @SerializedName("timezone")
    public String timezone;
}
