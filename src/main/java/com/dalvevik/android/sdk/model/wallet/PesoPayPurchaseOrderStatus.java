/*
 * Carries a gateway order's status string with its paid and points totals and its payment method,
 * plus the same meta block whose pesopay entry holds the payment URL.
 */
package com.dalvevik.android.sdk.model.wallet;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a PesoPay order status; unlike the purchase order, meta is bound to mMeta.
 */
@Keep
public class PesoPayPurchaseOrderStatus {

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("total_paid")
    @Expose
    public double total_paid;

    @SerializedName("total_points")
    @Expose
    public double total_points;

    /**
     * Status is kept as raw text, and no value is checked or mapped here.
     */
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("payment_method")
    @Expose
    public String payment_method;

    @SerializedName("meta")
    @Expose
    public Meta mMeta;

    public class Meta {

        @SerializedName("pesopay")
        @Expose
        public PesoPay pesopay;

    }

    public class PesoPay {

        @SerializedName("payment_url")
        @Expose
        public String payment_url;

    }
}
