/*
 * Maps one size of a product, with its name, abbreviation, wrapped price and the add-ons offered
 * at that size. It reports its name through the Sized interface's getSize.
 */
package com.dalvevik.android.sdk.model.products;

import android.support.annotation.Keep;
import android.view.View;

import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.sdk.view.Sized;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ProductSize implements Serializable, Sized {

    /**
     * Boxed Integer, so it is null rather than 0 when the JSON has no id; compare it with equals,
     * not ==.
     */
    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("abbreviation")
    public String abbr;

    @Expose
    @SerializedName("plu")
    public DataWrapper<Plu> plu;

    @Expose
    @SerializedName("addons")
    public DataWrapper<ArrayList<AddOn>> addOns;

    /**
     * The size label is the name field; abbr plays no part here.
     */
    @Override
    public String getSize() {
        return name;
    }

    public View setView(View view){

        return view;
    }
}
