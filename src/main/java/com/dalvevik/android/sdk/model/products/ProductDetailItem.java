/*
 * Value object for one chosen option line of a product: the option's name, the chosen item's id
 * and label, its price, and either a quantity or a required flag. It is not Serializable and has
 * no JSON annotations, so it is built in code through one of its two constructors. getId and setId
 * share the optionItemId field with getOptionItemId and setOptionItemId.
 */
package com.dalvevik.android.sdk.model.products;

import android.support.annotation.Keep;

@Keep
public class ProductDetailItem {

    private int optionItemId;
    private String itemName;
    private String optionItem;
    private int qty;
    private double price = 0;
    private boolean isRequired;

    /**
     * Quantity form: isRequired stays false.
     */
    public ProductDetailItem(String itemName, int optionItemId, String optionItem, double price, int qty) {
        this.itemName = itemName;
        this.optionItemId = optionItemId;
        this.optionItem = optionItem;
        this.price = price;
        this.qty = qty;
    }

    /**
     * Required-flag form: qty stays 0. The two constructors differ only in the type of their last
     * argument, so an int picks the quantity form and a boolean picks this one.
     */
    public ProductDetailItem(String optionName, int optionId, String optionItem, double price, boolean isRequired) {
        this.itemName = optionName;
        this.optionItemId = optionId;
        this.optionItem = optionItem;
        this.price = price;
        this.isRequired = isRequired;
    }

    public boolean isRequired(){
        return isRequired;
    }

    public int getOptionItemId() {
        return optionItemId;
    }

    public void setOptionItemId(int optionItemId) {
        this.optionItemId = optionItemId;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * Reads the same field as getOptionItemId, so a value set through setId shows up in either
     * getter.
     */
    public int getId() {
        return optionItemId;
    }

    public void setId(int id) {
        this.optionItemId = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getOptionItem() {
        return optionItem;
    }

    public void setOptionItem(String optionItem) {
        this.optionItem = optionItem;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
