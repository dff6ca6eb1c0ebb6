/*
 * Carries a price as text; it stays an empty string when the JSON has no price key.
 */
package com.dalvevik.android.sdk.model.products;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Plu implements Serializable {

    @Expose
    @SerializedName("price")
    public String price = "";

}
