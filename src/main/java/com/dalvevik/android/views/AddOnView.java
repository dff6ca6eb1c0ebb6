package com.dalvevik.android.views;

public interface AddOnView {
    /**
     * Reports a clicked add-on row with its name, unit price and quantity.
     */
    void onAdOnClick(int position, String itemName, double itemPrice, int itemQuantity);
}
