/*
 * Maps one day's opening hours for a store; Store matches day against today's weekday name to
 * choose which entry's open and close times to show.
 */
package com.dalvevik.android.sdk.model.stores;

import android.support.annotation.Keep;

import com.dalvevik.android.sdk.model.base.DateModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class StoreHour implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("updated_at")
    public DateModel updatedAt;

    @Expose
    @SerializedName("created_at")
    public DateModel createdAt;

    /**
     * Matched case-insensitively against the device-locale weekday name, so it must spell the day
     * the same way the device does.
     */
    @Expose
    @SerializedName("day")
    public String day;

    @Expose
    @SerializedName("open_time")
    public String openTime;

    @Expose
    @SerializedName("close_time")
    public String closeTime;

    @Expose
    @SerializedName("is_closed")
    public boolean is_closed;

}
