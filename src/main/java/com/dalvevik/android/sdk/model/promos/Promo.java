/*
 * Maps a promotion from JSON: its name, excerpt, description, wrapped image and coupon code, plus
 * a start date and an end date. Each date sits in its own small nested object that holds a text
 * date field.
 */
package com.dalvevik.android.sdk.model.promos;

import android.support.annotation.Keep;

import com.dalvevik.android.sdk.model.base.Image;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Promo implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("excerpt")
    public String excerpt;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("image")
    public DataWrapper<Image> image;

    @Expose
    @SerializedName("coupon_code")
    public String coupon_code;

    /**
     * Dates arrive as text inside nested objects and nothing here parses them, so callers read
     * starts_at.date and expires_at.date as strings.
     */
    @Expose
    @SerializedName("starts_at")
    public StartsAt starts_at;

    @Expose
    @SerializedName("expires_at")
    public ExpiresAt expires_at;

    /**
     * Non-static inner classes, so a Java-serialized instance also carries its enclosing Promo,
     * which is Serializable as well.
     */
    public class ExpiresAt implements Serializable{

        @Expose
        @SerializedName("date")
        public String date;
    }

    public class StartsAt implements Serializable{

        @Expose
        @SerializedName("date")
        public String date;
    }

}
