/*
 * Maps a store record from JSON, including address lines, location, contact number, weekly hours,
 * media, amenities, offerings and parent product categories, most of them nested in DataWrapper
 * objects. Helper methods turn that data into display values. The opening and closing times come
 * from the hours entry whose day name matches today's weekday, formatted in the device locale. The
 * address and contact number helpers fall back to an empty string. The list getters only unwrap
 * data, so each wrapper must be present when they are called.
 */
package com.dalvevik.android.sdk.model.stores;

import android.support.annotation.Keep;

import com.dalvevik.android.sdk.model.base.ContactNumber;
import com.dalvevik.android.sdk.model.products.categories.ProductCategory;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

@Keep
public class Store implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("address_1")
    public String address1;

    @Expose
    @SerializedName("address_2")
    public String address2;

    @Expose
    @SerializedName("address_3")
    public String address3;

    @Expose
    @SerializedName("store_category_id")
    public int store_category_id;

    @Expose
    @SerializedName("has_menu")
    public boolean has_menu;

    @Expose
    @SerializedName("accepts_order_ahead")
    public boolean accepts_order_ahead;

    @Expose
    @SerializedName("latitude")
    public double latitude;

    @Expose
    @SerializedName("longitude")
    public double longitude;

    @Expose
    @SerializedName("contact_number")
    public DataWrapper<ContactNumber> contactNumber;

    @Expose
    @SerializedName("hours")
    public DataWrapper<ArrayList<StoreHour>> storeHours;

    @Expose
    @SerializedName("media")
    public DataWrapper<ArrayList<StoreMedia>> medias;

    @Expose
    @SerializedName("amenities")
    public DataWrapper<ArrayList<StoreAmenity>> storeAmenities;

    /**
     * Defaults to 0 and keeps that value when the JSON has no distance key.
     */
    @Expose
    @SerializedName("distance")
    public double distance = 0;

    @Expose
    @SerializedName("offerings")
    public DataWrapper<ArrayList<StoreOffering>> offerings;

    @Expose
    @SerializedName("filter_city_id")
    public int filter_city_id;

    @Expose
    @SerializedName("parent_product_categories")
    public DataWrapper<ArrayList<ProductCategory>> parent_product_categories;

    public double getDistance(){
        return distance;
    }

    public int getFilter_city_id() {
        return filter_city_id;
    }

    public String getName() {
        return name;
    }

    public boolean isAccepts_order_ahead() {
        return accepts_order_ahead;
    }

    public boolean isHas_menu() {
        return has_menu;
    }

    public int getStore_category_id() {
        return store_category_id;
    }

    /**
     * Scans every hours entry and keeps the close time of the last entry whose day matches today's
     * name, ignoring case. For example, on a device whose weekday prints as Monday, an entry with
     * day MONDAY and close time 21:00 gives 21:00. With no match it returns an empty string, and a
     * matching entry with a null close time gives the text null.
     */
    public String getClosingTime(){
        String time = "";
        for (StoreHour storeHour : storeHours.data){
            // The match depends on the device locale: a day stored as Monday only matches when the
            // device prints weekday names in English.
            if (storeHour.day.toLowerCase().equalsIgnoreCase(getCurrentDeviceDay().toLowerCase())){
                time = "" + storeHour.closeTime;
            }
        }
        return time;
    }

    /**
     * Works like getClosingTime but returns the open time of the last matching entry.
     */
    public String getOpeningTime(){
        String time = "";
        for (StoreHour storeHour : storeHours.data){
            if (storeHour.day.toLowerCase().equalsIgnoreCase(getCurrentDeviceDay().toLowerCase())){
                time = "" + storeHour.openTime;
            }
        }
        return time;
    }

    /**
     * Joins whichever of the three address lines are non-null with a comma and a space. For
     * example, address1 Main St, address2 null and address3 Springfield give Main St, Springfield.
     * With all three null the result is empty.
     */
    public String getMainAddress(){
        String address = "";

        try {
            boolean isAddressNull = true;
            if (address1 != null) {
                address = address + address1 + ", ";
                isAddressNull = false;
            }
            if (address2 != null) {
                address = address + address2 + ", ";
                isAddressNull = false;
            }
            if (address3 != null) {
                address = address + address3 + ", ";
                isAddressNull = false;
            }
            if (isAddressNull){
                address = "";
            }else {
                // Drops the comma and space appended after the last line. This runs only when at
                // least one line was added, so the string has at least two characters.
                address = address.substring(0, address.length() - 2);
            }
        }catch (Exception e){
            address = "";
        }

        return address;
    }

    /**
     * Returns the number from the contact wrapper, or an empty string when the wrapper, its data
     * or the call throws; a null number passes through as null.
     */
    public String getContactNumber(){
        String main;
        try {
            main = contactNumber.data.getNumber();
        }catch (Exception e){
            main = "";
        }

        return main;
    }

    public ArrayList<String> getImages(){

        return new ArrayList<String>(Arrays.asList(
                "http://blog.example/images/store-photo.jpg",
                "http://1.bp.blogspot.com/-adRpUfnFfnM/UOVkhzYpDTI/AAAAAAAABpY/Y7HY0RqqGoI/s1600/IMG_0549.JPG",
                "https://static.rappler.com/images/420-interior1.jpg"));
    }

    public ArrayList<String> getImageThumbnails(){

        return new ArrayList<String>(Arrays.asList(
                "https://s3-media4.fl.yelpcdn.com/bphoto/fZ2u-OjG5o4EU1Wn10TwJg/348s.jpg",
                "https://s3-media4.fl.yelpcdn.com/bphoto/fZ2u-OjG5o4EU1Wn10TwJg/348s.jpg",
                "https://s3-media4.fl.yelpcdn.com/bphoto/fZ2u-OjG5o4EU1Wn10TwJg/348s.jpg"));
    }

    /**
     * Each of these getters returns the list inside its wrapper and throws NullPointerException
     * when the wrapper itself is null, as happens when the JSON left out that key.
     */
    public ArrayList<StoreMedia> getMedias() {
        return medias.data;
    }

    public ArrayList<StoreOffering> getOfferings() {
        return offerings.data;
    }

    public ArrayList<ProductCategory> getParenProductList(){
        return parent_product_categories.data;
    }

    public ArrayList<StoreAmenity> getStoreAmenities() {
        return storeAmenities.data;
    }

    /**
     * Formats the current time with pattern EEEE, which gives the full weekday name in the
     * device's default locale and time zone, such as Tuesday under an English locale.
     */
    public static String getCurrentDeviceDay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }

}
