/*
 * Realm-stored snapshot of one add-on chosen for a cart size: id, name, price and quantity. The
 * values are fixed at construction because there are no setters. It can also render itself as a
 * cart sub-item line.
 */
package com.dalvevik.android.models.products.cart;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;

import io.realm.RealmObject;

import java.io.Serializable;

@Keep
public class CartItemAddOn extends RealmObject implements Serializable {
    int id;
    String addOnName;
    double addOnPrice;
    int AddOnsQty;

    /**
     * Empty constructor required by Realm.
     */
    public CartItemAddOn() {

    }

    public CartItemAddOn(int id, String addOnName, double addOnPrice, int qty) {
        this.id = id;
        this.addOnName = addOnName;
        this.addOnPrice = addOnPrice;
        this.AddOnsQty = qty;
    }

    public int getId() {
        return id;
    }

    public String getAddOnName() {
        return addOnName;
    }

    public double getAddOnPrice() {
        return addOnPrice;
    }

    public int getAddOnsQty() {
        return AddOnsQty;
    }

    public View getView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View sizeAddOnView = inflater.inflate(R.layout.cart_item_subitem, null);

        TextView mSizeAddOn = sizeAddOnView.findViewById(R.id.optionItemTextView);
        TextView mSizeAddOnPrice = sizeAddOnView.findViewById(R.id.optionItemPriceTextView);

        mSizeAddOn.setText(getAddOnsQty() + "x " + getAddOnName());
        // The stored price is shown as is, not multiplied by the quantity. For example, qty 3 with
        // price 76.5 shows "3x" and 76.5 formatted. Whoever builds the object decides whether
        // addOnPrice is a unit price or a total.
        mSizeAddOnPrice.setText(DalveVikBase.toPesoFormat(getAddOnPrice()));

        return sizeAddOnView;
    }
}
