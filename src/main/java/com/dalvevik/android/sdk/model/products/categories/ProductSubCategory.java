/*
 * Maps a sub-category inside a product category, carrying its name, icon, timestamps and the
 * products it lists. When parsed together, categories, sub-categories and products form a
 * three-level tree.
 */
package com.dalvevik.android.sdk.model.products.categories;

import android.support.annotation.Keep;

import com.dalvevik.android.sdk.model.base.DateModel;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ProductSubCategory implements Serializable {

    @Expose
    @SerializedName("created_at")
    public DateModel createdAt;

    @Expose
    @SerializedName("updated_at")
    public DateModel updatedAt;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("icon")
    public String icon;

    /**
     * Boxed Integer, so a missing id parses as null rather than 0.
     */
    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("products")
    public DataWrapper<ArrayList<Product>> products;
}
