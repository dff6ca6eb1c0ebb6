/*
 * Gson-mapped phone entry with an id, a label and the number as text; the number is also available
 * through a getter.
 */
package com.dalvevik.android.sdk.model.base;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ContactNumber implements Serializable {
    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("label")
    @Expose
    public String label;

    @SerializedName("number")
    @Expose
    public String number;

    public String getNumber() {
        return number;
    }
}
