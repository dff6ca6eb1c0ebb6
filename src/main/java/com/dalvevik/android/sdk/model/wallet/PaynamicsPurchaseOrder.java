/*
 * Gson model of a purchase order created with a payment gateway: invoice and reference numbers,
 * the amounts paid and in points, the method, the raw service response and, two levels down under
 * meta, a payment URL. Unlike WalletPurchaseOrder, it is not Serializable.
 */
package com.dalvevik.android.sdk.model.wallet;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PaynamicsPurchaseOrder {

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

    @SerializedName("meta")
    @Expose
    public Meta meta;

    /**
     * Meta and Paynamics are non-static inner classes, so each nested instance holds a reference
     * to an enclosing order.
     */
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
