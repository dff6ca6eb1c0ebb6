/*
 * Maps one option group of a product, with its display order, required flag and list of items, and
 * records which item the user picked.
 */
package com.dalvevik.android.sdk.model.products;

import android.support.annotation.Keep;
import android.view.View;

import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ProductOptions implements Serializable {

    /**
     * A non-final static, so any code can reassign it, and the new value is seen everywhere.
     */
    public static String NONE = "None";

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("order")
    public int order;

    /**
     * Boxed Boolean, so it is null rather than false when the JSON omits the key; unboxing it then
     * throws a NullPointerException.
     */
    @Expose
    @SerializedName("is_required")
    public Boolean is_required;

    @Expose
    @SerializedName("items")
    public DataWrapper<ArrayList<ProductOptionItems>> items;

    /**
     * Not mapped from JSON; it is set in code, for example through setSelectedProductOptionItem,
     * and is null until then.
     */
    public ProductOptionItems selectedProductOptionItem;


    public void setSelectedProductOptionItem(ProductOptionItems selectedProductOptionItem) {
        this.selectedProductOptionItem = selectedProductOptionItem;
    }

    public View setView(View view){

        return view;
    }
}
