/*
 * Gson model of a purchase order's status, holding the paid and points totals, the payment method
 * and the same meta block with the payment URL.
 */
package com.dalvevik.android.sdk.model.wallet;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PaynamicsPurchaseOrderStatus {

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("total_paid")
    @Expose
    public double total_paid;

    @SerializedName("total_points")
    @Expose
    public double total_points;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("payment_method")
    @Expose
    public String payment_method;

    /**
     * The purchase order names this field meta in Java, but here it is mMeta, while the JSON key
     * stays "meta".
     */
    @SerializedName("meta")
    @Expose
    public Meta mMeta;

    public class Meta {

        @SerializedName("paynamics")
        @Expose
        public Paynamics paynamics;
    }

    public class Paynamics {

        @SerializedName("payment_url")
        @Expose
        public String payment_url;
    }

}
