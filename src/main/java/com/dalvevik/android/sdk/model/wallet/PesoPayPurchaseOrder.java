/*
 * Holds a gateway purchase order as received: invoice and reference numbers, the totals paid and
 * in points as doubles, the payment method, and the raw service response as a string. The payment
 * URL is reached through meta.pesopay.payment_url.
 */
package com.dalvevik.android.sdk.model.wallet;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a PesoPay purchase order.
 */
@Keep
public class PesoPayPurchaseOrder {

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("invoice_no")
    @Expose
    public String invoice_no;

    @SerializedName("reference_no")
    @Expose
    public String reference_no;

    @SerializedName("total_paid")
    @Expose
    public double total_paid;

    @SerializedName("total_points")
    @Expose
    public double total_points;

    @SerializedName("payment_method")
    @Expose
    public String payment_method;

    @SerializedName("service_response")
    @Expose
    public String service_response;

    /**
     * Meta and PesoPay are inner classes, so each nested object keeps a reference to the order
     * that encloses it.
     */
    @SerializedName("meta")
    @Expose
    public Meta meta;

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
