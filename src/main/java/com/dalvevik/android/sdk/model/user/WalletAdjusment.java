/*
 * Gson and Java-serialization model holding only an id and a remarks string; the fields are
 * package-private, so each is exposed by a read-only getter.
 */
package com.dalvevik.android.sdk.model.user;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class WalletAdjusment implements Serializable {

    @SerializedName("remarks")
    @Expose
    String remarks;
    @SerializedName("id")
    @Expose
    int id;

    public int getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }
}
