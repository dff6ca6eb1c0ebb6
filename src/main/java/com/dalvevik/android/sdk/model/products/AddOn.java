/*
 * Holds one add-on parsed by Gson: its id, name, description, a wrapped price record and a
 * quantity. totalPrice has no @Expose or @SerializedName, so a Gson instance limited to exposed
 * fields never fills it. @Keep stops code shrinking from removing or renaming the class, which
 * Gson reads by reflection.
 */
package com.dalvevik.android.sdk.model.products;

import android.support.annotation.Keep;
import android.view.View;

import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class AddOn implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("plu")
    public DataWrapper<Plu> plu;

    /**
     * Defaults to 0 and keeps that value when the JSON has no quantity key, because Gson runs the
     * implicit no-arg constructor and only overwrites keys it finds.
     */
    @Expose
    @SerializedName("quantity")
    public int quantity = 0;

    public double totalPrice = 0;

    public View setView(View view){

        return view;
    }
}
