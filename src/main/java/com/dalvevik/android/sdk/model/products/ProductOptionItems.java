/*
 * Maps one selectable item within a product option: its id, its name and a wrapped price.
 */
package com.dalvevik.android.sdk.model.products;

import android.support.annotation.Keep;
import android.view.View;

import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ProductOptionItems implements Serializable{

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("plu")
    public DataWrapper<Plu> plu;

    @SerializedName("is_required")
    public boolean is_required;

    /**
     * Declaring this constructor removes the implicit no-arg one, so Gson creates parsed instances
     * without calling it.
     */
    public ProductOptionItems(String name) {
        this.name = name;
    }

    public View setView(View view){

        return view;
    }
}
