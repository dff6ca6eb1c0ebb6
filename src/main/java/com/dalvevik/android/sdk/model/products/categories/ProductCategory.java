/*
 * Maps a product category from JSON, with its image, sub-categories and timestamps. The two URL
 * getters reach through the image wrapper and fall back to an empty string, so callers never get
 * null from them.
 */
package com.dalvevik.android.sdk.model.products.categories;

import android.support.annotation.Keep;

import com.dalvevik.android.sdk.model.base.DateModel;
import com.dalvevik.android.sdk.model.base.Image;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ProductCategory implements Serializable {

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
    @SerializedName("image")
    public DataWrapper<Image> image;

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("sub_categories")
    public DataWrapper<ArrayList<ProductSubCategory>> subCategories;

    /**
     * Any failure along image, image.data or imageUrl, such as a missing wrapper, is caught and
     * yields an empty string. A present but null imageUrl also yields an empty string.
     */
    public String getImageUrl() {
        String imageUrl = "";
        try {
            imageUrl = this.image.data.imageUrl != null ? this.image.data.imageUrl : "";
        } catch (Exception e) {
            imageUrl = "";
        }
        return imageUrl;
    }

    /**
     * Applies the same fallback as getImageUrl to the thumbnail field.
     */
    public String getThumbnailUrl() {
        String thumbnailUrl = "";
        try {
            thumbnailUrl = this.image.data.thumbnailUrl != null ? this.image.data.thumbnailUrl : "";
        } catch (Exception e) {
            thumbnailUrl = "";
        }
        return thumbnailUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints only the sub-categories, with the wrapper rendered through its own toString.
        return "ProductCategory{" +
                "subCategories=" + subCategories +
                '}';
    }
}
