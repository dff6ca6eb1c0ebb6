/*
 * Maps one product record from JSON, with its sizes, options and media each nested inside a
 * DataWrapper whose data field holds the list. The accessors reach through those wrappers, so the
 * matching wrapper must be present before getProductMedia or setOptions is called.
 * productCategoryId and visibility are not bound to any JSON key.
 */
package com.dalvevik.android.sdk.model.products;

import android.support.annotation.Keep;
import android.text.Html;

import com.dalvevik.android.sdk.model.base.DateModel;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class Product implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("updated_at")
    public DateModel updatedAt;

    @Expose
    @SerializedName("created_at")
    public DateModel createdAt;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("is_favorited")
    public boolean isFavorited;

    @Expose
    @SerializedName("icon")
    public String icon;

    public int productCategoryId;

    @Expose
    @SerializedName("sizes")
    public DataWrapper<ArrayList<ProductSize>> productSizes;

    @Expose
    @SerializedName("options")
    public DataWrapper<ArrayList<ProductOptions>> options;

    @Expose
    @SerializedName("media")
    public DataWrapper<ArrayList<ProductMedia>> productMedia;

    public int visibility;

    /**
     * Renders HTML markup and entities in the raw name and flattens the result to plain text, so a
     * stored name such as Tea &amp; Cake comes back as Tea & Cake.
     */
    public String getName(){
        return String.valueOf(Html.fromHtml(name));
    }

    /**
     * Replaces only the list inside the existing options wrapper. The wrapper itself must already
     * exist, as it does when options came from the JSON.
     */
    public void setOptions(ArrayList<ProductOptions> options){
        this.options.data = options;
    }

    public boolean isFavorited(){
        boolean isFav;
        try{
            isFav = isFavorited;
        }catch (Exception e){
            isFav = false;
        }
        return isFav;
    }

    /**
     * Returns the list held by the media wrapper rather than the wrapper itself.
     */
    public ArrayList<ProductMedia> getProductMedia(){
        return productMedia.data;
    }
}
