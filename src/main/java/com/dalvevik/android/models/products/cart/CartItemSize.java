/*
 * Realm-stored size choice for a cart entry. It holds the size's id, name and price plus the
 * add-ons ordered with that size, and renders the name and price as a dialog-style row.
 */
package com.dalvevik.android.models.products.cart;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

@Keep
public class CartItemSize extends RealmObject implements Serializable {
    /**
     * Boxed Integer, so an id may be null, unlike the primitive ids of the other cart records.
     */
    Integer id;
    String sizeName;
    double sizePrice;

    /**
     * Add-ons hang off the size rather than the cart item, so replacing the size on a CartItem
     * also replaces its add-ons.
     */
    RealmList<CartItemAddOn> sizeAddOns;

    public CartItemSize() {

    }

    public CartItemSize(Integer id, String sizeName, double sizePrice, RealmList<CartItemAddOn> sizeAddOns) {
        this.id = id;
        this.sizeName = sizeName;
        this.sizePrice = sizePrice;
        this.sizeAddOns = sizeAddOns;
    }

    public Integer getId() {
        return id;
    }

    public String getSizeName() {
        return sizeName;
    }

    public double getSizePrice() {
        return sizePrice;
    }

    public RealmList<CartItemAddOn> getSizeAddOns() {
        return sizeAddOns;
    }

    /**
     * Uses the same layout and 14sp text as ProductSizeView.getSizeView. The price is already a
     * double, so no string parsing can fail here.
     */
    public View getView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View sizeView = inflater.inflate(R.layout.option_dialog_item, null);
        TextView mSizeName = sizeView.findViewById(R.id.optionItemTextView);
        mSizeName.setTextSize(14);
        TextView mSizePrice = sizeView.findViewById(R.id.optionItemPriceTextView);
        mSizePrice.setTextSize(14);
        mSizeName.setText(getSizeName());
        mSizePrice.setText(DalveVikBase.toPesoFormat(getSizePrice()));

        return sizeView;
    }
}
