package com.dalvevik.android.views;

public interface AddOnView {
    /**
     * Reports a clicked add-on row with its id, name, total price and quantity.
     */
    void onAdOnClick(int addOnId, String itemName, double itemPrice, int itemQuantity);
}
