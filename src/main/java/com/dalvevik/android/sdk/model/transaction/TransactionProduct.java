/*
 * Gson and Java-serialization model of one product line inside a transaction: its id, its name,
 * and its price and size kept as strings, plus its chosen option items and add-ons, each list
 * nested under a DataWrapper's data field.
 */
package com.dalvevik.android.sdk.model.transaction;

import android.support.annotation.Keep;
import android.view.View;

import com.dalvevik.android.sdk.model.products.AddOn;
import com.dalvevik.android.sdk.model.products.ProductOptionItems;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class TransactionProduct implements Serializable {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("product_price")
    @Expose
    public String product_price;
    @SerializedName("product_size")
    @Expose
    public String product_size;
    @SerializedName("option_items")
    @Expose
    public DataWrapper<ArrayList<ProductOptionItems>> option_items;

    @SerializedName("addons")
    @Expose
    public DataWrapper<ArrayList<AddOn>> addons;

    /**
     * Returns the passed view unchanged, and no field of the product is read or applied to it.
     */
    public View setView(View view){

        return  view;
    }

}
