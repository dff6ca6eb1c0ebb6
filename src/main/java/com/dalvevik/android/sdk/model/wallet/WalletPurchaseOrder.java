/*
 * Gson and Java-serialization model of a wallet purchase order with invoice and reference numbers,
 * status and payment method.
 */
package com.dalvevik.android.sdk.model.wallet;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class WalletPurchaseOrder implements Serializable {

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("invoice_no")
    @Expose
    public String invoiceNo;

    @SerializedName("reference_no")
    @Expose
    public String referenceNo;

    /**
     * The totals use boxed Double, so a missing value stays null instead of 0.0, and unboxing it
     * throws NullPointerException.
     */
    @SerializedName("total_paid")
    @Expose
    public Double totalPaid;

    @SerializedName("total_points")
    @Expose
    public Double totalPoints;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("payment_method")
    @Expose
    public String paymentMethod;

}
