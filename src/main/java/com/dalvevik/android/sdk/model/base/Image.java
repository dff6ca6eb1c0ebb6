/*
 * Gson-mapped pair of image links, a thumbnail and a full image, the full one read from the JSON
 * "url" key.
 */
package com.dalvevik.android.sdk.model.base;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Image implements Serializable {
    @Expose
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
    @Expose
    @SerializedName("url")
    public String imageUrl;
}
