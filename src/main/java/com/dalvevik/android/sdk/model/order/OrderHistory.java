/*
 * Gson-mapped record of a past order. Amounts, points and serve times arrive as strings, while
 * store, products and user come in DataWrapper objects whose data field the getters unwrap. Two
 * display fields have no JSON annotations and are filled afterwards through setters, so formatted
 * date and time text can sit beside the raw values.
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
public class OrderHistory implements Serializable {

    @Expose
    @SerializedName("id")
    String id;
    /**
     * remarks starts empty, so a response without that key gives "" rather than null.
     */
    @Expose
    @SerializedName("remarks")
    String remarks = "";
    @Expose
    @SerializedName("type")
    String type;
    /**
     * Amounts stay as the server's text, for example "12.50"; no numeric parsing happens in this
     * class.
     */
    @Expose
    @SerializedName("net_amount")
    String net_amount;
    @Expose
    @SerializedName("gross_amount")
    String gross_amount;
    @Expose
    @SerializedName("discount_amount")
    String discount_amount;
    @Expose
    @SerializedName("points_earned")
    String points_earned;
    @Expose
    @SerializedName("points_before_transaction")
    String points_before_transaction;
    @Expose
    @SerializedName("serve_date")
    String serve_date;
    @Expose
    @SerializedName("serve_time")
    String serve_time;
    @Expose
    @SerializedName("status")
    String status;

    String display_date;
    String display_time;
    @Expose
    @SerializedName("store")
    DataWrapper<Store> store;
    @Expose
    @SerializedName("products")
    DataWrapper<List<TransactionProduct>> products;
    @Expose
    @SerializedName("user")
    DataWrapper<User> user;

    public String getRemarks() {
        return remarks;
    }

    public String getDisplay_date() {
        return display_date;
    }

    public void setDisplay_date(String display_date) {
        this.display_date = display_date;
    }

    public String getDisplay_time() {
        return display_time;
    }

    public void setDisplay_time(String display_time) {
        this.display_time = display_time;
    }

    public String getId() {
        return id;
    }

    public String getNet_amount() {
        return net_amount;
    }

    public String getGross_amount() {
        return gross_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }


    public String getPoints_earned() {
        return points_earned;
    }

    public String getPoints_before_transaction() {
        return points_before_transaction;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getServe_date() {
        return serve_date;
    }

    public String getServe_time() {
        return serve_time;
    }

    /**
     * Reads through the wrapper, so a response with no store key leaves the wrapper null and this
     * throws NullPointerException; getProducts and getUser behave the same way.
     */
    public Store getStore() {
        return store.data;
    }

    public List<TransactionProduct> getProducts() {
        return products.data;
    }

    public User getUser() {
        return user.data;
    }

    /**
     * Returns the wrapper itself, which may be null, so callers can test for a missing user before
     * calling getUser.
     */
    public DataWrapper<User> getUserWrapper() {
        return user;
    }
}
