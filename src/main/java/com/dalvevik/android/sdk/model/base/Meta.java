/*
 * Gson-mapped response metadata holding pagination counters and wallet balances in inner classes;
 * either object stays null when the JSON lacks its key.
 */
package com.dalvevik.android.sdk.model.base;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Meta implements Serializable {
    @Expose
    @SerializedName("pagination")
    public Pagination pagination;

    @Expose
    @SerializedName("wallet")
    public Wallet wallet;

    /**
     * Balances are doubles, so fractional amounts decode directly, and any missing key leaves 0.0.
     */
    public class Wallet implements Serializable {
        @Expose
        @SerializedName("balance")
        public double balance;
        @Expose
        @SerializedName("starting_balance")
        public double starting_balance;
        @Expose
        @SerializedName("ending_balance")
        public double ending_balance;
    }

    /**
     * Page counters are plain ints that default to 0 for any key missing from the JSON.
     */
    public class Pagination implements Serializable {
        @Expose
        @SerializedName("total")
        public int total;
        @Expose
        @SerializedName("count")
        public int count;
        @Expose
        @SerializedName("per_page")
        public int perPage;
        @Expose
        @SerializedName("current_page")
        public int currentPage;
        @Expose
        @SerializedName("total_pages")
        public int totalPages;
    }
}
