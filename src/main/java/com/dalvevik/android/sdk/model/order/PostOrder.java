/*
 * Gson-mapped order record. Unlike OrderHistory, its id is an int and its amounts and points are
 * doubles, while store, products and user come in DataWrapper objects that the getters unwrap.
 */
package com.dalvevik.android.sdk.model.order;

import android.support.annotation.Keep;

import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.transaction.TransactionProduct;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class PostOrder implements Serializable {
    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("remarks")
    String remarks = "";
    @Expose
    @SerializedName("type")
    String type;
    /**
     * A key missing from the JSON leaves these doubles at 0.0, not null.
     */
    @Expose
    @SerializedName("net_amount")
    double net_amount;
    @Expose
    @SerializedName("gross_amount")
    double gross_amount;
    @Expose
    @SerializedName("discount_amount")
    double discount_amount;
    @Expose
    @SerializedName("points_earned")
    double points_earned;
    @Expose
    @SerializedName("serve_date")
    String serve_date;
    @Expose
    @SerializedName("serve_time")
    String serve_time;
    @Expose
    @SerializedName("status")
    String status;
    @SerializedName("store")
    DataWrapper<Store> store;
    @SerializedName("products")
    DataWrapper<List<TransactionProduct>> products;
    @SerializedName("user")
    DataWrapper<User> user;

    public List<TransactionProduct> getProducts() {
        return products.data;
    }

    public String getRemarks() {
        return remarks;
    }

    public double getGross_amount() {
        return gross_amount;
    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public Store getStore() {
        return store.data;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public double getNet_amount() {
        return net_amount;
    }

    /**
     * The pick-up getters return serve_date and serve_time under different names.
     */
    public String getPick_up_date() {
        return serve_date;
    }

    public String getPick_up_time() {
        return serve_time;
    }

    public String getStatus() {
        return status;
    }

    public double getPoints_earned() {
        return points_earned;
    }

    public User getUser() {
        return user.data;
    }
}
