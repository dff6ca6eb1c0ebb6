/*
 * Gson model of a payment confirmation in two parts, tagged by a response type string. The
 * response block carries the payment's id, intent, state and creation time. The client block
 * describes the platform, SDK version, product name and environment that sent it.
 */
package com.dalvevik.android.sdk.model.wallet;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PaypalResponse {

    @SerializedName("response")
    @Expose
    public Response response;

    @SerializedName("response_type")
    @Expose
    public String responseType;

    @SerializedName("client")
    @Expose
    public Client client;


    /**
     * Static nested classes, so their instances need no enclosing PaypalResponse.
     */
    public static class Response {

        @SerializedName("id")
        @Expose
        public String id;

        @SerializedName("intent")
        @Expose
        public String intent;

        @SerializedName("state")
        @Expose
        public String state;

        @SerializedName("create_time")
        @Expose
        public String createTime;

    }

    public static class Client {

        @SerializedName("platform")
        @Expose
        public String platform;

        @SerializedName("paypal_sdk_version")
        @Expose
        public String paypalSdkVersion;

        @SerializedName("product_name")
        @Expose
        public String productName;

        @SerializedName("environment")
        @Expose
        public String environment;

    }
}
